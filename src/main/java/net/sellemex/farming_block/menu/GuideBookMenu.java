/*
 * A slotless menu for the guide book that only keeps the player's level, presumably for the
 * screen. Its nested Provider supplies the fixed title and creates the menu when it is opened.
 */
package net.sellemex.farming_block.menu;

import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GuideBookMenu extends AbstractContainerMenu {
    public Level level;

    public GuideBookMenu(int containerId, Inventory inventory) {
        super(FarmingBlockItems.GUIDE_BOOK.get(), containerId);
        this.level = inventory.player.level();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        return null;
    }

    @Override
    public boolean stillValid(Player player) {
        // Always true, so the menu never closes because of distance or a missing block.
        return true;
    }

    /**
     * Supplies a fixed title and builds a fresh menu for each opening.
     */
    public static class Provider implements MenuProvider {
        @Override
        public Component getDisplayName() {
            return Component.literal("Farming Block Guide");
        }

        @Override
        public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
            return new GuideBookMenu(id, inventory);
        }
    }
}
