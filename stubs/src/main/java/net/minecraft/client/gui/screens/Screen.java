// Stand-in: Minecraft Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Font font;
    public int width;
    public int height;
    protected Screen(Component title) { this.title = title; }
    /**
     * Only stores font and size; Minecraft's also calls the no-argument init().
     */
    public void init(Minecraft minecraft, int width, int height) {
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
    }
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
