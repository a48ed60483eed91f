// Stand-in: Minecraft ServerLevel: the flat plains overworld; it owns and ticks the non-player entities.
package net.minecraft.server.level;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerLevel extends Level {
    private static final Holder<Biome> PLAINS = new Holder.Reference<>(Biomes.PLAINS, new Biome());
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    public ServerLevel() { super(false, null); }
    public ServerChunkCache getChunkSource() { return chunkSource; }
    /** Below the surface, so no column is under water. */
    public int getSeaLevel() { return ChunkGenerator.SURFACE - 3; }
    public Holder<Biome> getUncachedNoiseBiome(int x, int y, int z) { return PLAINS; }
    @Override
    public void tick() {
        super.tick();
        getAllEntities().forEach(Entity::tick);
    }
}
