package com.dorlavik.bromaxbattle.combat;

import com.dorlavik.bromaxbattle.weapon.WeaponCategory;

/**
 * Area and range figures of the weapon categories.
 */
public final class AoeCalculator {

    private AoeCalculator() {}

    /** Blocks of entity interaction range a category's weapons add; 0 for all but the long ones. */
    public static float extraReach(WeaponCategory category) {
        return switch (category) {
            case WHIP -> 2.0f;
            case PIKE, LANCE -> 1.5f;
            case SPEAR, HALBERD, GLAIVE, POLEARM -> 1.0f;
            case TRIDENT -> 0.5f;
            default -> 0f;
        };
    }
}
