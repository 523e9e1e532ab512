// Stand-in for NeoForge's IContainerFactory: makes a client menu, given the extra data the server sent.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public interface IContainerFactory<T extends AbstractContainerMenu> extends MenuType.MenuSupplier<T> {
    T create(int windowId, Inventory inventory, RegistryFriendlyByteBuf data);

    // MenuType.create hands a factory the data the server sent; this form, with none, only fills MenuSupplier
    @Override
    default T create(int windowId, Inventory inventory) {
        return create(windowId, inventory, new RegistryFriendlyByteBuf(Unpooled.buffer()));
    }
}
