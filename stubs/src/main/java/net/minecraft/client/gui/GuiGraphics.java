// Stand-in for Minecraft's GuiGraphics: records what is drawn so it can be read, and reports a blit of a
// texture that is not among the resources, as the game's missing-texture check would.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.joml.Vector3f;

public class GuiGraphics {
    public final List<Text> strings = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<ResourceLocation> missingTextures = new ArrayList<>();
    public final List<List<String>> tooltips = new ArrayList<>();
    public final List<Drawn> items = new ArrayList<>();
    public final List<int[]> fills = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public record Text(String text, int x, int y, int color) {
    }

    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    public record Drawn(ItemStack stack, int x, int y) {
    }

    public PoseStack pose() {
        return pose;
    }

    private Vector3f at(float x, float y) {
        return pose.last().pose().transformPosition(new Vector3f(x, y, 0));
    }

    public void drawString(Font font, String text, float x, float y, int color, boolean dropShadow) {
        Vector3f p = at(x, y);
        strings.add(new Text(text, Math.round(p.x), Math.round(p.y), color));
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x, y, color, true);
        return x + font.width(text.getString());
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x - font.width(text.getString()) / 2f, y, color, true);
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        if (GuiGraphics.class.getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()) == null) {
            System.err.println("Missing texture: " + texture);
            missingTextures.add(texture);
        }
        Vector3f p = at(x, y);
        blits.add(new Blit(texture, Math.round(p.x), Math.round(p.y), u, v, width, height));
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        // Corners are stored as given, without the pose transform; the game's fill applies the
        // current pose.
        fills.add(new int[] { minX, minY, maxX, maxY, color });
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        // Only the text is kept and the mouse position is ignored, while the game draws the box at
        // the mouse.
        tooltips.add(List.of(text.getString()));
    }

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        tooltips.add(stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList());
    }

    public void renderItem(ItemStack stack, int x, int y) {
        Vector3f p = at(x, y);
        items.add(new Drawn(stack, Math.round(p.x), Math.round(p.y)));
    }

    // The count of a stack of more than one
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        // Only the count is drawn here; the game also draws the durability bar and the cooldown
        // overlay.
        if (stack.getCount() > 1)
            drawString(font, String.valueOf(stack.getCount()), x + 17 - font.width(String.valueOf(stack.getCount())), y + 9, 0xFFFFFF, true);
    }
}
