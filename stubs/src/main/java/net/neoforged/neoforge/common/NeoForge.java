// Stand-in: NeoForge NeoForge class: the game event bus, the real NeoForge bus library.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
