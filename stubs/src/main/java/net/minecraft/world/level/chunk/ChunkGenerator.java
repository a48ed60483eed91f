// Stand-in: Minecraft ChunkGenerator: a flat world, dry everywhere.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.*;

public class ChunkGenerator {
    /** The first free block above the flat world's grass. */
    public static final int SURFACE = -60;
    public int getBaseHeight(int x, int z, Heightmap.Types type, Level level, RandomState random) {
        return SURFACE;
    }
}
