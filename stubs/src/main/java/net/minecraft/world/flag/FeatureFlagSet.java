// Stand-in: Minecraft FeatureFlagSet.
package net.minecraft.world.flag;

import java.util.Set;

public record FeatureFlagSet(Set<String> flags) {
}
