// Stand-in for Minecraft's AbstractContainerMenu: slots, synced data slots and quick moves.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    private final List<DataRef> dataSlots = new ArrayList<>();
    @Nullable
    private final MenuType<?> menuType;
    public final int containerId;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null)
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        for (int i = 0; i < data.getCount(); i++)
            dataSlots.add(new DataRef(data, i));
    }

    public void setData(int id, int value) {
        dataSlots.get(id).data().set(dataSlots.get(id).index(), value);
    }

    // What the game's container sync sends: every data slot of this menu into the other side's menu
    public void copyDataTo(AbstractContainerMenu client) {
        if (client.containerId != containerId)
            return;
        for (int i = 0; i < dataSlots.size() && i < client.dataSlots.size(); i++)
            client.setData(i, dataSlots.get(i).data().get(dataSlots.get(i).index()));
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    // Merges into stacks of the same item first, then fills empty slots that take it
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
            Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
            ItemStack target = slot.getItem();
            // Items match by item alone, unlike Minecraft, which also requires equal data
            // components before merging.
            if (!target.isEmpty() && ItemStack.isSameItem(stack, target)) {
                int count = Math.min(stack.getCount(), slot.getMaxStackSize(target) - target.getCount());
                if (count > 0) {
                    target.grow(count);
                    stack.shrink(count);
                    slot.setChanged();
                    moved = true;
                }
            }
        }
        // Keeps filling further empty slots, unlike Minecraft, which places into one empty slot
        // and stops.
        for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
            Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
            if (!slot.hasItem() && slot.mayPlace(stack)) {
                int count = Math.min(stack.getCount(), slot.getMaxStackSize(stack));
                slot.set(stack.copyWithCount(count));
                stack.shrink(count);
                moved = true;
            }
        }
        return moved;
    }

    private record DataRef(ContainerData data, int index) {
    }
}
