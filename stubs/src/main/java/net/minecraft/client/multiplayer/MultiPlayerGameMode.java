// Stand-in: Minecraft MultiPlayerGameMode: an attack runs on the client now and on the server at its next tick, as the attack packet would.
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
