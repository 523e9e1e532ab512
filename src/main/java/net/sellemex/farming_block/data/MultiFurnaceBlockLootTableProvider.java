/*
 * Builds block loot tables in which the farm block drops itself when broken.
 */
package net.sellemex.farming_block.data;

import java.util.Set;

import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;

public class MultiFurnaceBlockLootTableProvider extends BlockLootSubProvider {
    protected MultiFurnaceBlockLootTableProvider(HolderLookup.Provider registries) {
        // The empty set means no items are marked explosion-resistant; enabling all feature flags
        // keeps every block eligible.
        super(Set.of(), FeatureFlags.REGISTRY.allFlags(), registries);
    }

    @Override
    protected void generate() {
        dropSelfTieredItem(FarmingBlockItems.FARMIN_BLOCK);
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Lists every entry in BLOCKS, and the base class expects a table for each block listed
        // here.
        return FarmingBlockItems.BLOCKS.getEntries().stream().map(Holder::value)::iterator;
    }
    private void dropSelfTieredItem(DeferredHolder<Block, ? extends Block> block){
        dropSelf(block.value());
    }
}
