/*
 * Drives client-facing behaviour through TestWorld and a recording GuiGraphics that collects the
 * strings, tooltips, blits and missing textures of each frame. Screens are opened the way a player
 * does it, by raycasting and calling useWithoutItem, and are then read back from Minecraft's
 * current screen. The tests cover the slot layout and filters, tooltips, the auto-output toggle
 * round trip, the energy and progress bars, shift-click routing, the config command and screen,
 * creative tab contents, the floating-hoe renderer and payload codecs. The static
 * FarmingBlock.impatientTorch flag and Config.base_speed are shared across tests, so every change
 * to them is undone in a finally block.
 */
package net.sellemex.farming_block;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import io.netty.buffer.Unpooled;
import net.sellemex.farming_block.blocks.FarminBlock;
import net.sellemex.farming_block.config.Config;
import net.sellemex.farming_block.entity.FarmBlockEntity;
import net.sellemex.farming_block.menu.FarmBlockMenu;
import net.sellemex.farming_block.menu.slots.Range;
import net.sellemex.farming_block.menu.slots.Storage;
import net.sellemex.farming_block.network.AutoOutputPacket;
import net.sellemex.farming_block.network.ConfigSavePacket;
import net.sellemex.farming_block.network.Messages;
import net.sellemex.farming_block.network.SplitItemsPacket;
import net.sellemex.farming_block.registries.AddonItems;
import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.sellemex.farming_block.registries.FarmingBlockTabs;
import net.sellemex.farming_block.screen.FarmBlockScreen;
import net.sellemex.farming_block.screen.FarmingBlockConfigScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;

class ClientTest {
    // Where a 176x166 container screen sits in the 427x240 window
    private static final int LEFT = 125, TOP = 37;

    /**
     * Raycasts five blocks from the player's view, with partial tick 0 and fluids ignored, then
     * uses whatever block was hit; the returned screen is whatever opening the menu left as
     * current.
     */
    private static FarmBlockScreen open(TestWorld world) {
        BlockHitResult hit = (BlockHitResult) world.player.pick(5, 0, false);
        world.level.getBlockState(hit.getBlockPos()).useWithoutItem(world.level, world.player, hit);
        return (FarmBlockScreen) Minecraft.getInstance().screen;
    }

