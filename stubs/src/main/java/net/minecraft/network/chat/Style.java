// Stand-in for Minecraft's Style: the colour of a text component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(Integer color) {
    public static final Style EMPTY = new Style(null);

    public Style withColor(ChatFormatting formatting) {
        return new Style(formatting.getColor());
    }

    public Integer getColor() {
        return color;
    }
}
