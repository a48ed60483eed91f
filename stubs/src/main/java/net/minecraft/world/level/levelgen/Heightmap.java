// Stand-in: Minecraft Heightmap.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    /**
     * Minecraft also has WORLD_SURFACE, OCEAN_FLOOR and MOTION_BLOCKING types.
     */
    public enum Types { WORLD_SURFACE_WG, OCEAN_FLOOR_WG }
}
