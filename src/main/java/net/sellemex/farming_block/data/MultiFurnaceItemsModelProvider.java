/*
 * Generates flat item models for the addon items and the guide book during data generation.
 */
package net.sellemex.farming_block.data;

import net.sellemex.farming_block.FarmingBlock;
import net.sellemex.farming_block.registries.AddonItems;
import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class MultiFurnaceItemsModelProvider extends ItemModelProvider {
    public MultiFurnaceItemsModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, FarmingBlock.MODID, existingFileHelper);
    }
    @Override
    protected void registerModels() {
        FarmingBlock.LOGGER.info("Registering Items");
        // basicItem writes an item/generated model whose texture is the item's registry name under
        // item/, so each item needs a matching texture file.
        basicItem(AddonItems.ENERGY_T0.get());
        basicItem(AddonItems.ENERGY_T1.get());
        basicItem(AddonItems.ENERGY_T2.get());
        basicItem(AddonItems.RANGE_T0.get());
        basicItem(AddonItems.RANGE_T1.get());
        basicItem(AddonItems.RANGE_T2.get());
        basicItem(AddonItems.SPEED_T0.get());
        basicItem(AddonItems.SPEED_T1.get());
        basicItem(AddonItems.SPEED_T2.get());
        basicItem(AddonItems.GROWTH_T0.get());
        basicItem(AddonItems.GROWTH_T1.get());
        basicItem(AddonItems.GROWTH_T2.get());
        basicItem(AddonItems.ADDON_BASE.get());
        // Like the addons, the guide book uses a flat sprite, while the block item's model is
        // written by the blockstate provider.
        basicItem(FarmingBlockItems.GUIDE_BOOK_ITEM.get());

    }
}
