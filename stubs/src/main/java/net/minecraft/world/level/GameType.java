// Stand-in: Minecraft GameType.
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE }
