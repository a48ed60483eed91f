// Stand-in: Minecraft MultiPlayerGameMode: an attack runs on the client, then on the server's next tick.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    private final MinecraftServer server;
    private final ServerPlayer serverPlayer;
    public MultiPlayerGameMode(MinecraftServer server, ServerPlayer serverPlayer) {
        this.server = server;
        this.serverPlayer = serverPlayer;
    }
    public void attack(Player player, Entity target) {
        server.execute(() -> serverPlayer.attack(target));
        player.attack(target);
    }
}
