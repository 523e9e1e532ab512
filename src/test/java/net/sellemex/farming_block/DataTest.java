/*
 * Checks two things. The guide book screen, opened by using the item, pages forward with Next,
 * draws recipe grids as item lists and returns home from the link labels. Running the data
 * generator into a temporary directory reproduces the committed generated resources file for file
 * and byte for byte.
 */
package net.sellemex.farming_block;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.sellemex.farming_block.registries.AddonItems;
import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.sellemex.farming_block.screen.GuideBookScreen;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataTest {
    /**
     * Renders twice and checks only the second frame; every page examined must also draw with no
     * missing textures.
     */
    private static GuiGraphics render(GuideBookScreen screen) {
        screen.render(new GuiGraphics(), 0, 0, 0);
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        assertTrue(graphics.missingTextures.isEmpty());
        return graphics;
    }

    private static List<String> strings(GuiGraphics graphics) {
        return graphics.strings.stream().map(GuiGraphics.Text::text).toList();
    }

    private static List<Item> items(GuiGraphics graphics) {
        return graphics.items.stream().map(drawn -> drawn.stack().getItem()).toList();
    }

    /**
     * Unlike prefix matching, this needs the exact button label.
     */
    private static void click(GuideBookScreen screen, String button) {
        AbstractWidget widget = screen.children().stream().filter(w -> w.getMessage().getString().equals(button)).findFirst().orElseThrow();
        screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }

    // The guide's welcome, stats and two recipe pages, paging, "Return to Menu" and the Discord link
    @Test
    void guideBook() {
        TestWorld world = new TestWorld(0);
        world.player.getInventory().setItem(0, new ItemStack(FarmingBlockItems.GUIDE_BOOK_ITEM.get()));
        // Using the book held in the main hand is what opens GuideBookScreen.
        world.player.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(world.level, world.player, InteractionHand.MAIN_HAND);
        GuideBookScreen screen = (GuideBookScreen) Minecraft.getInstance().screen;
        assertTrue(strings(render(screen)).contains("Welcome to the FarmingBlock"));

        click(screen, "Next");
        GuiGraphics stats = render(screen);
        assertTrue(strings(stats).containsAll(List.of("Has a RF of: 10000RF", "A Tick count of 40", "Return to Menu")));
        // The stats page is text only and draws no items.
        assertTrue(items(stats).isEmpty());

        click(screen, "Next");
        Item dirt = Items.DIRT, stoneHoe = Items.STONE_HOE, ironHoe = Items.IRON_HOE;
        // Items come in draw order: the nine grid cells row by row, then the result, here the farm
        // block.
        assertEquals(List.of(dirt, stoneHoe, dirt, ironHoe, Items.WATER_BUCKET, ironHoe, dirt, stoneHoe, dirt, FarmingBlockItems.FARMIN_BLOCK_ITEM.get()), items(render(screen)));

        // Two more pages forward reach the addon base recipe.
        click(screen, "Next");
        click(screen, "Next");
        GuiGraphics recipe = render(screen);
        assertTrue(strings(recipe).containsAll(List.of("Recipe", "Discord")));
        Item stone = Items.STONE;
        assertEquals(List.of(stone, stone, stone, stone, Items.GLASS, stone, stone, stone, stone, AddonItems.ADDON_BASE.get()), items(recipe));

        GuiGraphics.Text discord = recipe.strings.stream().filter(t -> t.text().equals("Discord")).findFirst().orElseThrow();
        // Clicks three pixels inside the label's drawn origin; the platform records each opened
        // address, and the last entry must be the expected link.
        screen.mouseClicked(discord.x() + 3, discord.y() + 3, 0);
        assertEquals("https://chat.example/invite", Util.getPlatform().opened.get(Util.getPlatform().opened.size() - 1));
        GuiGraphics.Text back = recipe.strings.stream().filter(t -> t.text().equals("Return to Menu")).findFirst().orElseThrow();
        // The return label leads back to the welcome page.
        screen.mouseClicked(back.x() + 3, back.y() + 3, 0);
        assertTrue(strings(render(screen)).contains("Welcome to the FarmingBlock"));
    }

    /**
     * Relativized and sorted paths let two trees be compared no matter what order the walk visits
     * them in.
     */
    private static List<Path> files(Path root) throws IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            return walk.filter(Files::isRegularFile).map(root::relativize).sorted().toList();
        }
    }

    // The providers write lang, block state, models, loot table, pickaxe tag and recipes, as shipped
    @Test
    void dataGeneration(@TempDir Path output) throws IOException {
        net.minecraft.data.Main.run(output);
        Path shipped = Path.of("src/generated/resources");
        List<Path> files = files(output);
        // The file lists must match first; then each file's text is compared, and a failure
        // message names the file that differs.
        assertEquals(files(shipped), files);
        for (Path file : files)
            assertEquals(Files.readString(shipped.resolve(file)), Files.readString(output.resolve(file)), file.toString());
        assertTrue(files.containsAll(List.of(Path.of("assets/farming_block/lang/en_us.json"), Path.of("assets/farming_block/blockstates/farmin_block.json"),
                Path.of("assets/farming_block/models/block/farmin_block.json"), Path.of("data/farming_block/loot_table/blocks/farmin_block.json"),
                Path.of("data/minecraft/tags/block/mineable/pickaxe.json"))));
        // Counts by path prefix: 15 item models and 14 recipes.
        assertEquals(15, files.stream().filter(f -> f.startsWith("assets/farming_block/models/item")).count());
        assertEquals(14, files.stream().filter(f -> f.startsWith("data/farming_block/recipe")).count());
    }
}
