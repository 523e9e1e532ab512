// Stand-in for Minecraft's Criterion: the unlock condition of a recipe (having an item).
package net.minecraft.advancements;

public record Criterion(String trigger, String item) {
}
