package com.dorlavik.bromaxbattle.weapon;

/**
 * The kinds of weapon the mod knows; each sets a weapon's sound family and reach.
 */
public enum WeaponCategory {
    DAGGER, STILETTO, HUNTERS_KNIFE, SAI, SICKLE, CLAW,
    LONGSWORD, KATANA, TWINBLADES, RAPIER,
    GREATSWORD, ZWEIHANDER, FLAMBERGE, EXECUTIONER_SWORD,
    BATTLEAXE, LUMBERAXE, GREATAXE, SCYTHE, HALBERD, GLAIVE,
    MACE, WARHAMMER, HAMMER, FLAIL, GREATHAMMER, GAUNTLETS, NUNCHAKU, QUARTERSTAFF, STAFF,
    SPEAR, PIKE, TRIDENT, LANCE, POLEARM,
    WHIP,
    BOW, CROSSBOW;

    /** Bows and crossbows: they get no melee chain, swing sounds, hold-to-attack or reach. */
    public boolean isRanged() {
        return this == BOW || this == CROSSBOW;
    }
}
