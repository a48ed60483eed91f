// Stand-in: Minecraft ClientPacketListener.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;

public class ClientPacketListener {
    private final MinecraftServer server;
    public ClientPacketListener(MinecraftServer server) { this.server = server; }
    /**
     * Skips the network: queues straight on the server.
     */
    public void sendCommand(String command) {
        server.execute(() -> server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), command));
    }
}
