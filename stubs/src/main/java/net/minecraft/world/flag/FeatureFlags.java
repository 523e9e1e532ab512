// Stand-in for Minecraft's FeatureFlags: the stand-in game has only the vanilla feature.
package net.minecraft.world.flag;

import java.util.Set;

public class FeatureFlags {
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry(Set.of("vanilla"));
}
