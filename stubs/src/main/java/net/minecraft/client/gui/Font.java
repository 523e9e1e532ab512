// Stand-in for Minecraft's Font: 6 px a character, 9 px a line.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }
}
