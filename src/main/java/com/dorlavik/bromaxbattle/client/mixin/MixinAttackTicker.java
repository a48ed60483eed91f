/*
 * Exposes LivingEntity's protected attack-strength ticker through the AttackTicker interface, so
 * other client code can overwrite it directly.
 */
package com.dorlavik.bromaxbattle.client.mixin;

import com.dorlavik.bromaxbattle.client.AttackTicker;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/** Sets the attack-strength ticker — the bar's fill clock. */
@Mixin(LivingEntity.class)
public abstract class MixinAttackTicker implements AttackTicker {

    @Shadow
    protected int attackStrengthTicker;

    @Override
    public void bhb_setAttackTicker(int ticks) {
        // Stored as given, with no clamping or range check.
        this.attackStrengthTicker = ticks;
    }
}
