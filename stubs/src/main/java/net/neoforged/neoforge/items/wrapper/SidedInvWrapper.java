// Stand-in for NeoForge's SidedInvWrapper: the slots a WorldlyContainer offers through one face, under its face rules.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;

public class SidedInvWrapper extends InvWrapper {
    private final WorldlyContainer container;
    private final Direction side;

    public SidedInvWrapper(WorldlyContainer container, Direction side) {
        super(container);
        this.container = container;
        this.side = side;
    }

    @Override
    protected int containerSlot(int slot) {
        // An index past the face's slots throws here, while NeoForge's wrapper treats it as an
        // empty slot.
        return container.getSlotsForFace(side)[slot];
    }

    @Override
    protected boolean canInsert(int slot, ItemStack stack) {
        return container.canPlaceItemThroughFace(containerSlot(slot), stack, side) && super.canInsert(slot, stack);
    }

    @Override
    protected boolean canExtract(int slot, ItemStack stack) {
        return container.canTakeItemThroughFace(containerSlot(slot), stack, side);
    }

    @Override
    public int getSlots() {
        return container.getSlotsForFace(side).length;
    }
}
