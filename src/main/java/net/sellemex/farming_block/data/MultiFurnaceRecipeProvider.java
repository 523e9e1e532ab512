/*
 * Generates the mod's crafting recipes during data generation: a box recipe for the addon base, a
 * fixed recipe for the farming block, and three tiers each of speed, range, energy and growth
 * addons. buildRecipes calls one method per addon family, and each picks a symmetric layout helper
 * that spreads a few ingredients over the eight outer slots of a 3x3 grid before handing off to
 * one of two generic builders. Tier 0 puts the addon base in the center slot, while tiers 1 and 2
 * put the previous tier's addon there, so each tier is crafted from the one below it. Every recipe
 * is saved in the farming_block namespace, with addons under addons/<type>/<name>.
 */
package net.sellemex.farming_block.data;

import java.util.concurrent.CompletableFuture;

import net.sellemex.farming_block.registries.AddonItems;
import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.conditions.IConditionBuilder;

/**
 * The data generator calls buildRecipes with a RecipeOutput sink, and every recipe built below is
 * written to that sink.
 */
public class MultiFurnaceRecipeProvider extends RecipeProvider implements IConditionBuilder {

    /**
     * Passes the pack output and the registry lookup future straight to RecipeProvider and adds no
     * state of its own.
     */
    public MultiFurnaceRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    /**
     * Each save call below needs a distinct recipe id, because the vanilla provider rejects a
     * duplicate id during generation. Since every id is different, the order of these calls does
     * not change the output.
     */
    @Override
    protected void buildRecipes(RecipeOutput recipeOutput) {
        // Recipes for the addons
        addSpeed(recipeOutput);
        addRange(recipeOutput);
        addEnergy(recipeOutput);
        addGrowth(recipeOutput);

        // Base addon recipe
        addShapedBox(recipeOutput, AddonItems.ADDON_BASE.get(), Items.STONE, Items.GLASS, "addon_base");

        // Farming Block recipe
        ShapedRecipeBuilder
                .shaped(RecipeCategory.MISC, FarmingBlockItems.FARMIN_BLOCK.get())
                .pattern("DSD")
                .pattern("IWI")
                .pattern("DSD")
                .define('D', Items.DIRT)
                .define('S', Items.STONE_HOE)
                .define('I', Items.IRON_HOE)
                .define('W', Items.WATER_BUCKET)
                .unlockedBy(getHasName(Items.DIRT), has(Items.DIRT))
                .unlockedBy(getHasName(Items.STONE_HOE), has(Items.STONE_HOE))
                .unlockedBy(getHasName(Items.IRON_HOE), has(Items.IRON_HOE))
                .unlockedBy(getHasName(Items.WATER_BUCKET), has(Items.WATER_BUCKET))
                .save(recipeOutput, ResourceLocation.fromNamespaceAndPath("farming_block", "farmin_block"));
    }

    // Add recipes for the Speed addons
    private void addSpeed(RecipeOutput recipeOutput) {
        // This overload has no previous-tier argument, so the center slot gets the addon base and
        // the id becomes farming_block:addons/speed/speed_t0.
        addShapedCornCenter(recipeOutput, AddonItems.SPEED_T0.get(), Items.IRON_BLOCK, Items.SUGAR, "speed_t0",
                "speed");
        // This overload takes SPEED_T0 as the center ingredient, so crafting tier 1 uses up a tier
        // 0 addon. The pattern is the same as tier 0 with gold blocks in the corners.
        addShapedCornCenter(recipeOutput, AddonItems.SPEED_T1.get(), Items.GOLD_BLOCK, Items.SUGAR,
                AddonItems.SPEED_T0.get(), "speed_t1", "speed");
        addShapedCornCenter(recipeOutput, AddonItems.SPEED_T2.get(), Items.DIAMOND_BLOCK, Items.SUGAR,
                AddonItems.SPEED_T1.get(), "speed_t2", "speed");
    }

