// Stand-in: Minecraft FeatureFlags.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlags {
    public static final FeatureFlagSet DEFAULT_FLAGS = new FeatureFlagSet(Set.of("minecraft:vanilla"));
}
