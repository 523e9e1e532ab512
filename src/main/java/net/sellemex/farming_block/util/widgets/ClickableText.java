/*
 * Draws a line of text centered horizontally on x, red while hovered and blue otherwise. It runs a
 * callback when left-clicked inside the text's bounds. The bounds come from the font passed to
 * each call, so render and mouseClicked need the same font for the hover color and the hit test to
 * agree.
 */
package net.sellemex.farming_block.util.widgets;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class ClickableText {
    private final String text;
    private final int x;
    private final int y;
    private final Consumer<ClickableText> onClick;

    public ClickableText(String text, int x, int y, Consumer<ClickableText> onClick) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.onClick = onClick;
    }

    public void render(GuiGraphics guiGraphics, Font font, int mouseX, int mouseY) {
        boolean isHovered = isMouseOver(font,mouseX, mouseY);
        int color = isHovered ? 0xFF0000 : 0x00FF; // Red for hover, blue otherwise

        //Centered text
        guiGraphics.drawString(font, text, x - font.width(text)/2, y, color, false);
    }

    public boolean isMouseOver(Font font, int mouseX, int mouseY) {
        int textWidth = font.width(text);
        // Half the width uses integer division. For a text width of 41 the hit box spans x-20 to
        // x+20, while drawing starts at x-20 and ends at x+21.
        int xStart = x - textWidth / 2;
        int xEnd = x + textWidth / 2;
        int yStart = y;
        int yEnd = y + font.lineHeight;
        return mouseX >= xStart && mouseX <= xEnd && mouseY >= yStart && mouseY <= yEnd;
    }

    public void mouseClicked(Font font, int mouseX, int mouseY, int button) {
        if (isMouseOver(font,mouseX, mouseY) && button == 0 && onClick != null) {
            onClick.accept(this);
        }
    }

    public String getText() {
        return text;
    }
}
