/*
 * Menu slot that accepts only stacks that pass FarmBlockEntity.isValidRangeItems; taking items out
 * is not restricted here.
 */
package net.sellemex.farming_block.menu.slots;

import net.sellemex.farming_block.entity.FarmBlockEntity;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class Range extends Slot {
    public Range(Container container, int index, int x, int y) {
        super(container, index, x, y);
    }

    // Only range addons
    @Override
    public boolean mayPlace(ItemStack stack) {
        return FarmBlockEntity.isValidRangeItems(stack);
    }
}
