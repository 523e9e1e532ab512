/*
 * Server-to-client payload that carries the current config values as a string-to-integer map, so
 * the client can open the config screen with those values filled in. It uses the same wire format
 * as ConfigSavePacket: a varint count, then a UTF key and a varint value per entry. handle calls
 * openConfigScreen directly, and that method moves the work to the client thread with submitAsync
 * before building and showing the screen.
 */
package net.sellemex.farming_block.network;

import java.util.HashMap;
import java.util.Map;

import net.sellemex.farming_block.screen.FarmingBlockConfigScreen;
import net.sellemex.farming_block.util.CallConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class OpenConfigScreen implements CustomPacketPayload {

    public static final ResourceLocation ID = CallConstants.getLocation("open_config_screen");
    public static final Type<OpenConfigScreen> TYPE = new Type<>(ID);
    private final Map<String, Integer> configData;

    public static final StreamCodec<RegistryFriendlyByteBuf, OpenConfigScreen> CODEC = StreamCodec.of(
            OpenConfigScreen::encode,
            OpenConfigScreen::decode
    );
    
    /**
     * Private, so instances come only from create or decode.
     */
    private OpenConfigScreen(Map<String, Integer> configData) {
        this.configData = configData;
    }
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static OpenConfigScreen create(Map<String, Integer> configData) {
        return new OpenConfigScreen(configData);
    }

    /**
     * There is no enqueueWork here; the thread switch happens inside openConfigScreen.
     */
    public void handle(final IPayloadContext ctx) {
        this.openConfigScreen();
    }

    /**
     * Marked client-only because it touches the Minecraft client class.
     */
    @OnlyIn(Dist.CLIENT)
    private void openConfigScreen() {
        final Minecraft mc = Minecraft.getInstance();
        // Screens are set on the client's main thread, so creating and showing the screen is
        // queued there.
        mc.submitAsync(() -> {
            final FarmingBlockConfigScreen screen = new FarmingBlockConfigScreen(this.configData);
            mc.setScreen(screen);
        });
    }

    /**
     * Example: a map with base_speed=20 writes varint 1, the string "base_speed", then varint 20.
     */
    private static void encode(final RegistryFriendlyByteBuf buf, final OpenConfigScreen packet) {
        buf.writeVarInt(packet.configData.size());
        for (final Map.Entry<String, Integer> entry : packet.configData.entrySet()) {
            buf.writeUtf(entry.getKey());
            buf.writeVarInt(entry.getValue());
        }
    }

    /**
     * Mirrors encode's order; a repeated key keeps its last value.
     */
    private static OpenConfigScreen decode(final RegistryFriendlyByteBuf buf) {
        final int size = buf.readVarInt();
        final Map<String, Integer> configUpdates = new HashMap<>();

        for (int i = 0; i < size; i++) {
            final String key = buf.readUtf();
            final int value = buf.readVarInt();
            configUpdates.put(key, value);
        }

        return new OpenConfigScreen(configUpdates);
    }

}
