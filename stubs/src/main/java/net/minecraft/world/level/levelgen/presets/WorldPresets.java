// Stand-in: Minecraft WorldPresets.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

/**
 * Minecraft's WorldPresets has no registry() method.
 */
public final class WorldPresets {
    public static final ResourceKey<WorldPreset> NORMAL =
            ResourceKey.create(Registries.WORLD_PRESET, ResourceLocation.withDefaultNamespace("normal"));
    /** The registry behind a new world's RegistryAccess. */
    public static Registry<WorldPreset> registry() { return new Registry<>(id -> new WorldPreset("flat plains")); }
}
