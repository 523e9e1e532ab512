// Stand-in for Minecraft's ServerLevel: the level whose tick advances time, runs block entity tickers
// and copies open menus' data slots to the client menus, as the game's container sync does.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public ServerLevel(long seed) {
        super(false, seed);
    }

    /**
     * Ticks no entities, weather or scheduled block updates, unlike Minecraft; only time, block
     * entity tickers and menu data advance.
     */
    public void tick() {
        gameTime++;
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockState state = getBlockState(blockEntity.getBlockPos());
            if (getBlockEntity(blockEntity.getBlockPos()) == blockEntity && state.getBlock() instanceof EntityBlock block)
                tickBlockEntity(block, state, blockEntity);
        }
        for (Player player : players()) {
            if (player.containerMenu != null && Minecraft.getInstance().player == player
                    && Minecraft.getInstance().screen instanceof MenuAccess<?> access)
                player.containerMenu.copyDataTo(access.getMenu());
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(EntityBlock block, BlockState state, T blockEntity) {
        BlockEntityTicker<T> ticker = block.getTicker(this, state, (BlockEntityType<T>) blockEntity.getType());
        if (ticker != null)
            ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
    }
}
