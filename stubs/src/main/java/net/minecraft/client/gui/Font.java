// Stand-in: Minecraft Font: the host measures and draws no glyphs.
package net.minecraft.client.gui;

public class Font {
}
