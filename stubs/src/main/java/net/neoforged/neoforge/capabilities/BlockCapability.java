// Stand-in for NeoForge's BlockCapability: answered by the providers registered for each block.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BlockCapability<T, C> {
    private final ResourceLocation name;
    private final Map<Block, IBlockCapabilityProvider<T, C>> providers = new HashMap<>();

    BlockCapability(ResourceLocation name) {
        this.name = name;
    }

    void register(Block block, IBlockCapabilityProvider<T, C> provider) {
        // Only one provider per block is allowed here, and a second one throws, unlike NeoForge,
        // which keeps a list of providers and returns the first non-null answer.
        if (providers.putIfAbsent(block, provider) != null)
            throw new IllegalStateException("Duplicate provider of " + name + " for " + block);
    }

    public boolean isRegistered(Block block) {
        return providers.containsKey(block);
    }

    @Nullable
    public T getCapability(Level level, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, C context) {
        IBlockCapabilityProvider<T, C> provider = providers.get(state.getBlock());
        return provider == null ? null : provider.getCapability(level, pos, state, blockEntity, context);
    }
}
