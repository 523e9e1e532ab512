/*
 * Maps a slider position from 0 to 1 linearly onto an integer range, shows the value in its label
 * and passes it to a callback when applied. Speed and growth flags from the longer constructor
 * rewrite the label as a percentage. The A and D keys nudge the position by a tenth.
 */
package net.sellemex.farming_block.util.widgets;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class ConfigSlider extends AbstractSliderButton {
    private final Component label;
    private final int minValue;
    private final int maxValue;
    private final Consumer<Integer> onValueChange;

    // Boolean for speed slider
    private boolean isSpeed = false;
    private boolean isEnergyCapacity = false;
    private boolean isEnergyTransfer = false;
    private boolean isGrowth = false;

    public ConfigSlider(int x, int y, int width, int height, Component label, int initialValue, int minValue, int maxValue,boolean isSpeed, boolean isGrowth, boolean isEnergyCapacity, boolean isEnergyTransfer, Consumer<Integer> onValueChange) {
        // For example, an initial value of 50 in the range 0 to 200 starts the knob at 0.25.
        super(x, y, width, height, label, (double)(initialValue - minValue) / (maxValue - minValue));
        this.label = label;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onValueChange = onValueChange;
        this.isSpeed = isSpeed;
        this.isGrowth = isGrowth;
        this.isEnergyCapacity = isEnergyCapacity;
        this.isEnergyTransfer = isEnergyTransfer;
        updateMessage();
    }

    public ConfigSlider(int x, int y, int width, int height, Component label, int initialValue, int minValue, int maxValue, Consumer<Integer> onValueChange) {
        super(x, y, width, height, label, (double)(initialValue - minValue) / (maxValue - minValue));
        this.label = label;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onValueChange = onValueChange;
        updateMessage();
    }

    @Override
    protected void updateMessage() {
        // The cast truncates, so position 0.999 in the range 0 to 10 shows 9.
        int currentValue = (int)(this.value * (maxValue - minValue)) + minValue;
        String speed = ""+currentValue;
        if(isSpeed){
            // Convert the value into a speed-up percentage
            currentValue = (int)((100.0 - currentValue)/currentValue*100.00);
            speed = "is " + currentValue + "% faster";
        }
        String growth = ""+currentValue;
        if(isGrowth){
            // A value of 3 reads as 300% faster, and growth wins over speed in the message below.
            growth= "is "+currentValue*100+"% faster";
        }
        this.setMessage(Component.literal(label.getString() + ": " + (isGrowth ? growth : isSpeed ? speed : currentValue)));
    }

    @Override
    protected void applyValue() {
        // The value is recomputed from the position, so the callback gets the raw range value even
        // when the label shows a percentage.
        int currentValue = (int)(this.value * (maxValue - minValue)) + minValue;
        onValueChange.accept(currentValue);
    }

    public double getValue(){
        return value;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        boolean handled = false;

        if (keyCode == GLFW.GLFW_KEY_A) {
            // Each step is clamped to the range 0 to 1.
            this.value = Math.max(0.0, this.value - 0.1);
            handled = true;
        }
        else if (keyCode == GLFW.GLFW_KEY_D) {
            this.value = Math.min(1.0, this.value + 0.1);
            handled = true;
        }


        // The label is refreshed before the callback runs, and other keys go to the default slider
        // handling.
        if (handled) {
            updateMessage();
            applyValue();
            return true;
        }

        return super.keyPressed(keyCode, scanCode, modifiers);
    }

}
