/*
 * Defines a block that carries a horizontal facing taken from the furnace property and owns a
 * FarmBlockEntity at its position. Placement turns the block toward the placing player. Only on
 * the server, and only for the registered FARMIN_BLOCK_TILE type, does it hand out the entity's
 * static tick method. A right-click with an empty hand makes the server open the entity's menu and
 * passes the position along with it.
 */
package net.sellemex.farming_block.blocks;

import net.sellemex.farming_block.entity.FarmBlockEntity;
import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

public class FarminBlock extends Block implements EntityBlock {
    // The same property the block state provider reads
    public static final DirectionProperty FACING = FurnaceBlock.FACING;

    public FarminBlock() {
        super(Properties.of());
        // The property must first be added in createBlockStateDefinition, because setValue throws
        // IllegalArgumentException for a property the state does not have.
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    // Faces the player who places it
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The opposite of the player's horizontal direction is used, so a player looking north
        // places a block facing south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FarmBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returning null means nothing ticks: the client never runs farm logic, and any other
        // entity type gets no ticker.
        if (level.isClientSide || type != FarmingBlockItems.FARMIN_BLOCK_TILE.get())
            return null;
        // The method reference is first typed to FarmBlockEntity and then cast unchecked to T,
        // which holds only because the type check above has passed.
        return (BlockEntityTicker<T>) (BlockEntityTicker<FarmBlockEntity>) FarmBlockEntity::tick;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The pattern match skips a missing or foreign block entity; the position goes with the
        // menu so the client side can find the same entity.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof FarmBlockEntity farmBlockEntity) {
            player.openMenu(farmBlockEntity, pos);
        }
        // On the client this reports success, which swings the arm; on the server it reports
        // consume.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