    // Add recipes for the Range addons
    private void addRange(RecipeOutput recipeOutput) {
        // Range follows the same corner and edge layout as speed, with pistons on all four edges.
        addShapedCornCenter(recipeOutput, AddonItems.RANGE_T0.get(), Items.IRON_BLOCK, Items.PISTON, "range_t0",
                "range");
        addShapedCornCenter(recipeOutput, AddonItems.RANGE_T1.get(), Items.GOLD_BLOCK, Items.PISTON,
                AddonItems.RANGE_T0.get(), "range_t1", "range");
        addShapedCornCenter(recipeOutput, AddonItems.RANGE_T2.get(), Items.DIAMOND_BLOCK, Items.PISTON,
                AddonItems.RANGE_T1.get(), "range_t2", "range");
    }

    // Add recipes for the Energy addons
    private void addEnergy(RecipeOutput recipeOutput) {
        // Energy uses the TBSS layout: redstone blocks sit in the top and bottom middle slots, and
        // gold ingots sit in the left and right middle slots.
        addShapedCornTBSS(recipeOutput, AddonItems.ENERGY_T0.get(), Items.IRON_BLOCK, Items.REDSTONE_BLOCK,
                Items.GOLD_INGOT, "energy_t0", "energy");
        // The tier chain feeds ENERGY_T0 into the center slot, so the three energy recipes must be
        // crafted in tier order.
        addShapedCornTBSS(recipeOutput, AddonItems.ENERGY_T1.get(), Items.GOLD_BLOCK, Items.REDSTONE_BLOCK,
                Items.GOLD_INGOT, AddonItems.ENERGY_T0.get(), "energy_t1", "energy");
        addShapedCornTBSS(recipeOutput, AddonItems.ENERGY_T2.get(), Items.DIAMOND_BLOCK, Items.REDSTONE_BLOCK,
                Items.GOLD_INGOT, AddonItems.ENERGY_T1.get(), "energy_t2", "energy");
    }

    // Add recipes for the Growth addons
    private void addGrowth(RecipeOutput recipeOutput) {
        // Growth reuses the corner and edge layout with torches on the edges.
        addShapedCornCenter(recipeOutput, AddonItems.GROWTH_T0.get(), Items.IRON_BLOCK, Items.TORCH, "growth_t0",
                "growth");
        addShapedCornCenter(recipeOutput, AddonItems.GROWTH_T1.get(), Items.GOLD_BLOCK, Items.TORCH,
                AddonItems.GROWTH_T0.get(), "growth_t1", "growth");
        addShapedCornCenter(recipeOutput, AddonItems.GROWTH_T2.get(), Items.DIAMOND_BLOCK, Items.TORCH,
                AddonItems.GROWTH_T1.get(), "growth_t2", "growth");
    }

    // Shared recipe patterns for corner-center addons
    private void addShapedCornCenter(RecipeOutput recipeOutput, ItemLike result, ItemLike C, ItemLike TBSS,
            String name, String type) {
        addAddonShapedAll(recipeOutput, result, C, TBSS, C, TBSS, TBSS, C, TBSS, C, name, type);
    }

    private void addShapedCornTBSS(RecipeOutput recipeOutput, ItemLike result, ItemLike C, ItemLike TB, ItemLike SS,
            String name, String type) {
        // Slots 2 and 8 get TB and slots 4 and 6 get SS, so the top and bottom middle slots can
        // differ from the side middle slots.
        addAddonShapedAll(recipeOutput, result, C, TB, C, SS, SS, C, TB, C, name, type);
    }

    // Shared recipe patterns with the previous tier addon in the center
    private void addShapedCornCenter(RecipeOutput recipeOutput, ItemLike result, ItemLike C, ItemLike TBSS,
            ItemLike prev, String name, String type) {
        // This gives the same layout as the five-ingredient overload, but it goes through
        // addAddon2ShapedAll so prev replaces the addon base in slot 5.
        addAddon2ShapedAll(recipeOutput, result, C, TBSS, C, TBSS, TBSS, C, TBSS, C, prev, name, type);
    }

    private void addShapedCornTBSS(RecipeOutput recipeOutput, ItemLike result, ItemLike C, ItemLike TB, ItemLike SS,
            ItemLike prev, String name, String type) {
        addAddon2ShapedAll(recipeOutput, result, C, TB, C, SS, SS, C, TB, C, prev, name, type);
    }

