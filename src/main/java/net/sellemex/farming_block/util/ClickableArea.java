/*
 * Rectangular hit region that hands itself to its callback when a left click lands inside it while
 * active is true. Callers pass in mouse coordinates and clicks.
 */
package net.sellemex.farming_block.util;

import java.util.function.Consumer;

public class ClickableArea {
    private final int x, y, width, height;
    public  boolean active = true;
    private final Consumer<ClickableArea> onClick;

    public ClickableArea(int x, int y, int width, int height,  Consumer<ClickableArea> onClick) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.onClick = onClick;
    }

    public boolean isMouseOver(int mouseX, int mouseY){
        int xStart = this.x;
        int xEnd = this.x + this.width;
        int yStart = this.y;
        int yEnd = this.y + this.height;
        // Both bounds are inclusive, so x=10 and width=20 accept mouseX from 10 through 30.
        return mouseX >= xStart && mouseX <= xEnd &&
                mouseY >= yStart && mouseY <= yEnd;
    }

    public void mouseClicked(int mouseX, int mouseY, int button) {
        // A null onClick or a cleared active flag turns clicks into no-ops. Because active is
        // public, callers can toggle it directly.
        if (isMouseOver(mouseX, mouseY) && button == 0 && onClick != null && this.active) {
            onClick.accept(this);
        }
    }

    public boolean isActive(){
            return this.active;
    }

}
