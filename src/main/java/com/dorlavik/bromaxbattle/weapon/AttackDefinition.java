package com.dorlavik.bromaxbattle.weapon;

import net.minecraft.resources.ResourceLocation;

/**
 * One move of a weapon: the animation it plays and how it hits.
 */
public final class AttackDefinition {

    /** A playerAnimator clip, or an entry of animations.json. */
    public final ResourceLocation animation;
    /** Scales the hit's damage: 1 is the default attack, above 1 heavy, below 1 light. */
    public final float damageMultiplier;
    /** Scales the swing's speed: the swing lasts the item's attack delay divided by it. */
    public final float speedMultiplier;
    /** Where the strike lands, as a 0..1 fraction of the swing; 0 means {@link #hitDelay} is used. */
    public final float impact;
    /** Ticks from the start of the swing to the strike, used when {@link #impact} is 0. */
    public final int hitDelay;

    public AttackDefinition(ResourceLocation animation, float damageMultiplier, float speedMultiplier,
                            float impact, int hitDelay) {
        this.animation = animation;
        this.damageMultiplier = damageMultiplier;
        this.speedMultiplier = speedMultiplier;
        this.impact = impact;
        this.hitDelay = hitDelay;
    }
}
