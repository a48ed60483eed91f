package com.dorlavik.bromaxbattle.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The mod's settings, read from {@code config/dorlavik_battle-common.toml}.
 */
public final class DorlavikBattleConfig {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /** Holding the attack key repeats melee swings as each cooldown ends. Off by default. */
    private static final ModConfigSpec.BooleanValue HOLD_TO_ATTACK =
            BUILDER.define("holdToAttack", false);

    /** Scales every swing and impact sound; 0 silences them. */
    private static final ModConfigSpec.DoubleValue COMBAT_SOUND_VOLUME =
            BUILDER.defineInRange("combatSoundVolume", 1.0, 0.0, 1.0);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private DorlavikBattleConfig() {}

    public static boolean holdToAttack() {
        return HOLD_TO_ATTACK.get();
    }

    public static float combatSoundVolume() {
        return COMBAT_SOUND_VOLUME.get().floatValue();
    }
}
