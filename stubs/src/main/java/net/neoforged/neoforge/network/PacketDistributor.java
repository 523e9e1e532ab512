// Stand-in for NeoForge's PacketDistributor: encodes a payload with its codec, decodes it on the other
// side and calls its handler with the player (client and server share one player here).
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        send(payload, true, Minecraft.getInstance().player);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        send(payload, false, player);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(CustomPacketPayload payload, boolean toServer, Player player) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.REGISTERED.get(payload.type().id());
        if (registration == null)
            throw new IllegalStateException("Unregistered payload " + payload.type().id());
        if (toServer ? !registration.toServer() : !registration.toClient())
            throw new UnsupportedOperationException("Payload " + payload.type().id() + " can't be sent " + (toServer ? "to the server" : "to the client"));
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(buffer, (T) payload);
        // The payload is encoded, decoded and handled at once inside this call, with no packet
        // sent, while NeoForge delivers it to the other side to be handled later.
        T received = registration.codec().decode(buffer);
        registration.handler().handle(received, new IPayloadContext() {
            @Override
            public Player player() {
                return player;
            }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                // The task runs at once on the calling thread, while NeoForge queues it on the
                // receiving side's main thread.
                return CompletableFuture.runAsync(task, Runnable::run);
            }
        });
    }
}
