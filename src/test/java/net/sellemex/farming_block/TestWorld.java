/*
 * Gives tests one level, one player and a fixed farm position, with helpers that place the farm
 * block, fill the layer above it, push energy in, advance ticks and count items. The constructor
 * rebinds the client singleton's player and level to these objects and closes any open screen, so
 * client-side code never sees a previous test's world. The energy and storage helpers look the
 * capability up again at pos on each call with a null side, so they always reflect the block
 * currently there.
 */
package net.sellemex.farming_block;

import net.sellemex.farming_block.entity.FarmBlockEntity;
import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;

// A fresh world with the mod loaded once, one player south of the farm position looking at it
public class TestWorld {
    public final ServerLevel level = new ServerLevel(42);
    public final ServerPlayer player;
    public final BlockPos pos = new BlockPos(0, 64, 0);

    public TestWorld(int permissionLevel) {
        Main.load();
        player = new ServerPlayer(level, permissionLevel);
        // The centre of block (0,64,3) with yaw 180 gives Direction.fromYRot floor(180/90+0.5)=2,
        // which is NORTH, toward pos at z 0. Pitch 30 tilts the view down onto it.
        player.moveTo(0.5, 64, 3.5, 180, 30);
        // The singleton outlives each test, so without this rebinding a screen opened by the mod
        // would read an earlier test's player and level.
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().level = level;
        Minecraft.getInstance().setScreen(null);
    }

    public FarmBlockEntity placeFarm() {
        // Flag 3 notifies neighbours and sends the change to clients. The cast throws if the block
        // at pos makes a different block entity type.
        level.setBlock(pos, FarmingBlockItems.FARMIN_BLOCK.get().defaultBlockState(), 3);
        return (FarmBlockEntity) level.getBlockEntity(pos);
    }

    // The state on every block of the 3x3 above the farm
    public void plant(BlockState state) {
        // With x and z each in -1..1 at y+1, this covers the nine positions from (-1,65,-1) to
        // (1,65,1).
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++)
                level.setBlock(pos.offset(x, 1, z), state, 3);
    }

    public IEnergyStorage energy() {
        return level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, null);
    }

    public void power(int times) {
        for (int i = 0; i < times; i++)
            energy().receiveEnergy(Integer.MAX_VALUE, false);
    }

    public void tick(int ticks) {
        // Each iteration is one level tick, so zero or a negative count does nothing.
        for (int i = 0; i < ticks; i++)
            level.tick();
    }

    public int count(IItemHandler handler, net.minecraft.world.item.Item item) {
        int count = 0;
        // Adds up every slot holding the item, so a split stack counts in full; for example, 64 in
        // one slot and 10 in another give 74.
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            ItemStack stack = handler.getStackInSlot(slot);
            if (stack.is(item))
                count += stack.getCount();
        }
        return count;
    }

    public IItemHandler storage() {
        return level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
    }
}
