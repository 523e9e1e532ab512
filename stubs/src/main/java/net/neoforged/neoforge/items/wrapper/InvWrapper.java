// Stand-in for NeoForge's InvWrapper: a whole Container as an item handler.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container container;

    public InvWrapper(Container container) {
        this.container = container;
    }

    // The container slot behind a handler slot
    protected int containerSlot(int slot) {
        return slot;
    }

    protected boolean canInsert(int slot, ItemStack stack) {
        return container.canPlaceItem(containerSlot(slot), stack);
    }

    protected boolean canExtract(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public int getSlots() {
        return container.getContainerSize();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return container.getItem(containerSlot(slot));
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty())
            return ItemStack.EMPTY;
        if (!canInsert(slot, stack))
            return stack;
        ItemStack existing = getStackInSlot(slot);
        // Stacks match by item only, unlike NeoForge, which also requires equal data components,
        // so stacks whose components differ merge here.
        if (!existing.isEmpty() && !ItemStack.isSameItem(existing, stack))
            return stack;
        int room = Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - existing.getCount();
        int moved = Math.min(room, stack.getCount());
        if (moved <= 0)
            return stack;
        if (!simulate) {
            container.setItem(containerSlot(slot), stack.copyWithCount(existing.getCount() + moved));
            container.setChanged();
        }
        return moved == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = getStackInSlot(slot);
        if (amount <= 0 || existing.isEmpty() || !canExtract(slot, existing))
            return ItemStack.EMPTY;
        int taken = Math.min(amount, existing.getCount());
        if (!simulate) {
            container.setItem(containerSlot(slot), taken == existing.getCount() ? ItemStack.EMPTY : existing.copyWithCount(existing.getCount() - taken));
            container.setChanged();
        }
        return existing.copyWithCount(taken);
    }

    @Override
    public int getSlotLimit(int slot) {
        return container.getMaxStackSize();
    }
}
