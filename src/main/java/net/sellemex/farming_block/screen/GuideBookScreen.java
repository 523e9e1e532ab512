/*
 * Shows a paged guide book on top of the GuideBookMenu container. Four pages of centred text are
 * built once in the constructor, and Previous/Next buttons below the background move a shared page
 * index that renderBg, render and mouseClicked all branch on. Pages 2 and 3 also draw a 3x3 recipe
 * grid and its result, filled by looking up a crafting recipe by key in the level's RecipeManager.
 * Each page change goes through setupClickableTexts, so the links a page draws and clicks have
 * been created for that page.
 */
package net.sellemex.farming_block.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.sellemex.farming_block.FarmingBlock;
import net.sellemex.farming_block.menu.GuideBookMenu;
import net.sellemex.farming_block.registries.AddonItems;
import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.sellemex.farming_block.util.CallConstants;
import net.sellemex.farming_block.util.widgets.ClickableText;
import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ItemLike;

public class GuideBookScreen extends AbstractContainerScreen<GuideBookMenu> {

    /**
     * The background comes from the top 234x186 region of this texture, and the 18x18 slot square
     * at v=187 sits just below it; both the grid and the result slot use that square.
     */
    public static final ResourceLocation GUI = CallConstants.getLocation("textures/gui/guide_book.png");

    /**
     * Zero-based index into pageContent; the buttons clamp it to 0..totalPages-1, and every change
     * is followed by setupClickableTexts.
     */
    private int currentPage = 0;
    private Button Previous;
    private Button Next;

    private final int totalPages;

    /**
     * One immutable list of lines per page, filled only while the constructor runs.
     */
    private final List<List<String>> pageContent;
    /**
     * Shared by both recipe pages; after a successful load it holds exactly nine stacks in
     * row-major order, with ItemStack.EMPTY for blank slots, and it is empty before any recipe
     * loads.
     */
    private final List<ItemStack> recipeGrid = new ArrayList<>();

    /**
     * Links are created only by setupClickableTexts, and render and mouseClicked use them under
     * the same page checks that created them.
     */
    private ClickableText returntoMenu;
    private ClickableText returntoItems;
    private ClickableText items;
    private ClickableText credits;
    private ClickableText discord;

    public GuideBookScreen(GuideBookMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 234;
        this.imageHeight = 186;
        this.pageContent = new ArrayList<>();

        // Pages must exist before totalPages is read below; with four addPage calls totalPages is
        // 4.
        initializePages();

        this.totalPages = pageContent.size();
    }

