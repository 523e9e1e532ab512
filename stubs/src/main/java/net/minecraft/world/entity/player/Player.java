// Stand-in for Minecraft's Player: inventory, open menu, view ray and permission level.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    protected final int permissionLevel;
    @Nullable
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    public Player(Level level, int permissionLevel) {
        super(level);
        this.permissionLevel = permissionLevel;
        // Joins the level's player list here; Minecraft's Player constructor does not.
        level.players().add(this);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getSelected();
    }

    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }

    // Walks the view ray from the eyes to the first block that is not air
    public BlockHitResult pick(double distance, float partialTicks, boolean hitFluids) {
        double yaw = Math.toRadians(getYRot()), pitch = Math.toRadians(getXRot());
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        double eyeY = getY() + 1.62;
        BlockPos previous = BlockPos.containing(getX(), eyeY, getZ());
        for (double t = 0; t <= distance; t += 0.01) {
            BlockPos pos = BlockPos.containing(getX() + dx * t, eyeY + dy * t, getZ() + dz * t);
            if (!level().getBlockState(pos).isAir())
                return new BlockHitResult(faceToward(pos, previous), pos);
            previous = pos;
        }
        // A miss ends at the last air block
        return new BlockHitResult(getDirection().getOpposite(), previous);
    }

    // The face toward the cell the ray came from (one of them, when it stepped diagonally)
    private static Direction faceToward(BlockPos pos, BlockPos from) {
        return from.getY() > pos.getY() ? Direction.UP : from.getY() < pos.getY() ? Direction.DOWN
                : Math.abs(from.getX() - pos.getX()) > 0 ? (from.getX() > pos.getX() ? Direction.EAST : Direction.WEST)
                : (from.getZ() > pos.getZ() ? Direction.SOUTH : Direction.NORTH);
    }

    public OptionalInt openMenu(MenuProvider provider) {
        return openMenu(provider, new RegistryFriendlyByteBuf(Unpooled.buffer()));
    }

    // NeoForge's: the position goes to the client menu's factory as extra data
    public OptionalInt openMenu(MenuProvider provider, BlockPos pos) {
        RegistryFriendlyByteBuf data = new RegistryFriendlyByteBuf(Unpooled.buffer());
        data.writeBlockPos(pos);
        return openMenu(provider, data);
    }

    // Makes the server menu; the local player also gets the client menu and its registered screen
    private OptionalInt openMenu(MenuProvider provider, RegistryFriendlyByteBuf data) {
        // Ids never wrap, unlike Minecraft, which cycles them from 1 to 100.
        int id = ++containerCounter;
        AbstractContainerMenu menu = provider.createMenu(id, inventory, this);
        if (menu == null)
            return OptionalInt.empty();
        containerMenu = menu;
        if (Minecraft.getInstance().player == this)
            MenuScreens.create(menu.getType(), Minecraft.getInstance(), id, provider.getDisplayName(), data);
        return OptionalInt.of(id);
    }

    public void closeContainer() {
        // Null here, where Minecraft falls back to the inventory menu.
        containerMenu = null;
    }
}
