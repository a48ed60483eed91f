// Stand-in: NeoForge RenderNameTagEvent: the host draws no name tags, so it never posts it.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.util.TriState;

public class RenderNameTagEvent extends Event {
    public void setCanRender(TriState canRender) {
    }
}