    @Override
    protected void init() {
        super.init();
        // init also runs when the window is resized, so rebuilding here places the links against
        // the new leftPos and topPos.
        setupClickableTexts();

        // Both buttons sit 2 pixels below the bottom edge of the background.
        this.Previous = addRenderableWidget(
            new Button.Builder( Component.literal("Previous"), button -> {
                // On page 0, max(0, -1) keeps the index at 0.
                this.currentPage = Math.max(0, this.currentPage - 1);
                setupClickableTexts();
            })
            .bounds(this.leftPos + 12, this.topPos + 2 + this.imageHeight, 50, 15)
            .build()
        );

        this.Next = addRenderableWidget(
            new Button.Builder(
                Component.literal("Next"),
                button -> {
                    // On page 3 of 4, min(3, 4) keeps the index at 3.
                    this.currentPage = Math.min(this.totalPages - 1, this.currentPage + 1);
                    setupClickableTexts();
                })
            .bounds(this.leftPos + imageWidth - 61, this.topPos + 2 + this.imageHeight, 45, 15)
            .build()
        );
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {

        //main GUI BACKGROUND
        guiGraphics.blit(GUI, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);

        // Only pages 2 and 3 show a recipe; each key names both the recipe id and the result item.
        switch (this.currentPage) { 

            default:
                break;
        case 2:
            addCraftingStuff(guiGraphics, "farmin_block", mouseX, mouseY);
            break;
        case 3:
            addCraftingStuff(guiGraphics, "addon_base", mouseX, mouseY);
            break;
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // The text centre is 33 pixels right of screen centre; a 400-wide screen gives (400 + 66)
        // / 2 = 233.
        renderPageContent(guiGraphics, (this.width + 66) / 2, 0x333333);
        if (this.currentPage != 0) {
            returntoMenu.render(guiGraphics, this.font, mouseX, mouseY);
        }
        // With four pages this is page 3, where setupClickableTexts has already built discord.
        if (this.currentPage == this.totalPages - 1) {
            discord.render(guiGraphics, this.font, mouseX, mouseY);
        }

        // Drawn last so the tooltip appears over the page text and the links.
        this.renderTooltip(guiGraphics, mouseX, mouseY);

    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {

        // A y of -2000 relative to topPos puts both default labels far above the visible area, so
        // neither is seen.
        guiGraphics.drawString(this.font, this.title, this.titleLabelX, -2000, 4210752);
        guiGraphics.drawString(this.font, this.playerInventoryTitle, this.titleLabelX, -2000, 4210752);
    }

    private void customDrawCenteredString(GuiGraphics guiGraphics, String text, int x, int y, int color) {
        // x is the centre of the text and y is an offset from topPos; a 60-pixel-wide line centred
        // at 233 starts at 203.
        guiGraphics.drawString(this.font, text, x - this.font.width(text) / 2, this.topPos + y, color, false);
    }

    private void renderPageContent(GuiGraphics guiGraphics, int gWidth, int textColor) {

        // Keeps get in range even if currentPage were ever outside the list.
        if (this.currentPage >= 0 && this.currentPage < this.totalPages) {
            List<String> lines = this.pageContent.get(currentPage);
            for (int i = 0; i < lines.size(); i++) {
                // Rows are 10 pixels apart starting 12 below topPos, so a fifth line lands at 52.
                customDrawCenteredString(guiGraphics, lines.get(i), gWidth, 12 + i * 10, textColor);
            }
        }
    }

    private void addCraftingStuff(GuiGraphics guiGraphics, String recipeKey, int mouseX, int mouseY){

        // The grid is drawn from recipeGrid as it stands and only then reloaded, so each frame
        // shows what the previous frame's load left in the one shared list.
        renderCraftingGrid(guiGraphics, this.leftPos + 50, this.topPos + 70, recipeGrid, mouseX, mouseY);
        renderCraftingResult(guiGraphics, this.leftPos + 160, this.topPos + 90, getResultItem(recipeKey), mouseX, mouseY);
        loadRecipe(recipeKey);
    }

    private void renderCraftingGrid(GuiGraphics guiGraphics, int leftPos, int topPos, List<ItemStack> recipeGrid, int mouseX, int mouseY) {
        
        int slotSize = 18; // Each slot is 18x18 pixels
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Row-major slot number; row 1, column 2 gives index 5.
                int index = row * 3 + col;
                int x = leftPos + col * slotSize;
                int y = topPos + row * slotSize;
    
                // Render each slot's background
                guiGraphics.blit(GUI, x, y, 0, 187, slotSize, slotSize);
    
                // If there's an item in this slot, render it
                if (index < recipeGrid.size() && !recipeGrid.get(index).isEmpty()) {

                    ItemStack stack = recipeGrid.get(index);
                    guiGraphics.renderItem(recipeGrid.get(index), x + 1, y + 1); // Slightly offset to center the item
                    guiGraphics.renderItemDecorations(this.font, recipeGrid.get(index), x + 1, y + 1); // Render item quantity if needed

                    // The hover test includes both edges, so it covers 19 pixels on each axis.
                    if(mouseX >= x && mouseX <= x + slotSize && mouseY >= y && mouseY <= y + slotSize) {
                        guiGraphics.renderTooltip(this.font, stack, mouseX, mouseY);
                    }
                }
            }
        }
    }
    
    /**
     * The result stack is rebuilt every frame and drawn only once the grid has content, so nothing
     * shows before the first load; Items.AIR gives an empty stack that draws nothing.
     */
    private void renderCraftingResult(GuiGraphics guiGraphics, int leftPos, int topPos, ItemLike itemLike, int mouseX, int mouseY) {
        // Draw the crafting result background
        guiGraphics.blit(GUI, leftPos, topPos, 0, 187, 18, 18);
    
        // Render the result item in the middle of the slot
        if (!recipeGrid.isEmpty()) {
            ItemStack result = new ItemStack(itemLike);
            guiGraphics.renderItem(result, leftPos + 1, topPos + 1); // Slightly offset to center the item
            guiGraphics.renderItemDecorations(this.font, result, leftPos + 1, topPos + 1); // Render item quantity if needed

            if(mouseX >= leftPos && mouseX <= leftPos + 18 && mouseY >= topPos && mouseY <= topPos + 18) {
                guiGraphics.renderTooltip(this.font, result, mouseX, mouseY);
            }
        }
    }

    private void initializePages() {

        addPage("Welcome to the FarmingBlock", "Guide Book.", "I hope this will help with","any and all things with the","FarmingBlock");
        // Every getter gets tier 0, giving "Has a RF of: 10000RF", ", & a Transfer rate 500RF/t",
        // "A Range of 3x3 ", "A Tick count of 40", and either the growth line or an empty row.
        addPage("Farming Block",  getEnergy(0), getTransfer(0), getRange(0), getSpeed(0), getGrowth(0));
        addPage("Farming Block", "Recipe");
        addPage("Addon Base", "Recipe");
    }

    private void addPage(String... lines) {
        // List.of rejects null elements, so each line must be a non-null String; getGrowth returns
        // "" rather than null for this reason.
        pageContent.add(List.of(lines));
    }

    //Getters
    private String getEnergy(int tier) {
        int cap = 10000;
        // Tier 3 gives 10000 * 1000 = 10,000,000, which still fits in an int.
        String t =(switch (tier) 
        {
            case 1 -> " " + cap * 10;    // Energy addon 1 → 10x cap
            case 2 -> " " + cap * 100;   // Energy addon 2 → 100x cap
            case 3 -> " " + cap * 1000;  // Energy addon 3 → 1000x cap
            default -> " " + cap;        // Default (no addon)
        });
        
        return "Has a RF of:" + t + "RF";
    }

    private String getTransfer(int tier) {
        int cap = 500;
        String t =(switch (tier) 
        {
            case 1 -> " " + cap * 2;    // Energy addon 1 → 2x cap
            // Tier 2 gives 500 * 2 * 10 = 10000 RF/t.
            case 2 -> " " + cap * 2* 10;   // Energy addon 2 → 20x cap
            case 3 -> " " + cap * 2 *  100;  // Energy addon 3 → 200x cap
            default -> " " + cap;        // Default (no addon)
        });
        
        return ", & a Transfer rate" + t + "RF/t";
    }

    private String getRange(int tier) {
        // Each tier widens the square by 2 blocks per side; any tier other than 1 to 3 falls back
        // to 3x3.
        String t =(switch (tier) 
        {
            case 1 -> " 5x5 ";
            case 2 -> " 7x7 ";
            case 3 -> " 9x9 ";
            default -> " 3x3 ";
        });
        
        return "A Range of" + t;
    }

    private String getSpeed(int tier) {
        int cap = 40;
        String t =(switch (tier)
        {
            // Tier 2 gives 40 - 20 = 20.
            case 1 -> " " + (cap - 10);    // Tick 1 → cap - 10
            case 2 -> " " + (cap - 20);   // Tick 2 → cap - 20
            case 3 -> " " + (cap - 30);  // Tick 3 → cap - 30
            default -> " " + cap;       // Tick 0 → cap
        });
        
        return "A Tick count of" + t;
    }

    private String getGrowth(int tier) {
        // When the flag is off, the empty string still takes up a row on the page.
        if(FarmingBlock.impatientTorch){        
            String t =(switch (tier)
            {
                // The 1..4096 bounds leave these constants unchanged, so tier 2 shows 28%.
                case 1 -> " " + Mth.clamp(128, 1, 4096);
                case 2 -> " " + Mth.clamp(28, 1, 4096);   
                case 3 -> " " + Mth.clamp(3, 1, 4096);
                default -> " " + Mth.clamp(1024, 1, 4096);
                });
            return "A Growth Rate of" + t + "%";
        }

        return "";
    }

    private void populateRecipeGrid(CraftingRecipe craftingRecipe) {

        // Clearing first keeps the list at nine entries even though it is reloaded every frame.
        recipeGrid.clear();

        NonNullList<Ingredient> ingredients = craftingRecipe.getIngredients();

        // Iterate through the 3x3 grid and place the ingredients in their correct positions
        for (int i = 0; i < 9; i++) {
            // Ingredients past the ninth are ignored, and a shorter list is padded with EMPTY so
            // the grid always has nine entries.
            if (i < ingredients.size()) {
                Ingredient ingredient = ingredients.get(i);
                if (!ingredient.isEmpty()) {
                    // Get the recipe ingredient's stack
                    ItemStack[] matchingStacks = ingredient.getItems();
                    // Only the first matching stack is shown, so an ingredient that accepts
                    // several items displays one of them.
                    recipeGrid.add(matchingStacks.length > 0 ? matchingStacks[0] : ItemStack.EMPTY);
                } else {
                    recipeGrid.add(ItemStack.EMPTY);  // Empty slot
                }
            } else {
                recipeGrid.add(ItemStack.EMPTY);  // Ignore non-crafting slots
            }
        }
    }

    private void loadRecipe(String recipeKey) {

        // Returning early leaves whatever grid was last loaded.
        if (this.menu.level == null) {
            return;
        }

        RecipeManager recipeManager = this.menu.level.getRecipeManager();

        // The key is looked up under the farming_block namespace, for example
        // farming_block:addon_base.
        @SuppressWarnings("deprecation")
        Optional<? extends RecipeHolder<?>> recipeOptional = recipeManager.byKey(ResourceLocation.fromNamespaceAndPath("farming_block", recipeKey));

        recipeOptional.ifPresent(recipe -> {            
            // Recipes that are not crafting recipes are skipped, which leaves the grid unchanged.
            if(recipe.value() instanceof CraftingRecipe craftingRecipe){
                populateRecipeGrid(craftingRecipe);
            }
        });

    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {

        // These guards mirror render, so only links that are drawn and have been created get the
        // click.
        if (this.currentPage != 0) {

            returntoMenu.mouseClicked(this.font, (int) mouseX, (int) mouseY, button);

        }

        if (this.currentPage == 0 && credits != null) {

            credits.mouseClicked(this.font, (int) mouseX, (int) mouseY, button);

        }

        if(this.currentPage == totalPages - 1){

            discord.mouseClicked(this.font, (int) mouseX, (int) mouseY, button); 

        }

       // The superclass is always called, so the Previous and Next buttons still receive the click
       // after a link has handled it.
       return super.mouseClicked(mouseX, mouseY, button);
    }

    private ItemLike getResultItem(String recipeKey)
    {
        // Unknown keys give Items.AIR; renderBg only ever passes the first two keys.
        return switch(recipeKey){
            case  "farmin_block"-> FarmingBlockItems.FARMIN_BLOCK.get();      
            case "addon_base" -> AddonItems.ADDON_BASE.get();            
            case "energy_addon0" -> AddonItems.ENERGY_T0.get();
            case "energy_addon1" -> AddonItems.ENERGY_T1.get();
            case "energy_addon2" -> AddonItems.ENERGY_T2.get();
            case "range_addon0" -> AddonItems.RANGE_T0.get();
            case "range_addon1" -> AddonItems.RANGE_T1.get();
            case "range_addon2" -> AddonItems.RANGE_T2.get();
            case "speed_addon0" -> AddonItems.SPEED_T0.get();
            case "speed_addon1" -> AddonItems.SPEED_T1.get();
            case "speed_addon2" -> AddonItems.SPEED_T2.get();
            case "growth_addon0" -> AddonItems.GROWTH_T0.get();
            case "growth_addon1" -> AddonItems.GROWTH_T1.get();
            case "growth_addon2" -> AddonItems.GROWTH_T2.get();
            default -> Items.AIR;
        };
    }

    private void setupClickableTexts() {
        // Uses the same centre x as the page text, so the Discord link lines up with the page
        // lines.
        int gWidth = (this.width + 66) / 2;

        if (this.currentPage != 0) {
            // The handler resets to page 0 and rebuilds; page 0 neither draws nor clicks this
            // link, so the old instance just goes unused until it is replaced.
            returntoMenu = new ClickableText("Return to Menu", this.leftPos + 12 + this.font.width("Return to Menu") / 2, this.topPos + this.imageHeight - 25, text -> {
                this.currentPage = 0;
                setupClickableTexts();  // Refresh clickable texts
            });
        }

        if(this.currentPage == this.totalPages - 1) {
            // Opens the invite in the system's default handler through the platform utility.
            discord = new ClickableText("Discord", gWidth, this.topPos + this.imageHeight - 80, text -> Util.getPlatform().openUri("https://chat.example/invite"));
        }

    }


}
