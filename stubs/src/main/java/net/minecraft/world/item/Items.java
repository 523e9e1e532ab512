// Stand-in for Minecraft's Items: the vanilla items the mod, its recipes and the plants here name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item DIRT = register("dirt", new BlockItem(Blocks.DIRT, new Item.Properties()));
    /**
     * Stone, glass, the metal blocks, piston and torch are plain items with no block here, where
     * Minecraft makes them block items; wheat seeds and carrot likewise place no crop.
     */
    public static final Item STONE = item("stone");
    public static final Item GLASS = item("glass");
    public static final Item STONE_HOE = item("stone_hoe");
    public static final Item IRON_HOE = item("iron_hoe");
    public static final Item NETHERITE_HOE = item("netherite_hoe");
    public static final Item WATER_BUCKET = item("water_bucket");
    public static final Item IRON_BLOCK = item("iron_block");
    public static final Item GOLD_BLOCK = item("gold_block");
    public static final Item DIAMOND_BLOCK = item("diamond_block");
    public static final Item REDSTONE_BLOCK = item("redstone_block");
    public static final Item GOLD_INGOT = item("gold_ingot");
    public static final Item SUGAR = item("sugar");
    public static final Item PISTON = item("piston");
    public static final Item TORCH = item("torch");
    public static final Item WHEAT = item("wheat");
    public static final Item WHEAT_SEEDS = item("wheat_seeds");
    public static final Item CARROT = item("carrot");
    public static final Item SUGAR_CANE = blockItem("sugar_cane", Blocks.SUGAR_CANE);
    public static final Item CACTUS = blockItem("cactus", Blocks.CACTUS);
    public static final Item BAMBOO = blockItem("bamboo", Blocks.BAMBOO);
    public static final Item NETHER_WART = blockItem("nether_wart", Blocks.NETHER_WART);
    public static final Item MELON = blockItem("melon", Blocks.MELON);
    public static final Item PUMPKIN = blockItem("pumpkin", Blocks.PUMPKIN);
    public static final Item CHEST = blockItem("chest", Blocks.CHEST);

    private static Item item(String name) {
        return register(name, new Item(new Item.Properties()));
    }

    private static Item blockItem(String name, Block block) {
        return register(name, new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }
}
