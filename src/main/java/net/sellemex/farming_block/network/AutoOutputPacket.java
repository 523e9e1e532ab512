/*
 * Empty client-to-server request that toggles auto output on the farm block whose menu the sending
 * player has open. It carries no data, so the codec writes no bytes, and decoding hands back a
 * ready-made instance. The handler defers to the main thread with enqueueWork and does nothing
 * unless the player's open menu is a FarmBlockMenu.
 */
package net.sellemex.farming_block.network;

import net.sellemex.farming_block.menu.FarmBlockMenu;
import net.sellemex.farming_block.util.CallConstants;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record AutoOutputPacket() implements CustomPacketPayload {

    public static final ResourceLocation ID = CallConstants.getLocation("auto_output_packet");
    public static final Type<AutoOutputPacket> TYPE = new Type<>(ID);

    /**
     * A record with no components makes all its instances equal, which the unit codec relies on:
     * it writes nothing and decodes to this single shared instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf ,AutoOutputPacket> CODEC = StreamCodec.unit(new AutoOutputPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static AutoOutputPacket create() {
        return new AutoOutputPacket();
    }

    public void handle(final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            final Player player = ctx.player();
            final AbstractContainerMenu menu = player.containerMenu;

            // The toggle reaches only the block behind the menu the sender is viewing now; if the
            // menu was closed before the packet arrived, nothing happens.
            if (menu instanceof FarmBlockMenu farmMenu) {
                farmMenu.getBlockEntity().toggleAutoOutput();
            }
        });
    }
}
