/*
 * Carries a map from config key to integer value to the server, which writes the values into
 * Config and saves the spec. On the wire the map is a varint entry count followed by, for each
 * entry, a UTF key and a varint value, and decode rebuilds it as a HashMap. handle defers to the
 * main thread, returns early on the client side or when the sender lacks permission level 2, and
 * otherwise runs saveConfig. saveConfig sets the growth, transfer, capacity and speed groups in
 * turn, then saves the spec.
 */
package net.sellemex.farming_block.network;

import java.util.HashMap;
import java.util.Map;

import net.sellemex.farming_block.config.Config;
import net.sellemex.farming_block.util.CallConstants;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ConfigSavePacket implements CustomPacketPayload {

    public static final ResourceLocation ID = CallConstants.getLocation("config_save");
    public static final Type<ConfigSavePacket> TYPE = new Type<>(ID);
    
    /**
     * Stored by reference as passed to the constructor; the setters below read fifteen fixed keys
     * from it.
     */
    private final Map<String, Integer> configUpdates;

    public static final StreamCodec<RegistryFriendlyByteBuf, ConfigSavePacket> CODEC = StreamCodec.of(
            ConfigSavePacket::encode,
            ConfigSavePacket::decode
    );

    public ConfigSavePacket(final Map<String, Integer> configUpdates) {
        this.configUpdates = configUpdates;
    }


    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static ConfigSavePacket create(final Map<String, Integer> configUpdates) {
        return new ConfigSavePacket(configUpdates);
    }

    public void handle(final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {

            // The type is registered bidirectional, so a copy can arrive on the client; this
            // return keeps the config write on the server only.
            if (ctx.player().level().isClientSide) return;

            // Same permission level as the command that opens the config screen
            if (!ctx.player().hasPermissions(2)) return;

            saveConfig();
        });
    }

    /**
     * All four setter groups run before SPEC.save, so the saved file holds the whole batch of new
     * values.
     */
    private void saveConfig() {
        setGrowth();
        setTransfer();
        setEnergy();
        setSpeed();
        Config.SPEC.save();
    }

    /**
     * Every key read here and in the three setters below is also one that
     * CommandsReg.fetchServerConfig puts into the map it sends; a new config value needs a
     * matching key on both sides.
     */
    private void setGrowth() {
        Config.growth_t0.set(configUpdates.get("growth_t0"));
        Config.growth_t1.set(configUpdates.get("growth_t1"));
        Config.growth_t2.set(configUpdates.get("growth_t2"));
    }

    private void setTransfer() {
        Config.energy_base_transfer.set(configUpdates.get("energy_base_transfer"));
        Config.energy_t0_transfer.set(configUpdates.get("energy_t0_transfer"));
        Config.energy_t1_transfer.set(configUpdates.get("energy_t1_transfer"));
        Config.energy_t2_transfer.set(configUpdates.get("energy_t2_transfer"));
    }

    private void setEnergy() {
        Config.energy_base_capacity.set(configUpdates.get("energy_base_capacity"));
        Config.energy_t0_capacity.set(configUpdates.get("energy_t0_capacity"));
        Config.energy_t1_capacity.set(configUpdates.get("energy_t1_capacity"));
        Config.energy_t2_capacity.set(configUpdates.get("energy_t2_capacity"));
    }

    private void setSpeed() {
        Config.base_speed.set(configUpdates.get("base_speed"));
        Config.speed_t0.set(configUpdates.get("speed_t0"));
        Config.speed_t1.set(configUpdates.get("speed_t1"));
        Config.speed_t2.set(configUpdates.get("speed_t2"));
    }

    /**
     * Example: a map holding only speed_t0=5 encodes as varint 1, then the string "speed_t0", then
     * varint 5.
     */
    private static void encode(final RegistryFriendlyByteBuf buf, final ConfigSavePacket packet) {
        buf.writeVarInt(packet.configUpdates.size());
        for (final Map.Entry<String, Integer> entry : packet.configUpdates.entrySet()) {
            buf.writeUtf(entry.getKey());
            buf.writeVarInt(entry.getValue());
        }
    }

    /**
     * Reads in exactly the order encode writes; if a key appears twice, put keeps the later value.
     */
    private static ConfigSavePacket decode(final RegistryFriendlyByteBuf buf) {
        final int size = buf.readVarInt();
        final Map<String, Integer> configUpdates = new HashMap<>();

        for (int i = 0; i < size; i++) {
            final String key = buf.readUtf();
            final int value = buf.readVarInt();
            configUpdates.put(key, value);
        }

        return new ConfigSavePacket(configUpdates);
    }

    
}
