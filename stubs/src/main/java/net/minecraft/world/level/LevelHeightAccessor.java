// Stand-in: Minecraft LevelHeightAccessor.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
}
