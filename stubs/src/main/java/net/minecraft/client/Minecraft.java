// Stand-in for Minecraft's client: the window, the font, the current screen and the local player
// (in this single-player stand-in also the server's player), and the block entity render pass.
package net.minecraft.client;

import java.util.concurrent.CompletableFuture;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    private final Window window = new Window(427, 240);
    private final ItemRenderer itemRenderer = new ItemRenderer();
    @Nullable
    public Player player;
    @Nullable
    public Level level;
    @Nullable
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    // Inits the new screen at the window's gui-scaled size; null closes the screen
    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null)
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    // The stand-in client has one thread, so the task runs now
    public CompletableFuture<Void> submitAsync(Runnable task) {
        return CompletableFuture.runAsync(task, Runnable::run);
    }

    // Calls the registered renderer of each block entity in the level
    public void renderLevel(float partialTick) {
        for (BlockEntity blockEntity : level.blockEntities()) {
            BlockEntityRenderer<BlockEntity> renderer = BlockEntityRenderers.get(blockEntity.getType());
            if (renderer != null)
                renderer.render(blockEntity, partialTick, new PoseStack(), new MultiBufferSource() {
                }, 0xF000F0, 0);
        }
    }

    public static class Window {
        private final int width, height;

        Window(int guiScaledWidth, int guiScaledHeight) {
            this.width = guiScaledWidth;
            this.height = guiScaledHeight;
        }

        public int getGuiScaledWidth() {
            return width;
        }

        public int getGuiScaledHeight() {
            return height;
        }
    }
}
