// Stand-in: Minecraft GuiGraphics: records what a screen draws.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawn.add("text \"" + text.getString() + "\" centred at " + x + "," + y);
    }
    public void renderItem(ItemStack stack, int x, int y) { drawn.add("item " + stack + " at " + x + "," + y); }
}