    /**
     * A fresh recorder per frame keeps what one frame recorded out of the next frame's checks.
     */
    private static GuiGraphics render(Screen screen, int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, mouseX, mouseY, 0);
        return graphics;
    }

    private static List<String> strings(GuiGraphics graphics) {
        return graphics.strings.stream().map(GuiGraphics.Text::text).toList();
    }

    /**
     * Matches by prefix, so a value shown after a label still matches; orElseThrow fails the test
     * when no such widget exists.
     */
    private static AbstractWidget widget(Screen screen, String message) {
        return screen.children().stream().filter(w -> w.getMessage().getString().startsWith(message)).findFirst().orElseThrow();
    }

    // Placed facing the player; right-clicked, its menu and the Farm Block screen open
    @Test
    void placeAndOpen() {
        TestWorld world = new TestWorld(0);
        // The dirt under the target position gives the raycast a surface to hit, so the held item
        // is placed at world.pos.
        world.level.setBlock(world.pos.below(), Blocks.DIRT.defaultBlockState(), 3);
        ItemStack stack = new ItemStack(FarmingBlockItems.FARMIN_BLOCK_ITEM.get());
        world.player.getInventory().setItem(0, stack);
        BlockHitResult ground = (BlockHitResult) world.player.pick(5, 0, false);
        ((BlockItem) stack.getItem()).place(new BlockPlaceContext(world.player, InteractionHand.MAIN_HAND, stack, ground));
        // SOUTH is the opposite of the player's horizontal facing, which was therefore NORTH.
        assertEquals(Direction.SOUTH, world.level.getBlockState(world.pos).getValue(FarminBlock.FACING));

        FarmBlockScreen screen = open(world);
        FarmBlockMenu menu = screen.getMenu();
        assertSame(menu.getBlockEntity(), world.level.getBlockEntity(world.pos));
        // 4 addon slots + 16 storage slots + 36 player slots = 56; index 19 is the last storage
        // slot (4 + 16 − 1) and index 20 is the first player slot.
        assertEquals(4 + 16 + 36, menu.slots.size());
        assertInstanceOf(Range.class, menu.slots.get(0));
        assertInstanceOf(Storage.class, menu.slots.get(19));
        assertInstanceOf(Inventory.class, menu.slots.get(20).container);
        // Mouse at 0,0 stays outside the GUI; the frame is used only to confirm every texture
        // resolves.
        assertTrue(render(screen, 0, 0).missingTextures.isEmpty());

        // The menu is for the clicked block, even when the player has turned away since the click
        BlockHitResult hit = (BlockHitResult) world.player.pick(5, 0, false);
        // Yaw 0 and pitch 30 turn the player away, but the earlier hit result is reused, so the
        // menu can only come from the clicked position.
        world.player.moveTo(0.5, 64, 3.5, 0, 30);
        world.level.getBlockState(hit.getBlockPos()).useWithoutItem(world.level, world.player, hit);
        assertSame(world.level.getBlockEntity(world.pos), ((FarmBlockScreen) Minecraft.getInstance().screen).getMenu().getBlockEntity());
    }

    // Each addon slot takes only its addon, growth only with Impatient Torch; tooltips show config values
    @Test
    void addonSlotsAndTooltips() {
        TestWorld world = new TestWorld(0);
        world.placeFarm();
        FarmBlockMenu menu = open(world).getMenu();
        ItemStack range = new ItemStack(AddonItems.RANGE_T0.get()), speed = new ItemStack(AddonItems.SPEED_T0.get());
        ItemStack energy = new ItemStack(AddonItems.ENERGY_T1.get()), growth = new ItemStack(AddonItems.GROWTH_T0.get());
        // Menu slots 0 to 3 are range, speed, energy and growth; each check here shows a slot
        // accepting its own addon or refusing another one.
        assertTrue(menu.slots.get(0).mayPlace(range));
        assertFalse(menu.slots.get(0).mayPlace(speed));
        assertTrue(menu.slots.get(1).mayPlace(speed));
        assertTrue(menu.slots.get(2).mayPlace(energy));
        assertFalse(menu.slots.get(2).mayPlace(growth));
        assertFalse(menu.slots.get(3).mayPlace(growth));
        // The flag is static and global, so the finally block restores false even when the
        // assertion fails.
        FarmingBlock.impatientTorch = true;
        try {
            assertTrue(menu.slots.get(3).mayPlace(growth));
        } finally {
            FarmingBlock.impatientTorch = false;
        }

        // Inventory slots 9 and 10 begin the first main row; the mouse x values 9 and 27 differ by
        // 18, one slot column, and y 85 lies inside that row.
        world.player.getInventory().setItem(9, energy);
        world.player.getInventory().setItem(10, speed);
        FarmBlockScreen screen = (FarmBlockScreen) Minecraft.getInstance().screen;
        // The tooltip lines carry the configured energy capacity and transfer values, read live
        // rather than fixed in the item.
        assertEquals(List.of("Energy T1", "Energy: 1000000", "Transfer: 10000"), render(screen, LEFT + 9, TOP + 85).tooltips.get(0));
        assertEquals(List.of("Speed T0", "Speed: 70%"), render(screen, LEFT + 27, TOP + 85).tooltips.get(0));
    }

    // The "O" button toggles auto output on the server; its colour and tooltip follow
    @Test
    void autoOutputButton() {
        TestWorld world = new TestWorld(0);
        FarmBlockEntity farm = world.placeFarm();
        world.power(1);
        FarmBlockScreen screen = open(world);
        AbstractWidget button = widget(screen, "O");
        // After a click the server-side entity's saved tag already shows the new state, so the
        // toggle has reached the server before mouseClicked returns.
        screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0);
        assertTrue(farm.saveWithoutMetadata(world.level.registryAccess()).getBoolean("AutoOutputEnabled"));
        world.tick(1);
        // The first frame is discarded and the same mouse position is rendered again, so that
        // state one frame sets for the next is in place before checking.
        render(screen, button.getX() + 1, button.getY() + 1);
        GuiGraphics on = render(screen, button.getX() + 1, button.getY() + 1);
        // The label is drawn two pixels right of and one below the button origin, green 0x00AA00
        // when on and red 0xAA0000 when off.
        assertTrue(on.strings.contains(new GuiGraphics.Text("O", button.getX() + 2, button.getY() + 1, 0x00AA00)));
        assertTrue(on.tooltips.contains(List.of("Auto Output: ON")));
        screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0);
        world.tick(1);
        render(screen, button.getX() + 1, button.getY() + 1);
        GuiGraphics off = render(screen, button.getX() + 1, button.getY() + 1);
        assertTrue(off.strings.contains(new GuiGraphics.Text("O", button.getX() + 2, button.getY() + 1, 0xAA0000)));
        assertTrue(off.tooltips.contains(List.of("Auto Output: OFF")));
    }

    // Energy bar and its tooltip, progress bar and the farm size
    @Test
    void screenShowsEnergyProgressAndSize() {
        TestWorld world = new TestWorld(0);
        FarmBlockEntity farm = world.placeFarm();
        farm.setItem(FarmBlockEntity.RANGE, new ItemStack(AddonItems.RANGE_T1.get()));
        // power(1) leaves 500 FE stored, which is the figure the energy tooltip below expects.
        world.power(1);
        FarmBlockScreen screen = open(world);
        world.tick(20);
        GuiGraphics graphics = render(screen, LEFT + 8, TOP + 30);
        assertTrue(graphics.tooltips.contains(List.of("500 / 10000 FE")));
        // RANGE_T1 gives range 3, and 2 × 3 + 1 = 7, hence 7x7.
        assertTrue(strings(graphics).containsAll(List.of("Current farm", "size: 7x7")));
        // The energy bar is 62 pixels tall and filled from the bottom: 500 / 10000 × 62 = 3.1,
        // drawn as 3 pixels starting at 7 + 62 − 3.
        assertTrue(graphics.blits.contains(new GuiGraphics.Blit(FarmBlockScreen.GUI, LEFT + 6, TOP + 7 + 62 - 3, 176, 0, 8, 3)));
        // After 20 ticks of the default 40-tick cycle, the progress blit is expected 31 pixels
        // wide, placed 31 pixels into the bar.
        assertTrue(graphics.blits.contains(new GuiGraphics.Blit(FarmBlockScreen.GUI, LEFT + 109 + 31, TOP + 35, 0, 166, 31, 8)));
    }

    // Storage to the inventory, addons to their slot, other items between main inventory and hotbar
    @Test
    void shiftClick() {
        TestWorld world = new TestWorld(0);
        FarmBlockEntity farm = world.placeFarm();
        FarmBlockMenu menu = open(world).getMenu();
        Inventory inventory = world.player.getInventory();
        farm.setItem(4, new ItemStack(Items.WHEAT, 5));
        // Storage slot 4 moves into inventory slot 8, the last hotbar slot, so the move fills the
        // player inventory from its end.
        menu.quickMoveStack(world.player, 4);
        assertTrue(farm.getItem(4).isEmpty());
        assertEquals(5, inventory.getItem(8).getCount());
        inventory.setItem(9, new ItemStack(AddonItems.SPEED_T0.get()));
        // Menu indices 20–46 map to inventory 9–35 and 47–55 to hotbar 0–8; index 20 is inventory
        // 9, and the speed addon goes to the SPEED slot.
        menu.quickMoveStack(world.player, 20);
        assertTrue(farm.getItem(FarmBlockEntity.SPEED).is(AddonItems.SPEED_T0.get()));
        inventory.setItem(10, new ItemStack(Items.DIRT, 3));
        // Index 21 is inventory 10; ordinary items from the main inventory go to the hotbar,
        // landing in slot 0.
        menu.quickMoveStack(world.player, 21);
        assertTrue(inventory.getItem(0).is(Items.DIRT));
        inventory.setItem(1, new ItemStack(Items.CACTUS, 2));
        // Index 48 is hotbar slot 1; going the other way, the cactus lands in main inventory slot
        // 9.
        menu.quickMoveStack(world.player, 48);
        assertTrue(inventory.getItem(9).is(Items.CACTUS));
    }

    // Operators get the config screen with the server's values, Save stores them; others are refused
    @Test
    void configCommandAndScreen() throws Exception {
        Commands commands = Main.load().getCommands();
        CommandSourceStack console = Main.load().createCommandSourceStack();
        commands.performPrefixedCommand(console, "/farming openconfig");
        // From the console, which has no player, the command answers with a message and opens no
        // screen.
        assertEquals(List.of("Command must be run by a player!"), console.messages);

        TestWorld guestWorld = new TestWorld(0);
        CommandSourceStack guest = guestWorld.player.createCommandSourceStack();
        commands.performPrefixedCommand(guest, "/farming openconfig");
        assertNull(Minecraft.getInstance().screen);
        // Permission level 0 cannot see the command node, so it is reported as unknown.
        assertTrue(guest.messages.get(0).startsWith("Unknown or incomplete command"));
        Messages.sendToServer(ConfigSavePacket.create(Map.of("base_speed", 5)));
        // A save packet from the non-operator leaves base_speed unchanged at 40.
        assertEquals(40, Config.base_speed.get());

        // With permission level 4 the same command opens the config screen.
        TestWorld world = new TestWorld(4);
        commands.performPrefixedCommand(world.player.createCommandSourceStack(), "/farming openconfig");
        FarmingBlockConfigScreen screen = (FarmingBlockConfigScreen) Minecraft.getInstance().screen;
        assertEquals("Energy T1 Capacity: 1000000", widget(screen, "Energy T1 Capacity").getMessage().getString());
        AbstractWidget baseSpeed = widget(screen, "Base Speed");
        try {
            screen.mouseClicked(baseSpeed.getX() + 4, baseSpeed.getY() + 5, 0);
            for (int i = 0; i < 30; i++)
                screen.mouseScrolled(0, 0, 0, -1);
            render(screen, 0, 0);
            assertEquals(50 - 240, baseSpeed.getY());
            AbstractWidget save = widget(screen, "Save");
            screen.mouseClicked(save.getX() + 1, save.getY() + 1, 0);
            assertEquals(100, Config.base_speed.get());
            assertEquals(Config.energy_t1_capacity.get(), 1000000);
            // Saving also writes the common TOML file under the directory named by the
            // neoforge.configDir property.
            assertTrue(Files.readString(Path.of(System.getProperty("neoforge.configDir"), "farming_block-common.toml")).contains("base_speed = 100"));
        } finally {
            // Restores the default in memory and on disk so later tests and runs see 40 again.
            Config.base_speed.set(40);
            Config.SPEC.save();
        }
        AbstractWidget exit = widget(screen, "Exit");
        screen.mouseClicked(exit.getX() + 1, exit.getY() + 1, 0);
        assertNull(Minecraft.getInstance().screen);
    }

    // The block, nine addons and the addon base; the growth addons only with Impatient Torch
    @Test
    void creativeTab() {
        Main.load();
        List<Item> items = FarmingBlockTabs.FARMING_BLOCK_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList();
        // With the flag false there are 11 entries; the growth addons appear only once the flag is
        // raised.
        assertEquals(11, items.size());
        assertTrue(items.containsAll(List.of(FarmingBlockItems.FARMIN_BLOCK_ITEM.get(), AddonItems.ADDON_BASE.get(), AddonItems.RANGE_T2.get())));
        assertFalse(items.contains(AddonItems.GROWTH_T0.get()));
        FarmingBlock.impatientTorch = true;
        try {
            assertTrue(FarmingBlockTabs.FARMING_BLOCK_TAB.get().getDisplayItems().stream().anyMatch(s -> s.is(AddonItems.GROWTH_T2.get())));
        } finally {
            FarmingBlock.impatientTorch = false;
        }
    }

    // A netherite hoe floats above the block, bobbing with game time, leaning toward the nearest player
    @Test
    void rendererFloatsAHoe() {
        TestWorld world = new TestWorld(0);
        world.placeFarm();
        // Yaw 90 at x 3.5 places the player east of the farm, and the expected hoe x of 1.1 leans
        // that way from the centre value 0.5.
        world.player.moveTo(3.5, 64, 0.5, 90, 0);
        List<ItemRenderer.Rendered> rendered = Minecraft.getInstance().getItemRenderer().rendered;
        Minecraft.getInstance().renderLevel(0);
        // The newest entry is the one this frame rendered, since the renderer's list keeps earlier
        // frames.
        ItemRenderer.Rendered first = rendered.get(rendered.size() - 1);
        assertTrue(first.stack().is(Items.NETHERITE_HOE));
        assertEquals(0.5f + 3 * 0.2f, first.translation().x, 1e-4);
        assertEquals(1.5f, first.translation().y, 1e-4);
        world.tick(15);
        Minecraft.getInstance().renderLevel(0);
        // 15 ticks later y is 1.5 + 0.1 × sin(1.5) ≈ 1.5997, so the bob follows game time.
        assertEquals(1.5f + 0.1f * (float) Math.sin(1.5), rendered.get(rendered.size() - 1).translation().y, 1e-4);
    }

    // Payload codecs write and read back what they carry
    @Test
    void payloadCodecsRoundTrip() {
        // Both payloads are written into one buffer and read back in the same order, so each
        // decode consumes exactly what its encode wrote.
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        SplitItemsPacket.CODEC.encode(buffer, SplitItemsPacket.create("tier_2"));
        AutoOutputPacket.CODEC.encode(buffer, AutoOutputPacket.create());
        assertEquals("tier_2", SplitItemsPacket.CODEC.decode(buffer).tierId());
        // The auto-output payload is compared with equals, so a freshly created one must match the
        // decoded one.
        assertEquals(AutoOutputPacket.create(), AutoOutputPacket.CODEC.decode(buffer));
    }
}
