// Stand-in for NeoForge's ItemHandlerHelper.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    // Tops up stacks of the same item first, then fills empty slots; returns what did not fit
    public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
        ItemStack remaining = stack.copy();
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < handler.getSlots() && !remaining.isEmpty(); slot++) {
                ItemStack inSlot = handler.getStackInSlot(slot);
                if (pass == 0 ? !inSlot.isEmpty() && ItemStack.isSameItem(inSlot, remaining) : inSlot.isEmpty())
                    remaining = handler.insertItem(slot, remaining, simulate);
            }
        }
        return remaining.isEmpty() ? ItemStack.EMPTY : remaining;
    }
}
