// Stand-in: Minecraft ServerChunkCache.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerChunkCache {
    private final ChunkGenerator generator = new ChunkGenerator();
    private final RandomState randomState = new RandomState();
    public ChunkGenerator getGenerator() { return generator; }
    public RandomState randomState() { return randomState; }
}
