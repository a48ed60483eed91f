// Stand-in: Minecraft DataPackConfig.
package net.minecraft.world.level;

public record DataPackConfig() {
    public static final DataPackConfig DEFAULT = new DataPackConfig();
}
