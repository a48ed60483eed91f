package com.dorlavik.bromaxbattle.combat;

import com.dorlavik.bromaxbattle.config.DorlavikBattleConfig;
import com.dorlavik.bromaxbattle.weapon.AttackDefinition;
import com.dorlavik.bromaxbattle.weapon.WeaponCategory;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

/**
 * Swing + impact sounds synthesized from vanilla sound events, with parameters
 * derived from the weapon category and the attack, so every wielder in a category
 * sounds consistent while still feeling different.
 */
public final class CombatSounds {

    /** One cue: which sound and how to play it. */
    public record Cue(SoundEvent sound, float volume, float pitch) {}

    /** The sound families every category maps onto; ranged or missing categories get NONE. */
    private enum Family { LIGHT, BLADE, HEAVY, BLUNT, THRUST, WHIP, NONE }

    private static Family family(WeaponCategory c) {
        // A null category is sent to NONE before the switch, because switching on a null enum
        // would throw.
        if (c == null || c.isRanged()) return Family.NONE;
        return switch (c) {
            case DAGGER, STILETTO, HUNTERS_KNIFE, SAI, SICKLE, CLAW -> Family.LIGHT;
            case GREATSWORD, ZWEIHANDER, FLAMBERGE, EXECUTIONER_SWORD,
                 BATTLEAXE, LUMBERAXE, GREATAXE, SCYTHE, HALBERD, GLAIVE -> Family.HEAVY;
            case MACE, WARHAMMER, HAMMER, FLAIL, GREATHAMMER, GAUNTLETS,
                 NUNCHAKU, QUARTERSTAFF, STAFF -> Family.BLUNT;
            case SPEAR, PIKE, TRIDENT, LANCE, POLEARM, RAPIER -> Family.THRUST;
            case WHIP -> Family.WHIP;
            default -> Family.BLADE; // every other melee category
        };
    }

    /** The whoosh fired when a melee swing is released. */
    public static Cue swing(WeaponCategory category, AttackDefinition attack, RandomSource random) {
        // Returns null for ranged or missing categories, so callers must check for null before
        // playing.
        return switch (family(category)) {
            // Whip cracks hard; claws/daggers whisper.
            case WHIP -> cue(SoundEvents.FISHING_BOBBER_THROW, 0.70f, 0.60f, attack, random);
            case HEAVY -> cue(SoundEvents.PLAYER_ATTACK_SWEEP, 0.60f, 0.75f, attack, random);
            case BLUNT -> cue(SoundEvents.PLAYER_ATTACK_SWEEP, 0.40f, 0.55f, attack, random);
            case LIGHT -> cue(SoundEvents.PLAYER_ATTACK_SWEEP, 0.30f, 1.70f, attack, random);
            case THRUST -> cue(SoundEvents.PLAYER_ATTACK_NODAMAGE, 0.60f, 1.35f, attack, random);
            case BLADE -> cue(SoundEvents.PLAYER_ATTACK_SWEEP, 0.40f, 1.25f, attack, random);
            case NONE -> null;
        };
    }

    /** The thud played on contact. */
    private static Cue impact(WeaponCategory category, AttackDefinition attack, RandomSource random) {
        return switch (family(category)) {
            case WHIP -> cue(SoundEvents.PLAYER_ATTACK_WEAK, 0.80f, 1.60f, attack, random);
            case HEAVY -> cue(SoundEvents.PLAYER_ATTACK_KNOCKBACK, 0.80f, 0.75f, attack, random);
            case BLUNT -> cue(SoundEvents.ZOMBIE_ATTACK_WOODEN_DOOR, 0.25f, 1.30f, attack, random);
            case LIGHT -> cue(SoundEvents.PLAYER_ATTACK_WEAK, 0.70f, 1.30f, attack, random);
            case THRUST -> cue(SoundEvents.PLAYER_ATTACK_STRONG, 0.60f, 1.35f, attack, random);
            case BLADE -> cue(SoundEvents.PLAYER_ATTACK_STRONG, 0.70f, 1.05f, attack, random);
            case NONE -> null;
        };
    }

    /**
     * Builds a cue: harder-hitting attacks sound lower and weightier, with a
     * light random variation so repeated hits don't machine-gun.
     */
    private static Cue cue(SoundEvent sound, float volume, float pitch,
                           AttackDefinition attack, RandomSource random) {
        // With no attack definition the weight is 1, and the base volume and pitch pass through
        // unchanged apart from jitter and the config volume.
        float mult = attack == null ? 1.0f : attack.damageMultiplier;
        // The multiplier is clamped to [0.5, 1.8] before the square root. For example, 1.44 gives
        // a weight of 1.2, which makes the cue 1.2x louder and divides its pitch by 1.2. Anything
        // above 1.8 caps at about 1.34, and 0.25 floors at about 0.71.
        float weight = (float) Math.sqrt(Math.max(0.5f, Math.min(1.8f, mult)));
        // The jitter falls in [0.94, 1.06), so the pitch varies by at most about 6% either way.
        float jitter = 0.94f + random.nextFloat() * 0.12f;
        return new Cue(sound, volume * weight * DorlavikBattleConfig.combatSoundVolume(),
                pitch / weight * jitter);
    }

    /** Plays the impact thud at a target entity. Skipped when volume is zero. */
    public static void playImpact(Entity target, WeaponCategory category, AttackDefinition attack) {
        Cue c = impact(category, attack, target.level().getRandom());
        // This also skips when the config volume is zero or negative, not only for the NONE
        // family.
        if (c == null || c.volume() <= 0.0f) return;
        // A null player means every nearby listener hears it, attacker included. The sound comes
        // from the target's mid-height.
        target.level().playSound(null, target.getX(), target.getY(0.5), target.getZ(),
                c.sound(), SoundSource.PLAYERS, c.volume(), c.pitch());
    }
}
