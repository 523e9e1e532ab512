/*
 * Adds the farm block to the pickaxe-mineable block tag during data generation.
 */
package net.sellemex.farming_block.data;

import java.util.concurrent.CompletableFuture;

import net.sellemex.farming_block.FarmingBlock;
import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class MultiFurnaceBlockTagProvider extends BlockTagsProvider {
    public MultiFurnaceBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, FarmingBlock.MODID, existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {

        // Membership in this tag makes a pickaxe the effective tool for breaking the block.
        this.tag(BlockTags.MINEABLE_WITH_PICKAXE).add(FarmingBlockItems.FARMIN_BLOCK.value());
    }
}
