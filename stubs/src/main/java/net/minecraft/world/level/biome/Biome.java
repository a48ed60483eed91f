// Stand-in: Minecraft Biome.
package net.minecraft.world.level.biome;

public class Biome {
}
