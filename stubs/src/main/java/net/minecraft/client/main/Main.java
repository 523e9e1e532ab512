// Stand-in for Minecraft's client main (the README's start command): loads the mods as FML does, then opens
// a small world with one player, prints what the mods registered and runs one short example.
package net.minecraft.client.main;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
    private static final List<ModContainer> MODS = new ArrayList<>();
    private static MinecraftServer server;

    public static void main(String[] args) {
        load();
        // Printing the registrations and running the farm example belong to this class alone; the
        // game's client main opens the game window instead.
        printRegistrations();
        runExample();
    }

    public static List<ModContainer> mods() {
        return MODS;
    }

    // Once per JVM: construct each @Mod with its bus and container, register @EventBusSubscriber classes,
    // then post the registry and setup events in the game's order
    public static synchronized MinecraftServer load() {
        if (server != null)
            return server;
        // The vanilla blocks and items register first, as the game's bootstrap does
        Block bootstrapBlocks = Blocks.AIR;
        Object bootstrapItems = Items.AIR;
        try {
            for (Map.Entry<String, Path> mod : ModList.get().roots().entrySet()) {
                IEventBus bus = BusBuilder.builder().build();
                ModContainer container = new ModContainer(mod.getKey(), bus);
                MODS.add(container);
                List<Class<?>> classes = modClasses(mod.getValue());
                for (Class<?> type : classes) {
                    Mod annotation = type.getAnnotation(Mod.class);
                    // Only a constructor that takes exactly (IEventBus, ModContainer) is tried;
                    // FML also accepts other shapes, such as no arguments, or any mix of bus,
                    // container and Dist.
                    if (annotation != null && annotation.value().equals(mod.getKey()))
                        type.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, container);
                }
                for (Class<?> type : classes) {
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    // The subscriber's value() sides are not checked here; FML skips a class whose
                    // Dist list leaves out the running side.
                    if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(mod.getKey())))
                        (subscriber.bus() == EventBusSubscriber.Bus.MOD ? bus : NeoForge.EVENT_BUS).register(type);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to load the mods", e);
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES)
            postToMods(new RegisterEvent(registry.key()));
        RegisterCapabilitiesEvent capabilities = new RegisterCapabilitiesEvent();
        // NeoForge's own item handler for plain vanilla containers
        capabilities.registerBlock(Capabilities.ItemHandler.BLOCK, (level, pos, state, be, side) -> be instanceof Container container ? new InvWrapper(container) : null, Blocks.CHEST);
        postToMods(capabilities);
        postToMods(new RegisterPayloadHandlersEvent());
        postToMods(new RegisterMenuScreensEvent());
        postToMods(new EntityRenderersEvent.RegisterRenderers());
        postToMods(new FMLCommonSetupEvent());
        server = new MinecraftServer();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        return server;
    }

    private static void postToMods(Event event) {
        for (ModContainer container : MODS)
            container.getEventBus().post(event);
    }

    // The mod's own classes under its root, without the game's packages
    private static List<Class<?>> modClasses(Path root) throws ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                if (!name.startsWith("net.minecraft.") && !name.startsWith("net.neoforged.") && !name.startsWith("com.mojang."))
                    classes.add(Class.forName(name, false, Main.class.getClassLoader()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return classes;
    }

    private static void printRegistrations() {
        for (ModContainer mod : MODS) {
            System.out.println("Mod " + mod.getModId() + " loaded");
            for (Registry<?> registry : BuiltInRegistries.REGISTRIES)
                System.out.println("  " + registry.key().location().getPath() + ": " + ids(registry.keySet(), mod));
            System.out.println("  payloads: " + ids(PayloadRegistrar.REGISTERED.keySet(), mod));
            for (ResourceLocation id : ids(BuiltInRegistries.BLOCK.keySet(), mod)) {
                Block block = BuiltInRegistries.BLOCK.get(id);
                System.out.println("  capabilities of " + id + ": energy " + Capabilities.EnergyStorage.BLOCK.isRegistered(block)
                        + ", items " + Capabilities.ItemHandler.BLOCK.isRegistered(block));
            }
            for (ResourceLocation id : ids(BuiltInRegistries.MENU.keySet(), mod))
                System.out.println("  screen for menu " + id + ": " + MenuScreens.hasScreen(BuiltInRegistries.MENU.get(id)));
            for (ResourceLocation id : ids(BuiltInRegistries.CREATIVE_MODE_TAB.keySet(), mod)) {
                CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
                System.out.println("  creative tab " + id + ": \"" + tab.getDisplayName().getString() + "\", icon " + tab.getIconItem() + ", " + tab.getDisplayItems().size() + " items");
            }
            for (ResourceLocation id : ids(BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet(), mod))
                System.out.println("  renderer for " + id + ": " + BlockEntityRenderers.hasRenderer(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id)));
        }
        System.out.println("Commands: " + server.getCommands().getDispatcher().getRoots().keySet());
    }

    private static List<ResourceLocation> ids(java.util.Collection<ResourceLocation> ids, ModContainer mod) {
        return ids.stream().filter(id -> id.getNamespace().equals(mod.getModId())).toList();
    }

    // A powered Farming Block among ripe wheat, ticked until it harvests
    private static void runExample() {
        Block farmingBlock = BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("farming_block", "farmin_block"));
        if (farmingBlock == null)
            return;
        ServerLevel level = new ServerLevel(0);
        ServerPlayer player = new ServerPlayer(level, 4);
        player.moveTo(0.5, 64, 4.5, 180, 30);
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().level = level;
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, farmingBlock.defaultBlockState(), 3);
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                if (x != 0 || z != 0)
                    level.setBlock(pos.offset(x, 0, z), Blocks.FARMLAND.defaultBlockState(), 3);
                level.setBlock(pos.offset(x, 1, z), Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7), 3);
            }
        }
        IEnergyStorage energy = level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, null);
        System.out.println("Example: pushed " + energy.receiveEnergy(500, false) + " FE into the Farming Block");
        int ticks = 0;
        IItemHandler storage = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
        while (ticks < 200 && isEmpty(storage)) {
            energy.receiveEnergy(500, false);
            level.tick();
            ticks++;
        }
        System.out.println("Example: harvested after " + ticks + " ticks, " + energy.getEnergyStored() + " FE left");
        for (int slot = 0; slot < storage.getSlots(); slot++) {
            if (!storage.getStackInSlot(slot).isEmpty())
                System.out.println("Example: slot " + slot + ": " + storage.getStackInSlot(slot));
        }
        System.out.println("Example: wheat replanted at age " + level.getBlockState(pos.above()).getValue(CropBlock.AGE));
    }

    private static boolean isEmpty(IItemHandler handler) {
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            if (!handler.getStackInSlot(slot).isEmpty())
                return false;
        }
        return true;
    }
}
