/*
 * Network payload that carries a single tier id string. Its type is keyed by the
 * split_items_packet location, and CODEC writes and reads that one string, so both sides rebuild
 * an equal record.
 */
package net.sellemex.farming_block.network;

import net.sellemex.farming_block.util.CallConstants;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SplitItemsPacket(String tierId) implements CustomPacketPayload {

    public static final ResourceLocation ID = CallConstants.getLocation("split_items_packet");
    public static final CustomPacketPayload.Type<SplitItemsPacket> TYPE =
            new CustomPacketPayload.Type<>(ID);

    /**
     * The composite has one field: encoding reads tierId through the accessor and writes it as
     * UTF-8, and decoding passes the string it reads back to the canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SplitItemsPacket> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8,
                    SplitItemsPacket::tierId,
                    SplitItemsPacket::new
            );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // Returning the shared TYPE lets the network layer match this payload to the codec
        // registered under the same id.
        return TYPE;
    }

    // Factory method para conveniência
    public static SplitItemsPacket create(String tierId) {
        return new SplitItemsPacket(tierId);
    }


    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            var player = ctx.player();
        });
    }
}
