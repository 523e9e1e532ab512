/*
 * Draws the client window for a farm block menu: a background texture, an energy bar that fills
 * upward, a tick progress strip, a centered farm-size readout and a small button that toggles auto
 * output. Energy, tick, range and auto-output values are read from the menu on every frame, so the
 * screen keeps no game state beyond the widgets built in init. Clicking the button only sends a
 * packet to the server, and the button turns green or red according to what the menu reports
 * afterwards.
 */
package net.sellemex.farming_block.screen;

import java.util.ArrayList;
import java.util.List;

import net.sellemex.farming_block.FarmingBlock;
import net.sellemex.farming_block.energy.GuiEnergy;
import net.sellemex.farming_block.menu.FarmBlockMenu;
import net.sellemex.farming_block.network.AutoOutputPacket;
import net.sellemex.farming_block.network.Messages;
import net.sellemex.farming_block.util.CallConstants;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class FarmBlockScreen extends AbstractContainerScreen<FarmBlockMenu> {
    public static final ResourceLocation GUI = CallConstants.getLocation("textures/gui/farm_block.png");
    Inventory playerInventory;
    /**
     * Shadows the title field inherited from the screen superclass; both hold the same component
     * passed to the constructor.
     */
    Component title;
    private GuiEnergy energyBar;
    protected Button toggleAutoOutput;


    public FarmBlockScreen(FarmBlockMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.playerInventory = playerInventory;
        this.title = title;

    }

    @Override
    protected void init() {
        super.init();
        // Must run after super.init, because leftPos and topPos are set there. The offsets 6 and 7
        // and the size 8 by 62 match the energy fill drawn in renderBg, so the tooltip area lines
        // up with the bar.
        this.energyBar = new GuiEnergy(this.leftPos, this.topPos, 6, 7, 8, 62);
        initButtons();

    }
    protected void initButtons() {

        // Places the 10-pixel button just under the energy bar, which ends at 7 + 62 = 69 pixels
        // from the top.
        int buttonX = this.leftPos + 6;
        int buttonY = this.topPos + 71;
        int buttonSize = 10;

        // Toggle auto output button
        this.toggleAutoOutput = addRenderableWidget(
            new Button.Builder(
                Component.literal("O"),
                button -> Messages.sendToServer(AutoOutputPacket.create())
            )
            .bounds(buttonX, buttonY, buttonSize, buttonSize)
            .build()
        );

    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The superclass draws the background, widgets and slots first, so everything drawn after
        // this call sits on top of them.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        renderTooltip(guiGraphics, mouseX, mouseY);
        int textColor = 0x333333;
        // Horizontal centre for the text lines, which customDrawCenteredString treats as an
        // absolute screen x.
        int gWidth = this.leftPos + 14 + 47 ;
        List<String> stringsToRender = new ArrayList<>();
        stringsToRender.add("Current farm");
        stringsToRender.add("size: " + getFarmSize());
        if (menu.autoOutputEnabled()){
            // The colour is reset on every frame, so it follows the menu's current state once the
            // server has handled the toggle.
            toggleAutoOutput.setMessage(Component.literal("O").withStyle(style -> style.withColor(ChatFormatting.DARK_GREEN)));
        }else{
            toggleAutoOutput.setMessage(Component.literal("O").withStyle(style -> style.withColor(ChatFormatting.DARK_RED)));
        }
        if (isMouseOverButton(toggleAutoOutput, mouseX, mouseY)) {
            if (menu.autoOutputEnabled()){
                guiGraphics.renderTooltip(this.font, Component.literal("Auto Output: ON"), mouseX, mouseY);
            }else{
                guiGraphics.renderTooltip(this.font, Component.literal("Auto Output: OFF"), mouseX, mouseY);
            }

        }
        this.customDraw(guiGraphics,stringsToRender,gWidth,textColor,1f);
    }
    private boolean isMouseOverButton(Button button, int mouseX, int mouseY) {
        return mouseX >= button.getX() && mouseX <= button.getX() + button.getWidth() &&
               mouseY >= button.getY() && mouseY <= button.getY() + button.getHeight();
    }
    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // A y of -2000 puts both labels far above the window, so neither the title nor the
        // inventory name is visible.
        guiGraphics.drawString(this.font, this.title, this.titleLabelX, -2000, 4210752);
        guiGraphics.drawString(this.font, this.playerInventory.getDisplayName(), this.titleLabelX, -2000, 4210752);

    }

    @Override
    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.renderTooltip(guiGraphics, mouseX, mouseY);
        // The energy tooltip is drawn after the normal item tooltip, using the menu's current and
        // maximum energy.
        this.energyBar.renderTooltip(this.font, guiGraphics, mouseX, mouseY, this.menu.getEnergy(), this.menu.getMaxEnergy(), true, true);
        
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(GUI, leftPos, topPos, 0, 0, imageWidth, imageHeight);
        // Copies an 18 by 18 overlay from the texture at u 176, v 62 onto the window when the
        // static flag is set.
        if (FarmingBlock.impatientTorch){
            guiGraphics.blit(GUI, leftPos + 99, topPos + 15, 176, 62, 18, 18);
        }

        int scaledEnergyHeight = getScaledEnergyHeight();
        // The fill grows upward from the bottom of a 62-pixel track; with 500 of 1000 energy the
        // height is 31 and drawing starts at topPos + 7 + 31.
        guiGraphics.blit(GUI, leftPos + 6, topPos + 7 + (62 - scaledEnergyHeight), 176, 0, 8, scaledEnergyHeight);
        int scaledTick = getScaledTick();
        // The strip is anchored to the right edge at leftPos + 171 and grows leftward; 30 of 60
        // ticks gives 31 pixels starting at leftPos + 140.
        guiGraphics.blit(GUI, leftPos + 109 + (62 - scaledTick), topPos + 35, 0, 166, scaledTick, 8);
    }
    private int getScaledTick() {
        int totalTicks = this.menu.getTotalTickCount();
        int currentTick = this.menu.getTickCount();
        
        // A total of zero would divide by zero, so the strip stays empty instead.
        if (totalTicks == 0) {
            return 0;
        }

        // Integer division truncates, so 1 tick out of 100 gives 0 pixels.
        return (currentTick * 62) / totalTicks;

    }
    private int getScaledEnergyHeight() {
        int maxEnergy = this.menu.getMaxEnergy();
        int currentEnergy = this.menu.getEnergy();
        
        if (maxEnergy == 0) {
            return 0;
        }
        
        // With 999 of 1000 energy this gives 61, so the bar only reaches 62 when it is full.
        return (currentEnergy * 62) / maxEnergy;
    }
    private void customDraw (GuiGraphics guiGraphics,List<String> s, int gWidth, int textColor, float scale ){
        for (int i = 0; i < s.size(); i++){
            // Each line is placed 10 pixels below the previous one, starting 12 pixels below
            // topPos.
            customDrawCenteredString(guiGraphics, s.get(i), gWidth, 12 + i * 10, textColor, scale);
        }
    }
    private void customDrawCenteredString(GuiGraphics guiGraphics, String s, int x, int y, int color, float scale) {
        guiGraphics.pose().pushPose();
        guiGraphics.pose().scale(scale, scale, scale);
        // Dividing by the scale cancels the pose scaling, so the text lands at x and at topPos + y
        // on screen; with a scale of 1 nothing changes.
        float scaledX = x / scale;
        float scaledY = (this.topPos + y) / scale;
        // Subtracting half the text width centres the string on x.
        guiGraphics.drawString(this.font, s, scaledX - this.font.width(s) / 2f, scaledY, color, false);
        guiGraphics.pose().popPose();
    }
    private String getFarmSize(){
        // The side length is 2 × range + 1; any range other than 2, 3 or 4, including 0 and 1, is
        // shown as 3x3.
        if (menu.getRange() == 2){
            return "5x5";
        }else if (menu.getRange() == 3){
            return "7x7";
        }else if (menu.getRange() == 4){
            return "9x9";
        }else{
            return "3x3";
        }
    }
}
