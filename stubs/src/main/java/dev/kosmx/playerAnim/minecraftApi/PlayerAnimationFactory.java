// Stand-in: playerAnimator PlayerAnimationFactory.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.*;
import java.util.*;
import java.util.function.Function;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationFactory {
    public static final PlayerAnimationFactory ANIMATION_DATA_FACTORY = new PlayerAnimationFactory();
    private record Entry(ResourceLocation id, int priority, Function<AbstractClientPlayer, IAnimation> factory) {
    }
    private final List<Entry> entries = new ArrayList<>();
    public void registerFactory(ResourceLocation id, int priority, Function<AbstractClientPlayer, IAnimation> factory) {
        entries.add(new Entry(id, priority, factory));
    }
    /**
     * Runs on a player's first lookup here, not when the player is constructed.
     */
    AnimationStack build(AbstractClientPlayer player) {
        AnimationStack stack = new AnimationStack();
        for (Entry e : entries) stack.addAnimLayer(e.id, e.priority, e.factory.apply(player));
        return stack;
    }
}
