/*
 * Shows a scrollable config page of sliders grouped in two-column grids, with Exit and Save
 * buttons at the bottom. Slider callbacks write straight into the map passed to the constructor,
 * and Save sends that whole map to the server in one packet. Scrolling never rebuilds the widgets:
 * init records each widget's base y, and on every frame render moves each widget to that base
 * minus scrollAmount. The scroll value is changed by the wheel or by dragging the thumb, and the
 * thumb's position is computed in render, so clicks are tested against the last frame that was
 * drawn.
 */
package net.sellemex.farming_block.screen;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.sellemex.farming_block.FarmingBlock;
import net.sellemex.farming_block.network.ConfigSavePacket;
import net.sellemex.farming_block.network.Messages;
import net.sellemex.farming_block.util.widgets.ConfigSlider;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class FarmingBlockConfigScreen extends Screen{
    /**
     * Holds the caller's own map, not a copy, so slider edits and the clear in onClose change the
     * caller's map.
     */
    private Map<String, Integer> temporaryConfig = new HashMap<>();

    /**
     * Pixels the content is shifted up. It is kept between 0 and totalHeight - visibleHeight by
     * the wheel and drag handlers.
     */
    private float scrollAmount = 0;
    private int totalHeight = 0;
    private int visibleHeight ;
    private boolean isDragging = false;
    private int scrollBarX;
    private int scrollBarWidth = 5;
    private int scrollBarHeight = 0;
    private int scrollBarY = 20;
    private int startY = 50;
    /**
     * Each widget's y before any scrolling, which render subtracts scrollAmount from.
     */
    private final Map<AbstractWidget, Integer> originalYPositions = new HashMap<>();

    public FarmingBlockConfigScreen(Map<String, Integer> configMap) {
        super(Component.literal("config_menu"));
        // Provisional value; init overwrites it with the screen height.
        this.visibleHeight = Minecraft.getInstance().getWindow().getGuiScaledHeight();
        this.temporaryConfig = configMap;
    }
    @Override
    protected void init() {
        // init runs again when the screen is resized, so old widgets are removed before the layout
        // is rebuilt.
        this.clearWidgets();
        visibleHeight = this.height;
        scrollBarX = this.width - scrollBarWidth - 10;
        int buttonWidth = 200;
        int buttonHeight = 20;
        int gridColumns = 2;

        // Centres two 200-pixel columns with 10-pixel gaps; with a width of 640 this gives 110,
        // putting the columns at 110 and 320.
        int startX = this.width / 2 - (gridColumns * (buttonWidth + 10)) / 2;

        // Groups are stacked 100 pixels apart: speed at 50, capacity at 150, transfer at 250,
        // growth at 350 when enabled, and the buttons at 450.
        int exitButtons = startY + 400;
        // Each of the four calls below reads its keys from temporaryConfig, and a missing key
        // fails when the Integer is unboxed to int.
        speed(startX, startY, buttonWidth, buttonHeight, gridColumns);
        energy(startX, startY + 100, buttonWidth, buttonHeight, gridColumns);
        energyTransfer(startX, startY + 200, buttonWidth, buttonHeight, gridColumns);
        exitButtons(startX, exitButtons, buttonWidth, buttonHeight, gridColumns);
        if (FarmingBlock.impatientTorch){
            growth(startX, startY + 300, buttonWidth, buttonHeight, gridColumns);
        }

        // Increase totalHeight to accommodate all grids
        totalHeight = exitButtons+  buttonHeight + 10;

        totalHeight = Math.max(totalHeight, visibleHeight);
        if (totalHeight > visibleHeight) {
            // The thumb is proportional to the visible fraction; with a height of 360 and a total
            // of 480, the thumb is 360 × 360 / 480 = 270 pixels.
            scrollBarHeight = visibleHeight * visibleHeight / totalHeight;
        }
        // Recorded only after every widget has been added, so render finds a base y for each one.
        for (Renderable renderable : this.renderables) {
            if (renderable instanceof AbstractWidget widget) {
                originalYPositions.put(widget, widget.getY());
            }
        }
    }
    private void applyChanges() {
        // Sends the whole map in one packet and leaves the screen open.
        Messages.sendToServer(ConfigSavePacket.create(temporaryConfig));

    }
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        for (Renderable renderable : this.renderables) {
            if (renderable instanceof AbstractWidget widget) {

                // Positions are rebuilt from the base each frame rather than shifted step by step,
                // so scroll changes never add up errors.
                int baseY = originalYPositions.get(widget);
                int adjustedY = baseY - (int)scrollAmount;
                widget.setY(adjustedY);
            }
        }
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // The heading scrolls with the widgets, 15 pixels below the content top.
        guiGraphics.drawCenteredString(this.font, Component.literal("Farming Block Config"), width / 2, 15 - (int)scrollAmount, 0xFFFFFF);
        
        if (totalHeight > visibleHeight) {
            // The dark track runs the full screen height.
            guiGraphics.fill(scrollBarX, 0,
                    scrollBarX + scrollBarWidth, visibleHeight, java.awt.Color.DARK_GRAY.getRGB());

            // Active portion (the light gray part of the scroll bar)
            // Calculate the position of the scroll bar based on the scroll amount
            int scrollBarTrackRange = Math.max(totalHeight - visibleHeight, 1); // Ensure it's at least 1
            // Maps the scroll range onto the free track; with a total of 480, a height of 360, a
            // thumb of 270 and a scroll of 60, the thumb y is 60 / 120 × 90 = 45.
            scrollBarY = (int) ((scrollAmount / scrollBarTrackRange) * (visibleHeight - scrollBarHeight));

            guiGraphics.fill(scrollBarX, scrollBarY,
                    scrollBarX + scrollBarWidth, scrollBarY + scrollBarHeight, java.awt.Color.LIGHT_GRAY.getRGB());
        }
        
    }
    private void exitButtons(int startX, int startY, int buttonWidth, int buttonHeight, int gridColumns) {
        // Index 0 and 1 put Exit in the left column and Save in the right column of the same row.
        placeButtonInGridBase(0, startX, startY, buttonWidth, buttonHeight, gridColumns,
            Component.literal("Exit"), button -> {
                // onClose also empties temporaryConfig, so unsaved values are dropped from the
                // shared map.
                onClose();
            });
        placeButtonInGridBase(1, startX, startY, buttonWidth, buttonHeight, gridColumns,
            Component.literal("Save"), button -> {
                applyChanges();
            });
    }
    private void speed(int startX, int startY, int buttonWidth, int buttonHeight, int gridColumns) {
        // Four indexes fill a two-by-two grid: 0 and 1 on the first row, 2 and 3 on a row 30
        // pixels lower.
        placeSliderInGridSpeed(0, startX, startY, buttonWidth, buttonHeight, gridColumns,
                Component.literal("Base Speed"), temporaryConfig.get("base_speed"), 1, 100,
                value -> temporaryConfig.put("base_speed", value));
        placeSliderInGridSpeed(1, startX, startY, buttonWidth, buttonHeight, gridColumns,
                Component.literal("Speed T0"), temporaryConfig.get("speed_t0"), 1, 100,
                value -> temporaryConfig.put("speed_t0", value));
        placeSliderInGridSpeed(2, startX, startY, buttonWidth, buttonHeight, gridColumns,
                Component.literal("Speed T1"), temporaryConfig.get("speed_t1"), 1, 100,
                value -> temporaryConfig.put("speed_t1", value));
        placeSliderInGridSpeed(3, startX, startY, buttonWidth, buttonHeight, gridColumns,
                Component.literal("Speed T2"), temporaryConfig.get("speed_t2"), 1, 100,
                value -> temporaryConfig.put("speed_t2", value));
    }
    private void energy(int startX, int startY, int buttonWidth, int buttonHeight, int gridColumns) {
        // Each call passes a minimum of 100 and a larger maximum per tier, with the key's stored
        // value as the start.
        placeSliderInGridEnergyTrans(0, startX, startY, buttonWidth, buttonHeight, gridColumns,
                Component.literal("Energy Base Capacity"), temporaryConfig.get("energy_base_capacity"), 100, 99999,
                value -> temporaryConfig.put("energy_base_capacity", value));
        placeSliderInGridEnergyTrans(1, startX, startY, buttonWidth, buttonHeight, gridColumns,
                Component.literal("Energy T0 Capacity"), temporaryConfig.get("energy_t0_capacity"), 100, 999999,
                value -> temporaryConfig.put("energy_t0_capacity", value));
        placeSliderInGridEnergyTrans(2, startX, startY, buttonWidth, buttonHeight, gridColumns,
                Component.literal("Energy T1 Capacity"), temporaryConfig.get("energy_t1_capacity"), 100, 9999999,
                value -> temporaryConfig.put("energy_t1_capacity", value));
        placeSliderInGridEnergyCap(3, startX, startY, buttonWidth, buttonHeight, gridColumns,
                Component.literal("Energy T2 Capacity"), temporaryConfig.get("energy_t2_capacity"), 100, 99999999,
                value -> temporaryConfig.put("energy_t2_capacity", value));
    }
    private void energyTransfer(int startX, int startY, int buttonWidth, int buttonHeight, int gridColumns) {
        // Transfer maximums rise tenfold per tier, from 999 at base to 999999 at T2.
        placeSliderInGridEnergyTrans(0, startX, startY, buttonWidth, buttonHeight, gridColumns,
                Component.literal("Energy Base Transfer"), temporaryConfig.get("energy_base_transfer"), 100, 999,
                value -> temporaryConfig.put("energy_base_transfer", value));
        placeSliderInGridEnergyTrans(1, startX, startY, buttonWidth, buttonHeight, gridColumns,
                    Component.literal("Energy T0 Transfer"), temporaryConfig.get("energy_t0_transfer"), 100, 9999,
                    value -> temporaryConfig.put("energy_t0_transfer", value));
        placeSliderInGridEnergyTrans(2, startX, startY, buttonWidth, buttonHeight, gridColumns,
                    Component.literal("Energy T1 Transfer"), temporaryConfig.get("energy_t1_transfer"), 100, 99999,
                    value -> temporaryConfig.put("energy_t1_transfer", value));
        placeSliderInGridEnergyTrans(3, startX, startY, buttonWidth, buttonHeight, gridColumns,
                    Component.literal("Energy T2 Transfer"), temporaryConfig.get("energy_t2_transfer"), 100, 999999,
                    value -> temporaryConfig.put("energy_t2_transfer", value));
    }
    private void growth(int startX, int startY, int buttonWidth, int buttonHeight, int gridColumns) {
        // Only three growth tiers, so the second row has one slider, in the left column.
        placeSliderInGridGrowth(0, startX, startY, buttonWidth, buttonHeight, gridColumns,
                        Component.literal("Growth OverClock T0"), temporaryConfig.get("growth_t0"), 1, 500,
                        value -> temporaryConfig.put("growth_t0", value));
        placeSliderInGridGrowth(1, startX, startY, buttonWidth, buttonHeight, gridColumns,
                        Component.literal("Growth OverClock T1"), temporaryConfig.get("growth_t1"), 1, 500,
                        value -> temporaryConfig.put("growth_t1", value));
        placeSliderInGridGrowth(2, startX, startY, buttonWidth, buttonHeight, gridColumns,
                        Component.literal("Growth OverClock T2"), temporaryConfig.get("growth_t2"), 1, 500,
                        value -> temporaryConfig.put("growth_t2", value));
    }

    private void placeSliderInGrid(int index, int startX, int startY, int buttonWidth, int buttonHeight, int gridColumns,
            Component label, int initialValue, int minValue, int maxValue, Consumer<Integer> onValueChange) {
        placeSliderInGridBase(index, startX, startY, buttonWidth, buttonHeight, gridColumns, label, initialValue, minValue, maxValue,
                false, false, false, false, onValueChange);
    }
    private void placeSliderInGridSpeed(int index, int startX, int startY, int buttonWidth, int buttonHeight, int gridColumns,
            Component label, int initialValue, int minValue, int maxValue, Consumer<Integer> onValueChange) {
        placeSliderInGridBase(index, startX, startY, buttonWidth, buttonHeight, gridColumns, label, initialValue, maxValue, minValue,
                true, false, false, false, onValueChange);
    }
    private void placeSliderInGridEnergyCap(int index, int startX, int startY, int buttonWidth, int buttonHeight, int gridColumns,
            Component label, int initialValue, int minValue, int maxValue, Consumer<Integer> onValueChange) {
        placeSliderInGridBase(index, startX, startY, buttonWidth, buttonHeight, gridColumns, label, initialValue, minValue, maxValue,
                false, false, true, false, onValueChange);
    }
    private void placeSliderInGridEnergyTrans(int index, int startX, int startY, int buttonWidth, int buttonHeight, int gridColumns,
            Component label, int initialValue, int minValue, int maxValue, Consumer<Integer> onValueChange) {
        placeSliderInGridBase(index, startX, startY, buttonWidth, buttonHeight, gridColumns, label, initialValue, minValue, maxValue,
                false, false, false, true, onValueChange);
    }
    private void placeSliderInGridGrowth(int index, int startX, int startY, int buttonWidth, int buttonHeight, int gridColumns,
            Component label, int initialValue, int minValue, int maxValue, Consumer<Integer> onValueChange) {
        placeSliderInGridBase(index, startX, startY, buttonWidth, buttonHeight, gridColumns, label, initialValue, minValue, maxValue,
                false, true, false, false, onValueChange);
    }
    private void placeSliderInGridBase(int index, int startX, int startY, int buttonWidth, int buttonHeight, int gridColumns,
            Component label, int initialValue, int minValue, int maxValue, boolean isSpeed, boolean isGrowth,
            boolean isEnergyCapacity, boolean isEnergyTransfer, Consumer<Integer> onValueChange) {
        // For index 3 with two columns: col 1 and row 1, so x = startX + 210 and y = startY + 30.
        int col = index % gridColumns;
        int row = index / gridColumns;
        int x = startX + col * (buttonWidth + 10);
        int y = startY + row * (buttonHeight + 10);

        // Each typed helper sets exactly one of the four flags before this call is reached.
        this.addRenderableWidget(new ConfigSlider(x, y, buttonWidth, buttonHeight, label, initialValue, minValue, maxValue,
                isSpeed, isGrowth, isEnergyCapacity, isEnergyTransfer, onValueChange));
    }
    private void placeButtonInGridBase(int index, int startX, int startY, int buttonWidth, int buttonHeight, int gridColumns,
            Component label, Button.OnPress onPress) {
        // Same grid arithmetic as the slider layout, so buttons line up with the slider columns.
        int col = index % gridColumns;
        int row = index / gridColumns;
        int x = startX + col * (buttonWidth + 10);
        int y = startY + row * (buttonHeight + 10);

        this.addRenderableWidget(new Button.Builder(label, onPress)
            .bounds(x, y, buttonWidth, buttonHeight)
            .build());
    }

    @Override
    public void onClose() {
        // Clears the map shared with the constructor's caller before closing.
        temporaryConfig.clear();
        super.onClose();    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (totalHeight > visibleHeight && scrollY != 0) {
            // Each wheel notch moves 10 pixels, and a positive scrollY scrolls the content back
            // up.
            scrollAmount += scrollY * -10;

            // Limit scroll amount to the valid scrolling range
            scrollAmount = Math.max(0, Math.min(scrollAmount, Math.max(0, totalHeight - visibleHeight)));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only a left click on the thumb as last drawn starts a drag; any other click goes to the
        // widgets.
        if (button == 0 &&  mouseX >= scrollBarX && mouseX <= scrollBarX + scrollBarWidth 
                        && mouseY >= scrollBarY && mouseY <= scrollBarY + scrollBarHeight) {
            isDragging = true;
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (isDragging) {
            // Always greater than zero while dragging, since a drag needs totalHeight above
            // visibleHeight and the thumb is then shorter than the screen.
            int scrollBarTrackHeight = visibleHeight - scrollBarHeight;

            // Map the mouse Y position relative to the scroll bar range
            double dragOffset = mouseY; // the track starts at the top of the screen
            dragOffset = Math.max(0, Math.min(scrollBarTrackHeight, dragOffset)); // Clamp within range

            // Calculate the scroll percentage based on the drag offset
            float targetScrollAmount = (float) ((dragOffset / scrollBarTrackHeight) * (totalHeight - visibleHeight));

            // Smoothly transition scroll amount towards the target
            scrollAmount += (targetScrollAmount - scrollAmount) * 0.3f; // Adjust 0.3f for smoothness

            // Ensure scrollAmount stays within the valid range
            scrollAmount = Math.max(0, Math.min(scrollAmount, totalHeight - visibleHeight));
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }


    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (isDragging) {
            // Ends the drag and consumes the release, so widgets under the cursor don't receive
            // it.
            isDragging = false;
            return true;
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }



}
