// Stand-in: Minecraft Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    protected Screen(Component title) { this.title = title; }
    public Component getTitle() { return title; }
    /** Called when the screen opens and when the window is resized. */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
    }
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
