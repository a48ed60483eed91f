// Stand-in: NeoForge RenderFrameEvent.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/**
 * No partial-tick getter, unlike NeoForge's event.
 */
public abstract class RenderFrameEvent extends Event {
    public static class Pre extends RenderFrameEvent {
    }
    public static class Post extends RenderFrameEvent {
    }
}
