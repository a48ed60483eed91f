package com.dorlavik.bromaxbattle.client;

import com.dorlavik.bromaxbattle.combat.CombatSounds;
import com.dorlavik.bromaxbattle.weapon.AttackDefinition;
import com.dorlavik.bromaxbattle.weapon.WeaponCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Plays a weapon's swing sound locally, timed to the attack's strike, with
 * separate slots for the main and off hand.
 */
@EventBusSubscriber(modid = "dorlavik_battle", value = Dist.CLIENT)
public final class SwingSounds {

    /** Ticks the sound plays ahead of the strike. */
    private static final int LEAD_TICKS = 2;

    /**
     * Pending cue for one hand; a null cue means nothing is queued. A new schedule replaces any
     * cue still pending for that hand.
     */
    private static final class Slot {

        CombatSounds.Cue cue;

        int ticksLeft;

    }

    private static final Slot MAIN = new Slot();

    private static final Slot OFF = new Slot();

    public static void schedule(Player player, WeaponCategory category, AttackDefinition attack) {
        // The main hand times the swing from the item delay at this attack's speed; e.g. delay 20
        // at speed 2 gives 10 ticks.
        schedule(MAIN, player, category, attack,
                player.getCurrentItemAttackStrengthDelay() / Math.max(0.1f, attack.speedMultiplier));
    }

    public static void scheduleOffhand(Player player, WeaponCategory category,
                                       AttackDefinition attack, float ticks) {
        schedule(OFF, player, category, attack, ticks);
    }

    private static void schedule(Slot slot, Player player, WeaponCategory category,
                                  AttackDefinition attack, float ticks) {
        // The slot is overwritten first, so a null cue also cancels any sound still pending.
        slot.cue = CombatSounds.swing(category, attack, player.getRandom());
        if (slot.cue == null) {
            return;
        }
        // Impact is a 0..1 fraction of the swing — map it to this slot's
        // duration; otherwise use the attack's hit delay.
        int strike = attack.impact > 0f
                ? Math.round(attack.impact * ticks) : attack.hitDelay;
        // Play a little ahead of the strike; at once if that is already due.
        slot.ticksLeft = Math.max(0, strike - LEAD_TICKS);
        // E.g. impact 0.5 over 10 ticks strikes at 5, so the sound comes 3 ticks later; a strike
        // at tick 2 or less plays at once.
        if (slot.ticksLeft == 0) {
            play(slot, player);
        }
    }

    @SubscribeEvent
    public static void onTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Pausing freezes the countdown instead of dropping the cue.
        if (mc.isPaused()) {
            return;
        }
        // One pending cue per hand for the local client, not per player.
        for (Slot slot : new Slot[] {MAIN, OFF}) {
            if (slot.cue == null) {
                continue;
            }
            // With no player the cue is dropped, so it can't play into a later session.
            if (mc.player == null) {
                slot.cue = null;
                continue;
            }
            // Decrements before testing, so ticksLeft 3 plays on the third unpaused tick.
            if (--slot.ticksLeft <= 0) {
                play(slot, mc.player);
            }
        }
    }

    private static void play(Slot slot, Player player) {
        // A zero-volume cue is consumed silently.
        if (slot.cue.volume() > 0f) {
            player.level().playLocalSound(player.getX(), player.getEyeY(), player.getZ(),
                    slot.cue.sound(), SoundSource.PLAYERS, slot.cue.volume(), slot.cue.pitch(), false);
        }
        slot.cue = null;
    }

}
