// Stand-in for Minecraft's RecipeManager: reads shaped recipes from data/<namespace>/recipe/<path>.json on the classpath.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) {
        try (InputStream in = RecipeManager.class.getResourceAsStream("/data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json")) {
            if (in == null)
                return Optional.empty();
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // Any recipe type but shaped crafting gives empty here, where Minecraft finds it; tag
            // ingredients and the recipe's result are not read.
            if (!"minecraft:crafting_shaped".equals(json.get("type").getAsString()))
                return Optional.empty();
            return Optional.of(new RecipeHolder<>(id, shaped(json)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static ShapedRecipe shaped(JsonObject json) {
        JsonObject key = json.getAsJsonObject("key");
        NonNullList<Ingredient> ingredients = NonNullList.create();
        JsonArray pattern = json.getAsJsonArray("pattern");
        for (int row = 0; row < pattern.size(); row++) {
            for (char symbol : pattern.get(row).getAsString().toCharArray()) {
                ingredients.add(symbol == ' ' ? Ingredient.EMPTY
                        : Ingredient.of(BuiltInRegistries.ITEM.get(ResourceLocation.parse(key.getAsJsonObject(String.valueOf(symbol)).get("item").getAsString()))));
            }
        }
        return new ShapedRecipe(ingredients);
    }
}
