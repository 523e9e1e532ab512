// Stand-in for Minecraft's NetherWartBlock: ages 0-3 on random ticks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Ages every random tick, not one in ten.
 */
public class NetherWartBlock extends AgingBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_3;

    @Override
    protected IntegerProperty ageProperty() {
        return AGE;
    }
}
