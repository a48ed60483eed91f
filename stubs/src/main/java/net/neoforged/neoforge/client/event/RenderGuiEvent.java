// Stand-in: NeoForge RenderGuiEvent: the host draws no HUD, so it never posts it.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.*;

public abstract class RenderGuiEvent extends Event {
    public static class Pre extends RenderGuiEvent implements ICancellableEvent {
    }
}
