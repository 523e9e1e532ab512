/*
 * Menu slot that accepts only stacks that pass FarmBlockEntity.isValidEnergyItems; taking items
 * out is not restricted here.
 */
package net.sellemex.farming_block.menu.slots;

import net.sellemex.farming_block.entity.FarmBlockEntity;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class Energy extends Slot {
    public Energy(Container container, int index, int x, int y) {
        super(container, index, x, y);
    }

    // Only energy addons
    @Override
    public boolean mayPlace(ItemStack stack) {
        return FarmBlockEntity.isValidEnergyItems(stack);
    }
}
