package com.dorlavik.bromaxbattle.client;

import com.dorlavik.bromaxbattle.config.DorlavikBattleConfig;
import com.dorlavik.bromaxbattle.weapon.AttackDefinition;
import com.dorlavik.bromaxbattle.weapon.WeaponAttributes;
import com.dorlavik.bromaxbattle.weapon.WeaponRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.HitResult;

/**
 * Hold-to-attack for melee weapons: when the option is on and the attack key
 * is held, swings repeat once the current swing's cooldown is over. Ranged
 * weapons are excluded.
 */
public final class HoldAttack {

    /** Client tick at which the last swing's cooldown ends. */
    private static int swingOverAt;
    /** Speed for {@link #fitCooldownBar}'s next stamp; 0 = not pending. */
    private static float barSpeed;

    /** Records when a fresh swing's cooldown ends (base cooldown scaled by
     *  the attack's speed) and queues the cooldown bar fit. */
    public static void onSwing(LocalPlayer player, AttackDefinition attack) {
        // Speed is floored at 0.1 so zero or negative multipliers can't divide by zero. E.g. a
        // 20-tick delay at speed 2.0 ends 10 ticks on; at 0.5 it ends 40 ticks on. ceil rounds
        // partial ticks up.
        swingOverAt = player.tickCount + (int) Math.ceil(
                player.getCurrentItemAttackStrengthDelay() / Math.max(0.1f, attack.speedMultiplier));
        // A multiplier of 0 or below leaves no bar fit pending.
        barSpeed = attack.speedMultiplier;
    }

    /** Sets the cooldown bar to match the pending swing speed, then clears
     *  the pending speed. */
    public static void fitCooldownBar(LocalPlayer player) {
        // Runs at most once per swing, since the speed is cleared after use.
        if (barSpeed <= 0f) return;
        float delay = player.getCurrentItemAttackStrengthDelay();
        ((AttackTicker) player).bhb_setAttackTicker(
                Math.round(delay - delay / Math.max(0.1f, barSpeed)));
        barSpeed = 0f;
    }

    /** True while the last melee swing's cooldown is still running (ignored
     *  when it ends more than 400 ticks away) and the crosshair isn't on a
     *  block. */
    public static boolean isLocked(Minecraft mc) {
        LocalPlayer player = mc.player;
        if (player == null || mc.hitResult == null || mc.hitResult.getType() == HitResult.Type.BLOCK) {
            return false;
        }
        // Unlocks one tick before shouldSwing allows a swing. A gap over 400 ticks is taken as a
        // stale stamp from an earlier tick count and ignored.
        if (player.tickCount >= swingOverAt - 1 || swingOverAt - player.tickCount > 400) {
            return false;
        }
        WeaponAttributes attrs = WeaponRegistry.INSTANCE.getAttributes(player.getMainHandItem());
        // Unregistered items and ranged categories are never locked.
        return attrs != null && !attrs.category.isRanged();
    }

    /** True when the held attack button should trigger a melee swing this
     *  client tick. */
    public static boolean shouldSwing(Minecraft mc) {
        LocalPlayer player = mc.player;
        // Each of these means the held key isn't driving a melee hit: a screen is open, an item is
        // in use, the player is spectating, or there is no hit result or a block is targeted.
        if (!DorlavikBattleConfig.holdToAttack() || player == null || mc.screen != null
                || !mc.options.keyAttack.isDown() || player.isUsingItem() || player.isSpectator()
                || mc.hitResult == null || mc.hitResult.getType() == HitResult.Type.BLOCK) {
            return false;
        }
        // Wait out the current swing's cooldown.
        if (player.tickCount < swingOverAt && swingOverAt - player.tickCount <= 400) {
            return false;
        }
        // Only swing at full attack strength.
        if (player.getAttackStrengthScale(0f) < 1f) {
            return false;
        }
        WeaponAttributes attrs = WeaponRegistry.INSTANCE.getAttributes(player.getMainHandItem());
        // Items not in the registry never auto-swing, nor do ranged categories.
        return attrs != null && !attrs.category.isRanged();
    }
}
