// Stand-in: Minecraft WorldPreset.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.world.level.levelgen.WorldDimensions;

/**
 * Holds a label string, where Minecraft's preset holds a map of level stems.
 */
public record WorldPreset(String overworld) {
    public WorldDimensions createWorldDimensions() { return new WorldDimensions(overworld); }
}
