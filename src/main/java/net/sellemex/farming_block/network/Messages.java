/*
 * Registers the mod's four payload types with NeoForge under network version "1.0", marked
 * optional, and wraps PacketDistributor for sending. Every handler hands the context to the
 * packet's own handle method. AutoOutputPacket and SplitItemsPacket are accepted only by the
 * server. OpenConfigScreen and ConfigSavePacket are registered in both directions, so their handle
 * methods run on whichever side receives them.
 */
package net.sellemex.farming_block.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class Messages {

    @SubscribeEvent
    public static void onRegisterPayloadHandler(final RegisterPayloadHandlersEvent event) {

        // optional() lets a connection proceed when the other side does not have this channel,
        // rather than being rejected.
        final PayloadRegistrar registrar = event.registrar("farming_block")
                .versioned("1.0").optional();

        registrar.playToServer(
                AutoOutputPacket.TYPE,
                AutoOutputPacket.CODEC,
                (packet, ctx) -> packet.handle(ctx));

        registrar.playBidirectional( 
                OpenConfigScreen.TYPE, 
                OpenConfigScreen.CODEC,
                (packet,ctx) -> packet.handle(ctx));

        registrar.playBidirectional(ConfigSavePacket.TYPE,
                ConfigSavePacket.CODEC,
                (packet,ctx) -> packet.handle(ctx));

        registrar.playToServer(SplitItemsPacket.TYPE,
                SplitItemsPacket.CODEC,
                (packet, ctx) -> packet.handle(ctx));
    }

    public static <MSG extends CustomPacketPayload> void sendToServer(MSG message) {
        PacketDistributor.sendToServer(message);
    }

    /**
     * Only swaps the argument order to match PacketDistributor.sendToPlayer.
     */
    public static <MSG extends CustomPacketPayload> void sendToPlayer(MSG message, ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, message);
    }

}
