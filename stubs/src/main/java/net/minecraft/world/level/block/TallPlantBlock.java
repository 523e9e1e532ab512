// Stand-in for Minecraft's sugar cane and cactus: a random tick grows the column by one block, up to three.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class TallPlantBlock extends Block {
    public TallPlantBlock() {
        super(Properties.of());
    }

    @Override
    public boolean isRandomlyTicking(BlockState state) {
        return true;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockPos bottom = pos;
        while (level.getBlockState(bottom.below()).getBlock() == this)
            bottom = bottom.below();
        BlockPos top = pos;
        while (level.getBlockState(top.above()).getBlock() == this)
            top = top.above();
        // Grows on every random tick, with no age count or soil check as Minecraft's cane and
        // cactus have.
        if (top.getY() - bottom.getY() + 1 < 3 && level.getBlockState(top.above()).isAir())
            level.setBlock(top.above(), defaultBlockState(), 3);
    }
}
