// Stand-in: Minecraft ClientPacketListener: commands go to the integrated server, run there as the player.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;

public class ClientPacketListener {
    private final MinecraftServer server;
    public ClientPacketListener(MinecraftServer server) { this.server = server; }
    public void sendCommand(String command) {
        server.execute(() -> server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), command));
    }
}
