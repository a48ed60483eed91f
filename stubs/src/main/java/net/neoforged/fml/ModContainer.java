// Stand-in: NeoForge ModContainer: a loaded mod; its configs are read from config/<modid>-<type>.toml.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.Locale;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Path gameDirectory;
    public ModContainer(String modId, Path gameDirectory) { this.modId = modId; this.gameDirectory = gameDirectory; }
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        // SERVER configs are also read from config/ here, whereas NeoForge keeps them per world in
        // the world's serverconfig folder.
        spec.load(gameDirectory.resolve("config").resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
