// Stand-in: NeoForge ScreenEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public abstract class ScreenEvent extends Event {
    /**
     * This Opening cannot be cancelled and has no setNewScreen, unlike NeoForge's.
     */
    public static class Opening extends ScreenEvent {
        private final Screen newScreen;
        public Opening(Screen newScreen) { this.newScreen = newScreen; }
        public Screen getNewScreen() { return newScreen; }
    }
}
