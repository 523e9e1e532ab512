/*
 * Slot with no placement rule of its own, so it accepts whatever the default Slot accepts.
 */
package net.sellemex.farming_block.menu.slots;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

// Holds the harvest
public class Storage extends Slot {
    public Storage(Container container, int index, int x, int y) {
        super(container, index, x, y);
    }
}
