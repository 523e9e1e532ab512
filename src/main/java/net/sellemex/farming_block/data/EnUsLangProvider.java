/*
 * Generates the English language entries during data generation. addTranslations gives each key a
 * display name: the creative tab, the farm block, the twelve tiered addon items, the addon base
 * and the guide book. Small helpers build prefixed keys for tooltips, containers and JEI text.
 */
package net.sellemex.farming_block.data;

import java.util.function.Supplier;

import net.sellemex.farming_block.FarmingBlock;
import net.sellemex.farming_block.registries.AddonItems;
import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.LanguageProvider;
import net.neoforged.neoforge.registries.DeferredHolder;

public class EnUsLangProvider extends LanguageProvider {

    /**
     * The locale is passed in by the caller, so the same class can write whichever language file
     * the data generator asks for.
     */
    public EnUsLangProvider(PackOutput output, String locale){
        super(output, FarmingBlock.MODID, locale);
    }
    @Override
    protected void addTranslations() {
        // Builds the key "creative_tab.farming_block.farming_block", which has to match the title
        // key used where the tab is registered.
        this.add("creative_tab." + FarmingBlock.MODID + ".farming_block", "FarmingBlock");

        // FARMIN_BLOCK_ITEM is a BlockItem supplier, so this picks the item overload and the name
        // goes under the item's translation key.
        addBlockWithItems(FarmingBlockItems.FARMIN_BLOCK_ITEM, "Farming Block");
        addItem(AddonItems.RANGE_T0, "Range T0");
        addItem(AddonItems.RANGE_T1, "Range T1");
        addItem(AddonItems.RANGE_T2, "Range T2");
        addItem(AddonItems.SPEED_T0, "Speed T0");
        addItem(AddonItems.SPEED_T1, "Speed T1");
        addItem(AddonItems.SPEED_T2, "Speed T2");
        addItem(AddonItems.ENERGY_T0, "Energy T0");
        addItem(AddonItems.ENERGY_T1, "Energy T1");
        addItem(AddonItems.ENERGY_T2, "Energy T2");
        addItem(AddonItems.GROWTH_T0, "Growth T0");
        addItem(AddonItems.GROWTH_T1, "Growth T1");
        addItem(AddonItems.GROWTH_T2, "Growth T2");
        addItem(AddonItems.ADDON_BASE, "Addon Base");

        addItem(FarmingBlockItems.GUIDE_BOOK_ITEM, "Guide Book");



    }

    private void addBlockWithItems(Supplier<? extends BlockItem> block, String name){
        addItem(block, name);
    }


    /**
     * This overload takes the block holder and writes the block's own translation key instead of
     * the item's.
     */
    private void addBlockWithItems(DeferredHolder<Block, ? extends Block> block, String name){
        addBlock(block, name);
    }
    /**
     * Each helper adds a namespace prefix to a short key, so addToolTip("x", v) writes
     * "tooltip.farming_block.x".
     */
    private void addToolTip(String key, String value){
        this.add("tooltip." + FarmingBlock.MODID + "." + key, value);
    }
    private void addContainer(String key, String value){
        this.add("container." + FarmingBlock.MODID + "." + key, value);
    }
    private void addJEI(String key, String value){
        this.add("jei."+FarmingBlock.MODID +"."+key, value);
    }
}
