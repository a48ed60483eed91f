package com.dorlavik.bromaxbattle.combat;

import com.dorlavik.bromaxbattle.api.BhbApi;
import com.dorlavik.bromaxbattle.api.BhbHitContext;
import com.dorlavik.bromaxbattle.client.ClientHitChain;
import com.dorlavik.bromaxbattle.weapon.AttackDefinition;
import com.dorlavik.bromaxbattle.weapon.WeaponAttributes;
import com.dorlavik.bromaxbattle.weapon.WeaponRegistry;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

import org.jetbrains.annotations.Nullable;

/**
 * The hit chain: each melee strike with a registered weapon uses the next move of that weapon's
 * {@code attacks}, starting over after the last. With registered melee weapons in both hands, and
 * dual wield not taken over by another mod, strikes alternate main, off, main...; an off-hand
 * strike uses the off-hand weapon and its own moves.
 *
 * <p>On the attacking client the strike starts its swing ({@link ClientHitChain}). On the server
 * its {@link BhbHitContext} is current while the target's damage is handled, so other mods'
 * damage listeners see it through {@link BhbApi#currentHit()}.
 */
public class HitChain {

    /** One hand's place in its weapon's moves; another weapon starts at its first move. */
    private static final class Hand {
        WeaponAttributes weapon;
        int moves;

        AttackDefinition next(WeaponAttributes w) {
            if (w != weapon) {
                weapon = w;
                moves = 0;
            }
            return w.attacks.get(moves++ % w.attacks.size());
        }
    }

    /** One attacker's chain. The client and server players are separate objects, so each side keeps its own. */
    private static final class Chain {
        final Hand main = new Hand();
        final Hand off = new Hand();
        boolean offhandNext;
        /** Server side: the strike waiting for its target's damage, and that target. */
        BhbHitContext pending;
        Entity target;
    }

    /** Synchronized: the client and server threads both strike. */
    private final Map<Player, Chain> chains = Collections.synchronizedMap(new WeakHashMap<>());

    @SubscribeEvent
    public void onAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        WeaponAttributes main = melee(player.getMainHandItem());
        // Unlisted items and ranged weapons keep the vanilla attack.
        if (main == null) return;
        WeaponAttributes off = BhbApi.isDualWieldHandledExternally() ? null : melee(player.getOffhandItem());
        Chain chain = chains.computeIfAbsent(player, p -> new Chain());
        boolean offhand = off != null && chain.offhandNext;
        chain.offhandNext = off != null && !offhand;
        WeaponAttributes weapon = offhand ? off : main;
        AttackDefinition move = (offhand ? chain.off : chain.main).next(weapon);
        if (player.level().isClientSide) {
            ClientHitChain.onStrike(player, weapon.category, move, offhand);
        } else {
            chain.pending = new BhbHitContext(player, offhand ? player.getOffhandItem() : player.getMainHandItem(),
                    move, weapon.category, offhand);
            chain.target = event.getTarget();
        }
    }

    @Nullable
    private static WeaponAttributes melee(ItemStack stack) {
        WeaponAttributes attrs = WeaponRegistry.INSTANCE.getAttributes(stack);
        return attrs == null || attrs.category.isRanged() ? null : attrs;
    }

    /** The attacker's chain when this damage is its pending strike's, else null. */
    @Nullable
    private Chain striking(LivingIncomingDamageEvent event) {
        Chain chain = event.getSource().getEntity() instanceof Player p ? chains.get(p) : null;
        return chain != null && chain.pending != null && chain.target == event.getEntity() ? chain : null;
    }

    /** Before any other listener sees the damage, the strike's context becomes current. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onDamageStart(LivingIncomingDamageEvent event) {
        Chain chain = striking(event);
        if (chain != null) BhbApi.beginHit(chain.pending);
    }

    /**
     * After every other listener: the move's damage scale and the impact sound, then the context
     * ends. It also runs for a cancelled hit, so the context never outlives its damage event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onDamageEnd(LivingIncomingDamageEvent event) {
        Chain chain = striking(event);
        if (chain == null) return;
        BhbHitContext hit = chain.pending;
        if (!event.isCanceled()) {
            event.setAmount(event.getAmount() * hit.variant().damageMultiplier);
            CombatSounds.playImpact(event.getEntity(), hit.category(), hit.variant());
        }
        BhbApi.endHit();
        chain.pending = null;
    }
}
