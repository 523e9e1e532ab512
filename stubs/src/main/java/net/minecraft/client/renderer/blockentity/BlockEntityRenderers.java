// Stand-in for Minecraft's BlockEntityRenderers: the renderer registered for each block entity type.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.jetbrains.annotations.Nullable;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> RENDERERS = new HashMap<>();

    public static <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    public static boolean hasRenderer(BlockEntityType<?> type) {
        return PROVIDERS.containsKey(type);
    }

    // Made once, on first use, as the game makes them when resources load
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRenderer<T> get(BlockEntityType<?> type) {
        BlockEntityRendererProvider<?> provider = PROVIDERS.get(type);
        if (provider == null)
            return null;
        // The context passed here is empty, whereas Minecraft's carries the dispatchers, models
        // and font that renderers are built with.
        return (BlockEntityRenderer<T>) RENDERERS.computeIfAbsent(type, t -> provider.create(new BlockEntityRendererProvider.Context()));
    }
}
