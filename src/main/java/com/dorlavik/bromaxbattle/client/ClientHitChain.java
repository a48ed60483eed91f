package com.dorlavik.bromaxbattle.client;

import com.dorlavik.bromaxbattle.animation.AnimationController;
import com.dorlavik.bromaxbattle.weapon.AttackDefinition;
import com.dorlavik.bromaxbattle.weapon.WeaponCategory;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * The hit chain's client half: a strike of the local player starts its hold-to-attack cooldown,
 * its swing sound and its animation.
 */
public final class ClientHitChain {

    private ClientHitChain() {}

    public static void onStrike(Player player, WeaponCategory category, AttackDefinition move, boolean offhand) {
        // Other players' swings are not this client's to time.
        if (!(player instanceof LocalPlayer local)) return;
        HoldAttack.onSwing(local, move);
        if (offhand) {
            SwingSounds.scheduleOffhand(local, category, move, AnimationController.swingTicks(local, move));
        } else {
            SwingSounds.schedule(local, category, move);
        }
        AnimationController.INSTANCE.start(local, move, offhand);
    }
}
