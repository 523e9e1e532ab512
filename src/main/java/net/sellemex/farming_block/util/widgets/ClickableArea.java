/*
 * A rectangular hit region that runs its callback on a left click while active. Callers must
 * forward mouse events to it.
 */
package net.sellemex.farming_block.util.widgets;

import java.util.function.Consumer;

public class ClickableArea {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    public boolean active = true;
    private final Consumer<ClickableArea> onClick;

    public ClickableArea(int x, int y, int width, int height, Consumer<ClickableArea> onClick) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.onClick = onClick;
    }

    public boolean isMouseOver(int mouseX, int mouseY) {
        int xStart = x;
        int xEnd = x + width;
        int yStart = y;
        int yEnd = y + height;
        // Both edges are inclusive, so an area at x 10 with width 20 accepts mouseX from 10
        // through 30.
        return mouseX >= xStart && mouseX <= xEnd && mouseY >= yStart && mouseY <= yEnd;
    }
    public void mouseClicked(int mouseX, int mouseY, int button) {
        // Button 0 is the left button; a null callback or an inactive area ignores the click.
        if (isMouseOver(mouseX, mouseY) && button == 0 && onClick != null && active) {
            onClick.accept(this);
        }
    }
    public boolean isActive() {
        return active;
    }
}
