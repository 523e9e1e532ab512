/*
 * Item that, when used, asks the server to open the guide menu through GuideBookMenu.Provider; the
 * client side opens nothing itself.
 */
package net.sellemex.farming_block.items;

import net.sellemex.farming_block.menu.GuideBookMenu;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GuideBookItem extends Item {
    public GuideBookItem(Properties properties) {
        super(properties);
    }

    // Opens the guide on the server, which opens its screen on the client
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (!level.isClientSide) {
            player.openMenu(new GuideBookMenu.Provider());
        }
        // sidedSuccess yields SUCCESS on the client and CONSUME on the server, and the held stack
        // is handed back unchanged.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide);
    }
}
