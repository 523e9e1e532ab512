// Stand-in for Minecraft's FeatureFlagRegistry.
package net.minecraft.world.flag;

import java.util.Set;

public class FeatureFlagRegistry {
    private final Set<String> flags;

    FeatureFlagRegistry(Set<String> flags) {
        this.flags = flags;
    }

    public FeatureFlagSet allFlags() {
        return new FeatureFlagSet(flags);
    }
}
