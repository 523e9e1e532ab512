// Stand-in for Minecraft's CropBlock: ages 0-7 on random ticks; ripe it drops its produce and its seed.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;
    private final Supplier<ItemLike> seed;
    private final Supplier<ItemLike> produce;

    public CropBlock(Supplier<ItemLike> seed, Supplier<ItemLike> produce) {
        super(Properties.of());
        this.seed = seed;
        this.produce = produce;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    public boolean isMaxAge(BlockState state) {
        return state.getValue(AGE) >= 7;
    }

    protected ItemLike getBaseSeedId() {
        return seed.get();
    }

    @Override
    public boolean isRandomlyTicking(BlockState state) {
        return !isMaxAge(state);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!isMaxAge(state))
            level.setBlock(pos, state.setValue(AGE, state.getValue(AGE) + 1), 2);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state) {
        ItemStack seedStack = new ItemStack(getBaseSeedId());
        return isMaxAge(state) ? List.of(new ItemStack(produce.get()), seedStack) : List.of(seedStack);
    }
}
