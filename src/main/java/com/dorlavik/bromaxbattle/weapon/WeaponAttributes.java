package com.dorlavik.bromaxbattle.weapon;

import java.util.List;

/**
 * What the mod knows about one weapon item.
 */
public final class WeaponAttributes {

    public final WeaponCategory category;
    /** The hit chain's moves, in the order strikes use them. */
    public final List<AttackDefinition> attacks;

    public WeaponAttributes(WeaponCategory category, List<AttackDefinition> attacks) {
        this.category = category;
        this.attacks = attacks;
    }
}
