// Stand-in: NeoForge RenderHandEvent: the host draws no first-person hand, so it never posts it.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.*;

public class RenderHandEvent extends Event implements ICancellableEvent {
}
