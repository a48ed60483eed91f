// Stand-in: Minecraft FeatureFlagSet.
package net.minecraft.world.flag;

public record FeatureFlagSet() {
}
