// Stand-in: Minecraft RandomState.
package net.minecraft.world.level.levelgen;

public class RandomState {
}
