/*
 * Starts the game once with Main.load and then checks the process-wide registries and hook tables
 * for what the mod should have set up. It checks the blocks, items, block entity type, creative
 * tab and menus with their expected classes, and the screens, capabilities, renderer, network
 * payloads and farming command bound to them. It also checks the common config file written with
 * default values. Every assert reads static state, so all of it depends on the load finishing
 * before the first check.
 */
package net.sellemex.farming_block;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.sellemex.farming_block.blocks.FarminBlock;
import net.sellemex.farming_block.items.GuideBookItem;
import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.BlockItem;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class LoadTest {
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(FarmingBlock.MODID, path);
    }

    // The loader constructs the mod, which registers its content, handlers and config
    @Test
    void modRegistersEverythingAndWritesItsConfig() throws Exception {
        MinecraftServer server = Main.load();
        assertInstanceOf(FarminBlock.class, BuiltInRegistries.BLOCK.get(id("farmin_block")));
        assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.get(id("farmin_block")));
        assertInstanceOf(GuideBookItem.class, BuiltInRegistries.ITEM.get(id("guide_book")));
        // Counts the ids in the mod's namespace whose path contains "addon", so adding or renaming
        // any such item moves the expected 13.
        assertEquals(13, BuiltInRegistries.ITEM.keySet().stream().filter(i -> i.getNamespace().equals(FarmingBlock.MODID) && i.getPath().contains("addon")).count());
        assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("farmin_block")));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(id("farming_block")));
        // Looks up each menu type by id and passes only if a screen is bound to that type.
        assertTrue(MenuScreens.hasScreen(BuiltInRegistries.MENU.get(id("farmin_block"))));
        assertTrue(MenuScreens.hasScreen(BuiltInRegistries.MENU.get(id("guide_book"))));
        assertTrue(Capabilities.EnergyStorage.BLOCK.isRegistered(FarmingBlockItems.FARMIN_BLOCK.get()));
        assertTrue(Capabilities.ItemHandler.BLOCK.isRegistered(FarmingBlockItems.FARMIN_BLOCK.get()));
        assertTrue(BlockEntityRenderers.hasRenderer(FarmingBlockItems.FARMIN_BLOCK_TILE.get()));
        // containsAll still passes when more payloads are registered, because only these four ids
        // must be present.
        assertTrue(PayloadRegistrar.REGISTERED.keySet().containsAll(List.of(id("auto_output_packet"), id("open_config_screen"), id("config_save"), id("split_items_packet"))));
        assertTrue(server.getCommands().getDispatcher().getRoots().containsKey("farming"));
        // The directory comes from the neoforge.configDir system property, so an unset property or
        // a missing file ends the test with an exception, not an assertion failure.
        String config = Files.readString(Path.of(System.getProperty("neoforge.configDir"), "farming_block-common.toml"));
        // These are plain substring checks, so each key must keep exactly this spacing around "=".
        // The line itself is the failure message.
        for (String line : List.of("base_speed = 40", "speed_t2 = 10", "energy_base_capacity = 10000", "energy_t2_transfer = 100000", "growth_t2 = 341"))
            assertTrue(config.contains(line), line);
    }
}
