// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names or harvests, and a chest.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;

public class Blocks {
    public static final Block AIR = register("air", new Block(Block.Properties.of()));
    public static final Block DIRT = register("dirt", new Block(Block.Properties.of()));
    public static final Block FARMLAND = register("farmland", new Block(Block.Properties.of()));
    public static final Block WHEAT = register("wheat", new CropBlock(() -> Items.WHEAT_SEEDS, () -> Items.WHEAT));
    public static final Block CARROTS = register("carrots", new CropBlock(() -> Items.CARROT, () -> Items.CARROT));
    public static final Block SUGAR_CANE = register("sugar_cane", new TallPlantBlock());
    public static final Block CACTUS = register("cactus", new TallPlantBlock());
    /**
     * Bamboo and its sapling are plain blocks with no properties that never grow, unlike
     * Minecraft's bamboo.
     */
    public static final Block BAMBOO = register("bamboo", new Block(Block.Properties.of()));
    public static final Block BAMBOO_SAPLING = register("bamboo_sapling", new Block(Block.Properties.of()));
    public static final Block NETHER_WART = register("nether_wart", new NetherWartBlock());
    public static final Block MELON = register("melon", new Block(Block.Properties.of()));
    public static final Block PUMPKIN = register("pumpkin", new Block(Block.Properties.of()));
    /**
     * Stems only age here and never set a melon or pumpkin beside them.
     */
    public static final Block MELON_STEM = register("melon_stem", new StemBlock());
    public static final Block PUMPKIN_STEM = register("pumpkin_stem", new StemBlock());
    public static final Block CHEST = register("chest", new ChestBlock());

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
    }
}
