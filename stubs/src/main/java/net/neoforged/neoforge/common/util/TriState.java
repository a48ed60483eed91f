// Stand-in: NeoForge TriState.
package net.neoforged.neoforge.common.util;

public enum TriState { TRUE, DEFAULT, FALSE }
