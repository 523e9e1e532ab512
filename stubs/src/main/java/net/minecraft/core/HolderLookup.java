// Stand-in for Minecraft's HolderLookup; the Provider is handed through saving, loading and data generation.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
