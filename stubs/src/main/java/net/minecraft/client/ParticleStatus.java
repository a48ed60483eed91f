// Stand-in: Minecraft ParticleStatus.
package net.minecraft.client;

public enum ParticleStatus { ALL, DECREASED, MINIMAL }
