// Stand-in for Minecraft's FurnaceBlock: only its FACING property, which orientable blocks share.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class FurnaceBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
}
