// Stand-in: Minecraft WorldDimensions.
package net.minecraft.world.level.levelgen;

public record WorldDimensions(String overworld) {
}
