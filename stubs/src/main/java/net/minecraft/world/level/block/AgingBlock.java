// Stand-in helper for Minecraft's plants that age by one on each random tick (crops, nether wart, stems).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public abstract class AgingBlock extends Block {
    protected AgingBlock() {
        super(Properties.of());
    }

    // A static property, as the state definition is made in Block's constructor
    protected abstract IntegerProperty ageProperty();

    public boolean isMaxAge(BlockState state) {
        return state.getValue(ageProperty()) >= ageProperty().getPossibleValues().size() - 1;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ageProperty());
    }

    @Override
    public boolean isRandomlyTicking(BlockState state) {
        return !isMaxAge(state);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!isMaxAge(state))
            level.setBlock(pos, state.setValue(ageProperty(), state.getValue(ageProperty()) + 1), 2);
    }
}
