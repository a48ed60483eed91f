package com.dorlavik.bromaxbattle.api;

import com.dorlavik.bromaxbattle.weapon.AttackDefinition;
import com.dorlavik.bromaxbattle.weapon.WeaponCategory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Immutable view over a single weapon hit.
 *
 * <p>The {@code variant} field describes which move was used:
 *
 * <ul>
 *   <li>{@code null} when there is no attack definition for the hit.</li>
 *   <li>{@link AttackDefinition} otherwise - the exact move that ran.
 *       Check {@code variant.damageMultiplier} to infer heavy / light; if it's
 *       about {@code 1.0}, it's the default attack.</li>
 * </ul>
 */
public record BhbHitContext(
        Player attacker,
        ItemStack weapon,
        // null when there is no attack definition; otherwise the exact AttackDefinition used
        @Nullable AttackDefinition variant,
        @Nullable WeaponCategory category,
        boolean offhand
) {
    /**
     * Convenience kind derived from {@link #variant()} — {@link Kind#HEAVY}
     * when the damage multiplier is above 1, {@link Kind#LIGHT} when it is
     * below 1, or {@link Kind#DEFAULT} otherwise and when there is no variant.
     */
    public Kind kind() {
        // No variant means no move to classify, so it counts as the default attack.
        if (variant == null) return Kind.DEFAULT;
        // The 0.001 band around 1 keeps float noise out: 1.0004 stays DEFAULT, while 1.002 is
        // HEAVY and 0.998 is LIGHT.
        if (variant.damageMultiplier > 1.001f) return Kind.HEAVY;
        if (variant.damageMultiplier < 0.999f) return Kind.LIGHT;
        return Kind.DEFAULT;
    }

    /**
     * Explicit accessor so the nullable annotation sits on the method; it returns the component
     * unchanged.
     */
    @Nullable
    public AttackDefinition variant() { return variant; }

    /** The attacker's weapon category regardless of variant, or {@code null}. */
    @Nullable
    public WeaponCategory category() { return category; }

    /** Coarse intent classification for a hit. */
    public enum Kind { DEFAULT, HEAVY, LIGHT }
}
