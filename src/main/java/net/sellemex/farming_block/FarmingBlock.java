/*
 * Serves as the mod's entry point. The constructor registers the common config and adds listeners
 * on the mod event bus for screens, renderers, data generation, capabilities and network messages.
 * It also sets up the item, addon and creative-tab registries and records whether two other mods
 * are present. It then registers the instance on the game event bus. The capability listener
 * exposes the farm block's energy storage and item inventory to other blocks and mods.
 */
package net.sellemex.farming_block;

import com.mojang.logging.LogUtils;

import net.sellemex.farming_block.config.Config;
import net.sellemex.farming_block.data.DataGenerators;
import net.sellemex.farming_block.entity.FarmBlockEntity;
import net.sellemex.farming_block.events.ModRenderers;
import net.sellemex.farming_block.events.ScreenEvents;
import net.sellemex.farming_block.network.Messages;
import net.sellemex.farming_block.registries.AddonItems;
import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.sellemex.farming_block.registries.FarmingBlockTabs;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;

import org.slf4j.Logger;

@Mod(FarmingBlock.MODID)
public class FarmingBlock {
    public static final String MODID = "farming_block";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final boolean DEBUG = false;


    /**
     * Set only in the constructor from ModList, so they stay false when the matching mod is absent
     * and are fixed for the session.
     */
    public static boolean impatientTorch = false;
    public static boolean mysticalAg = false;

    public FarmingBlock(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        modEventBus.addListener(this::commonSetup);

        // ModList is already populated while mods are being constructed, so these checks can run
        // here rather than in a setup event.
        if (isModLoaded("impatient"))
            impatientTorch = true;
        if (isModLoaded("mysticalagriculture"))
            mysticalAg = true;
        modEventBus.addListener(ScreenEvents::init);
        modEventBus.addListener(ModRenderers::init);
        modEventBus.addListener(DataGenerators::gatherData);
        modEventBus.addListener(this::registerCapabilities);
        modEventBus.register(Messages.class);
        FarmingBlockItems.init(modEventBus);
        AddonItems.init(modEventBus);
        FarmingBlockTabs.register(modEventBus);

        // This puts the instance on the game bus, which is how the @SubscribeEvent
        // onServerStarting handler is reached; the listeners above only go to the mod bus.
        NeoForge.EVENT_BUS.register(this);
    }

    private boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The cast assumes every block entity at this block is a FarmBlockEntity; any other type
        // would throw ClassCastException when the capability is queried.
        event.registerBlock(Capabilities.EnergyStorage.BLOCK,
                (level, pos, state, be, side) -> ((FarmBlockEntity) be).energyStorage,
                FarmingBlockItems.FARMIN_BLOCK.get());
        // Unsided access gets the whole inventory; sided access goes through the block entity's slot rules
        event.registerBlock(Capabilities.ItemHandler.BLOCK,
                (level, pos, state, be, side) -> {
                    // Both casts need the block entity to implement Container and
                    // WorldlyContainer, and a fresh wrapper is built on each query.
                    return side == null ? new InvWrapper((Container) be) : new SidedInvWrapper((WorldlyContainer) be, side);
                },
                FarmingBlockItems.FARMIN_BLOCK.get());
    }

}
