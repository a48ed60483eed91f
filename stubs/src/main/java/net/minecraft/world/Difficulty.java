// Stand-in: Minecraft Difficulty.
package net.minecraft.world;

public enum Difficulty { EASY, NORMAL }
