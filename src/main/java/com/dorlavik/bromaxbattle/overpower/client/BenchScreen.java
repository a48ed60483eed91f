package com.dorlavik.bromaxbattle.overpower.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * The overpower bench: the weapon placed on it, under the bench's title.
 */
public class BenchScreen extends Screen {

    private final ItemStack weapon;

    private BenchScreen(ItemStack weapon) {
        super(Component.translatable("screen.dorlavik_battle.bench"));
        this.weapon = weapon;
    }

    /** Opens the bench with the given weapon on it. */
    public static void open(ItemStack weapon) {
        Minecraft.getInstance().setScreen(new BenchScreen(weapon));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawCenteredString(font, title, width / 2, 20, 0xFFFFFF);
        // Item icons are 16x16, so this centres the weapon on the screen.
        graphics.renderItem(weapon, width / 2 - 8, height / 2 - 8);
    }
}
