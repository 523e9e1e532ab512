// Stand-in for Minecraft's StemBlock (melon and pumpkin stems): ages 0-7 on random ticks, drops nothing.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class StemBlock extends AgingBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    @Override
    protected IntegerProperty ageProperty() {
        return AGE;
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state) {
        return List.of();
    }
}
