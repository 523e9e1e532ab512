// Stand-in for Minecraft's StackedContents: counts of the items a container holds, for recipe books.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class StackedContents {
    private final Map<Item, Integer> contents = new HashMap<>();

    public void accountStack(ItemStack stack) {
        if (!stack.isEmpty())
            contents.merge(stack.getItem(), stack.getCount(), Integer::sum);
    }
}
