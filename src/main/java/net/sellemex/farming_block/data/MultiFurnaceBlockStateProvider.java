/*
 * Generates the blockstate and model files for the farm block. Each horizontal facing maps to the
 * same orientable model, turned about the vertical axis, and the item model reuses that model.
 */
package net.sellemex.farming_block.data;

import net.sellemex.farming_block.FarmingBlock;
import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.minecraft.core.Direction;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FurnaceBlock;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredHolder;

public class MultiFurnaceBlockStateProvider extends BlockStateProvider {
    public MultiFurnaceBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, FarmingBlock.MODID, exFileHelper);
    }
    @Override
    protected void registerStatesAndModels() {
        customStation(FarmingBlockItems.FARMIN_BLOCK, "farmin_block");
    }
    private void customStation(DeferredHolder<Block, ? extends Block> block, String name){
        getVariantBuilder(block.get()).forAllStates(state -> {
            // The block must have FurnaceBlock.FACING, or getValue throws.
            Direction direction = state.getValue(FurnaceBlock.FACING);

            // Rotation is measured from north; for example EAST gives y = 90 and SOUTH gives 180,
            // and any other value keeps 0.
            int y = 0;
            switch (direction) {
                case SOUTH -> {y = 180;}
                case WEST -> {y = 270;}
                case NORTH -> {y = 0;}
                case EAST -> {y = 90;}
            }
            // The side texture is used for both the sides and the front, with its own top. Because
            // the model name is the same for every state, one model file is shared.
            return new ConfiguredModel[] {new ConfiguredModel(models().orientable(name,
                    ResourceLocation.fromNamespaceAndPath(FarmingBlock.MODID, "block/farmin_block_side"),
                    ResourceLocation.fromNamespaceAndPath(FarmingBlock.MODID, "block/farmin_block_side"),
                    ResourceLocation.fromNamespaceAndPath(FarmingBlock.MODID, "block/farmin_block_top")),
                    0, y, false)};
        });
        // The item uses the same model without rotation, so it shows the block facing north.
        simpleBlockItem(block.get(), models().orientable(name,
                ResourceLocation.fromNamespaceAndPath(FarmingBlock.MODID,"block/farmin_block_side"),
                ResourceLocation.fromNamespaceAndPath(FarmingBlock.MODID, "block/farmin_block_side"),
                ResourceLocation.fromNamespaceAndPath(FarmingBlock.MODID, "block/farmin_block_top")));
    }
}
