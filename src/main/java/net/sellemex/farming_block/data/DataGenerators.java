/*
 * Registers six data providers when data is gathered: language, block states, item models, block
 * loot, block tags and recipes. All share the pack output. The tag, loot and recipe providers also
 * receive the asynchronous registry lookup, and block states and item models take the existing
 * file helper so they can check referenced files. Each is added with true, so it runs on every
 * data run.
 */
package net.sellemex.farming_block.data;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public class DataGenerators {
    // Adds the mod's six data providers (runData)
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        generator.addProvider(true, new EnUsLangProvider(output, "en_us"));
        generator.addProvider(true, new MultiFurnaceBlockStateProvider(output, existingFileHelper));
        generator.addProvider(true, new MultiFurnaceItemsModelProvider(output, existingFileHelper));
        // An empty required-tables set means validation demands no particular loot table; the
        // single sub-provider supplies the block loot.
        generator.addProvider(true, new LootTableProvider(output, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(MultiFurnaceBlockLootTableProvider::new)), lookupProvider));
        generator.addProvider(true, new MultiFurnaceBlockTagProvider(output, lookupProvider, existingFileHelper));
        generator.addProvider(true, new MultiFurnaceRecipeProvider(output, lookupProvider));
    }
}
