// Stand-in: Minecraft LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends AbstractClientPlayer {
    public final ClientPacketListener connection;
    /**
     * Unlike Minecraft's, this constructor takes the server-side player.
     */
    public LocalPlayer(ClientLevel level, ServerPlayer server, ClientPacketListener connection) {
        super(level, server);
        this.connection = connection;
    }
}
