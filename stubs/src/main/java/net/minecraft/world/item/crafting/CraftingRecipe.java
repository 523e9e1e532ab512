// Stand-in for Minecraft's CraftingRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;

public interface CraftingRecipe {
    NonNullList<Ingredient> getIngredients();
}
