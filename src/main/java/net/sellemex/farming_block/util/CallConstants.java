/*
 * Builds resource locations whose namespace is always farming_block, from the given path.
 */
package net.sellemex.farming_block.util;

import net.minecraft.resources.ResourceLocation;

public class CallConstants {
    public static ResourceLocation getLocation(String path) {
        return ResourceLocation.fromNamespaceAndPath("farming_block", path);
    }
}
