// Stand-in: playerAnimator PlayerAnimationAccess.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import java.util.*;
import net.minecraft.client.player.AbstractClientPlayer;

public final class PlayerAnimationAccess {
    private static final Map<AbstractClientPlayer, AnimationStack> STACKS = new WeakHashMap<>();
    public static AnimationStack getPlayerAnimLayer(AbstractClientPlayer player) {
        return STACKS.computeIfAbsent(player, PlayerAnimationFactory.ANIMATION_DATA_FACTORY::build);
    }
    /**
     * Gives the stack itself here; playerAnimator returns a separate data object.
     */
    public static AnimationStack getPlayerAssociatedData(AbstractClientPlayer player) {
        return getPlayerAnimLayer(player);
    }
}
