// Stand-in: Minecraft ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, GameProfile profile) {
        // Ten empty slots only, nine hotbar and the off hand, with no armor or main inventory.
        super(level, profile, new ItemStack[OFFHAND_SLOT + 1], new HashMap<>());
        Arrays.fill(slots, ItemStack.EMPTY);
    }
}