    // Horizontal recipe pattern (row-wise)
    private void addShapedHorizontal(RecipeOutput recipeOutput, ItemLike result, ItemLike LEFT, ItemLike CENTER,
            ItemLike RIGHT, String name, String type) {
        // The row-wise order puts LEFT down the left column, RIGHT down the right column and
        // CENTER in the top and bottom middle slots, with the addon base in between.
        addAddonShapedAll(recipeOutput, result, LEFT, CENTER, RIGHT, LEFT, RIGHT, LEFT, CENTER, RIGHT, name, type);
    }

    // Vertical recipe pattern (column-wise)
    private void addShapedVertical(RecipeOutput recipeOutput, ItemLike result, ItemLike TOP, ItemLike BOTTOM,
            ItemLike CENTER, String name, String type) {
        // TOP fills the whole top row, BOTTOM fills the whole bottom row, and CENTER flanks the
        // addon base in the middle row.
        addAddonShapedAll(recipeOutput, result, TOP, TOP, TOP, CENTER, CENTER, BOTTOM, BOTTOM, BOTTOM, name, type);
    }

    // Top-Bottom recipe pattern for addons with specific letters
    private void addShapedTopBottom(RecipeOutput recipeOutput, ItemLike result, ItemLike TOP, ItemLike BOTTOM,
            ItemLike D, ItemLike F, String name, String type) {
        // This works like the vertical layout, except the middle row takes two separate
        // ingredients: D on the left and F on the right.
        addAddonShapedAll(recipeOutput, result, TOP, TOP, TOP, D, F, BOTTOM, BOTTOM, BOTTOM, name, type);
    }

    // Shaped box pattern for the addon base
    private void addShapedBox(RecipeOutput recipeOutput, ItemLike result, ItemLike BOX, ItemLike E, String name) {
        // The count of 4 makes one craft yield four of the result. Stone around glass therefore
        // gives four addon bases, saved directly as farming_block:<name> outside the addons/
        // folder.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, result, 4)
                .pattern("111")
                .pattern("151")
                .pattern("111")
                .define('1', BOX)
                .define('5', E)
                .unlockedBy(getHasName(BOX), has(BOX))
                .unlockedBy(getHasName(E), has(E))
                .save(recipeOutput, ResourceLocation.fromNamespaceAndPath("farming_block", name));
    }

    private void addShapedBox(RecipeOutput recipeOutput, ItemLike result, ItemLike BOX, String name, String type) {
        // All eight outer slots get the same item around the addon base, and the id goes under
        // addons/<type>/.
        addAddonShapedAll(recipeOutput, result, BOX, BOX, BOX, BOX, BOX, BOX, BOX, BOX, name, type);
    }

    // Shaped corners pattern around the addon base
    private void addShapedCorners(RecipeOutput recipeOutput, ItemLike result, ItemLike CORNER, ItemLike B, ItemLike D,
            ItemLike F, ItemLike H, String name, String type) {
        // CORNER fills slots 1, 3, 7 and 9, while B, D, F and H fill the top, left, right and
        // bottom middle slots.
        addAddonShapedAll(recipeOutput, result, CORNER, B, CORNER, D, F, CORNER, H, CORNER, name, type);
    }

    // Shaped SS pattern around the addon base
    private void addShapedSS(RecipeOutput recipeOutput, ItemLike result, ItemLike A, ItemLike B, ItemLike C, ItemLike SS,
            ItemLike G, ItemLike H,
            ItemLike I, String name, String type) {
        // SS fills both middle-row side slots, and the top and bottom rows take separate
        // ingredients.
        addAddonShapedAll(recipeOutput, result, A, B, C, SS, SS, G, H, I, name, type);
    }

    // Shaped TB pattern around the addon base
    private void addShapedTB(RecipeOutput recipeOutput, ItemLike result, ItemLike A, ItemLike TB, ItemLike C,
            ItemLike D, ItemLike F, ItemLike G, ItemLike I, String name, String type) {
        // TB fills the top and bottom middle slots, and every other outer slot takes its own
        // ingredient.
        addAddonShapedAll(recipeOutput, result, A, TB, C, D, F, G, TB, I, name, type);
    }

