// Stand-in: Minecraft WorldDimensions: the host's worlds have the one flat overworld.
package net.minecraft.world.level.levelgen;

public record WorldDimensions(String overworld) {
}
