// Stand-in for Minecraft's ChatVisiblity (host stub; the spelling is Minecraft's).
package net.minecraft.world.entity.player;

public enum ChatVisiblity { FULL, HIDDEN }