    // Shaped TBSS pattern around the addon base
    private void addShapedTBSS(RecipeOutput recipeOutput, ItemLike result, ItemLike A, ItemLike TBSS, ItemLike C,
            ItemLike G, ItemLike I, String name, String type) {
        addAddonShapedAll(recipeOutput, result, A, TBSS, C, TBSS, TBSS, G, TBSS, I, name, type);
    }

    // Generalized addon recipe
    private void addAddonShapedAll(RecipeOutput recipeOutput, ItemLike result, ItemLike A, ItemLike B, ItemLike C,
            ItemLike D, ItemLike F, ItemLike G, ItemLike H, ItemLike I, String name, String type) {
        // Digits 1 to 9 are used as keys so that each grid cell maps to its own define. Slot 5 is
        // always the addon base, and each of the nine slots adds an unlock criterion whose name
        // comes from getHasName of its item. Because the id is built as addons/<type>/<name>, two
        // recipes of the same type must use different names.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, result)
                .pattern("123")
                .pattern("456")
                .pattern("789")
                .define('1', A)
                .define('2', B)
                .define('3', C)
                .define('4', D)
                .define('5', AddonItems.ADDON_BASE.get())
                .define('6', F)
                .define('7', G)
                .define('8', H)
                .define('9', I)
                .unlockedBy(getHasName(A), has(A))
                .unlockedBy(getHasName(B), has(B))
                .unlockedBy(getHasName(C), has(C))
                .unlockedBy(getHasName(D), has(D))
                .unlockedBy(getHasName(AddonItems.ADDON_BASE.get()), has(AddonItems.ADDON_BASE.get()))
                .unlockedBy(getHasName(F), has(F))
                .unlockedBy(getHasName(G), has(G))
                .unlockedBy(getHasName(H), has(H))
                .unlockedBy(getHasName(I), has(I))
                .save(recipeOutput,
                        ResourceLocation.fromNamespaceAndPath("farming_block", "addons/" + type + "/" + name));
    }

    /**
     * This matches addAddonShapedAll except that slot 5 is prev. The unlock criteria still list
     * the addon base and do not include prev.
     */
    private void addAddon2ShapedAll(RecipeOutput recipeOutput, ItemLike result, ItemLike A, ItemLike B, ItemLike C,
            ItemLike D, ItemLike F, ItemLike G, ItemLike H, ItemLike I, ItemLike prev, String name, String type) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, result)
                .pattern("123")
                .pattern("456")
                .pattern("789")
                .define('1', A)
                .define('2', B)
                .define('3', C)
                .define('4', D)
                // prev addon
                .define('5', prev)
                .define('6', F)
                .define('7', G)
                .define('8', H)
                .define('9', I)
                .unlockedBy(getHasName(A), has(A))
                .unlockedBy(getHasName(B), has(B))
                .unlockedBy(getHasName(C), has(C))
                .unlockedBy(getHasName(D), has(D))
                .unlockedBy(getHasName(AddonItems.ADDON_BASE.get()), has(AddonItems.ADDON_BASE.get()))
                .unlockedBy(getHasName(F), has(F))
                .unlockedBy(getHasName(G), has(G))
                .unlockedBy(getHasName(H), has(H))
                .unlockedBy(getHasName(I), has(I))
                .save(recipeOutput,
                        ResourceLocation.fromNamespaceAndPath("farming_block", "addons/" + type + "/" + name));
    }

    /**
     * Looks the block up by the id built from modName and blockName. If the lookup returns null,
     * it logs a warning naming blockName and returns null, so callers must handle a null result.
     */
    private Block getBlock(String modName, String blockName) {
        Block block = BuiltInRegistries.BLOCK.get(getBlockId(modName, blockName));
        if (block != null) {
            return block;
        }
        LOGGER.warn("Block not found to add: " + blockName);
        return null;
    }

    private ResourceLocation getBlockId(String modName, String blockName) {
        // fromNamespaceAndPath throws if either part contains characters that resource locations
        // do not allow, such as uppercase letters.
        return ResourceLocation.fromNamespaceAndPath(modName, blockName);
    }
}
