// Stand-in for Minecraft's RecipeProvider: writes data/<namespace>/recipe/<path>.json for each built recipe.
package net.minecraft.data.recipes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

import org.slf4j.Logger;

public abstract class RecipeProvider implements DataProvider {
    protected static final Logger LOGGER = LogUtils.getLogger();
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
        this.registries = registries;
    }

    protected abstract void buildRecipes(RecipeOutput recipeOutput);

    protected static String getHasName(ItemLike item) {
        return "has_" + BuiltInRegistries.ITEM.getKey(item.asItem()).getPath();
    }

    protected static Criterion has(ItemLike item) {
        return new Criterion("minecraft:inventory_changed", BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenAccept(provider -> {
            Map<ResourceLocation, JsonObject> recipes = new LinkedHashMap<>();
            buildRecipes((id, recipe) -> {
                if (recipes.put(id, recipe) != null)
                    throw new IllegalStateException("Duplicate recipe " + id);
            });
            // Only recipe files are written, unlike Minecraft, which also saves each recipe's
            // unlock advancement.
            recipes.forEach((id, recipe) -> DataProvider.saveStable(cache, recipe, output.json(PackOutput.Target.DATA_PACK, "recipe", id)));
        });
    }

    @Override
    public String getName() {
        return "Recipes";
    }
}
