// Stand-in: Minecraft WorldOpenFlows: creates a world's level.dat, or opens a saved world, then joins it.
package net.minecraft.client.gui.screens.worldselection;

import java.io.*;
import java.nio.file.*;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.level.storage.LevelStorageSource;

public class WorldOpenFlows {
    private final Minecraft minecraft;
    private final LevelStorageSource storage;
    public WorldOpenFlows(Minecraft minecraft, LevelStorageSource storage) {
        this.minecraft = minecraft;
        this.storage = storage;
    }
    public void openWorld(String name, Runnable onFail) {
        if (!storage.levelExists(name)) {
            onFail.run();
            return;
        }
        minecraft.joinWorld(name);
    }
    public void createFreshLevel(String name, LevelSettings settings, WorldOptions options,
                                 Function<RegistryAccess, WorldDimensions> dimensions, Screen parent) {
        WorldDimensions made = dimensions.apply(new RegistryAccess(Map.of(Registries.WORLD_PRESET, WorldPresets.registry())));
        Path dat = storage.levelDat(name);
        try {
            Files.createDirectories(dat.getParent());
            // The level.dat here is four plain text lines (name, game type, seed, overworld)
            // rather than Minecraft's compressed NBT.
            Files.writeString(dat, settings.levelName() + "\n" + settings.gameType() + "\n" + options.seed() + "\n" + made.overworld() + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        openWorld(name, () -> minecraft.setScreen(parent));
    }
}
