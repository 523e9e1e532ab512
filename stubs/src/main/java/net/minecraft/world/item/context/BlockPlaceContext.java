// Stand-in for Minecraft's BlockPlaceContext: who places a block, with what, and where.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Player player;
    private final ItemStack itemInHand;
    private final BlockHitResult hitResult;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack itemInHand, BlockHitResult hitResult) {
        this.player = player;
        this.itemInHand = itemInHand;
        this.hitResult = hitResult;
    }

    public Level getLevel() {
        return player.level();
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    // The block beside the clicked face
    public BlockPos getClickedPos() {
        // Always the neighbour of the clicked face, where Minecraft gives the clicked block itself
        // when that block can be replaced.
        return hitResult.getBlockPos().relative(hitResult.getDirection());
    }

    public Direction getHorizontalDirection() {
        return player.getDirection();
    }
}
