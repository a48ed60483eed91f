// Stand-in: Minecraft Biomes.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

/**
 * Only three keys are defined, while Minecraft's Biomes has one for every vanilla biome.
 */
public final class Biomes {
    public static final ResourceKey<Biome> PLAINS = key("plains");
    public static final ResourceKey<Biome> SUNFLOWER_PLAINS = key("sunflower_plains");
    public static final ResourceKey<Biome> MEADOW = key("meadow");
    private static ResourceKey<Biome> key(String name) {
        return ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name));
    }
}
