// Stand-in for Minecraft's ShapedRecipe: ingredients row by row across the pattern.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;

public class ShapedRecipe implements CraftingRecipe {
    private final NonNullList<Ingredient> ingredients;

    public ShapedRecipe(NonNullList<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        return ingredients;
    }
}
