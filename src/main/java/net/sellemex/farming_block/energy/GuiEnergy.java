/*
 * Defines a rectangular hover area on a GUI screen and shows a one-line tooltip when the mouse is
 * over it. The area is placed by adding the screen origin (left, top) to the offset (x, y).
 * renderTooltip calls hovering and then picks either energy or lava wording from StringHelper.
 */
package net.sellemex.farming_block.energy;

import net.sellemex.farming_block.util.StringHelper;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class GuiEnergy {
	
	/**
	 * Screen origin; x and y are relative to it, so the hover test adds the two together.
	 */
	private int left,top;
	public int x,y,width,height;
	
	public GuiEnergy(int left, int top, int x, int y, int width, int height) {
		this.left = left;
		this.top = top;
		this.x = x;
		this.y = y;
        this.width = width;
        this.height = height;
	}
	
	/**
	 * Both edges count as inside. For example, left 100, x 10 and width 14 give startX 110 and
	 * endX 124, and mouseX 124 still hits.
	 */
	public boolean hovering(double mouseX, double mouseY) {
        int startX = this.left + this.x;
        int endX = this.left + this.x + this.width;
        
        int startY = this.top + this.y;
        int endY = this.top + this.y + this.height;
        
        return mouseX >= startX && mouseX <= endX && mouseY >=startY && mouseY<= endY;              
    }
	
	/**
	 * Nothing is drawn unless condition is true. Only the first line of the StringHelper list is
	 * shown.
	 */
	public void renderTooltip(Font font, GuiGraphics guiGraphics, int mouseX, int mouseY, final int energy, final int capacity,boolean condition,boolean showEnergy) {
        if (condition) {
            if (this.hovering(mouseX, mouseY)) {
                if (showEnergy) {
                    guiGraphics.renderTooltip(font, Component.literal(StringHelper.displayEnergy(energy,capacity).get(0)), mouseX, mouseY);
                } else {
                    guiGraphics.renderTooltip(font, Component.literal(StringHelper.displayLava(energy,capacity).get(0)), mouseX, mouseY);
                }
            }
        }
    }
}
