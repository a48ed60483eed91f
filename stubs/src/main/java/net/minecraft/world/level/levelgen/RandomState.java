// Stand-in: Minecraft RandomState: the flat world needs no noise.
package net.minecraft.world.level.levelgen;

public class RandomState {
}
