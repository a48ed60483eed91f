// Stand-in: Minecraft AbstractClientPlayer.
package net.minecraft.client.player;

import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, ServerPlayer server) {
        super(level, server.getGameProfile(), server.slots, server.getAttributes());
    }
    @Override
    public void tick() {
        super.tick();
        PlayerAnimationAccess.getPlayerAnimLayer(this).tick();
    }
}
