/*
 * Slot that admits a stack only while the static FarmingBlock.impatientTorch flag is set and
 * FarmBlockEntity.isValidGrowthItems accepts it.
 */
package net.sellemex.farming_block.menu.slots;

import net.sellemex.farming_block.FarmingBlock;
import net.sellemex.farming_block.entity.FarmBlockEntity;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class Growth extends Slot {
    public Growth(Container container, int index, int x, int y) {
        super(container, index, x, y);
    }

    // Only growth addons, and only with Impatient Torch installed
    @Override
    public boolean mayPlace(ItemStack stack) {
        // Because of short-circuiting, the item check is skipped entirely while the flag is false.
        return FarmingBlock.impatientTorch && FarmBlockEntity.isValidGrowthItems(stack);
    }
}
