// Stand-in: Minecraft LevelStorageSource: worlds are folders under saves/ with a level.dat.
package net.minecraft.world.level.storage;

import java.nio.file.*;

public class LevelStorageSource {
    private final Path saves;
    public LevelStorageSource(Path saves) { this.saves = saves; }
    public Path levelDat(String name) { return saves.resolve(name).resolve("level.dat"); }
    public boolean levelExists(String name) { return Files.isRegularFile(levelDat(name)); }
}
