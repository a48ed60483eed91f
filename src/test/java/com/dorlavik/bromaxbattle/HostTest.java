package com.dorlavik.bromaxbattle;

import static org.junit.jupiter.api.Assertions.*;

import com.dorlavik.bromaxbattle.client.AttackTicker;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod in its host with hold-to-attack on and the combat sounds off. */
class HostTest {

    static Minecraft mc;

    @BeforeAll
    static void boot() throws Exception {
        mc = Game.start("host", "holdToAttack = true", "combatSoundVolume = 0");
        Game.play(2, "/summon minecraft:zombie ^ ^ ^2");
    }

    @Test
    void mixinsApply() {
        assertInstanceOf(AttackTicker.class, mc.player);
    }

    @Test
    void heldKeyRepeatsMeleeSwingsAfterEachCooldown() {
        Game.wield("dorlavik_melees:longsword");
        Game.play(9);
        // swings of 5 and 7 ticks (speed 1 and 0.8 over the 5-tick delay) in 41 ticks
        String held = Game.play(40, "hold attack");
        assertEquals(7, Game.count(held, "[damage]"), held);
        assertEquals(0, Game.count(held, "[sound]"));
        assertEquals(0, Game.count(Game.play(20, "release attack"), "[damage]"));
        // an unregistered item: one hit per press
        Game.wield("minecraft:stick");
        Game.play(9);
        assertEquals(1, Game.count(Game.play(30, "hold attack", "release attack"), "[damage]"));
    }

    @Test
    void clickDuringSwingIsLockedAndBarFitsTheSwing() {
        Game.wield("dorlavik_melees:greathammer");
        Game.play(9);
        assertEquals(1, Game.count(Game.play(0, "click attack", "click attack"), "[damage]"));
        Game.play(10);
        // the heavy move at speed 0.7 lasts 7.1 ticks, so the bar starts 2 ticks under empty
        assertEquals(1, Game.count(Game.play(4, "click attack"), "[damage]"));
        assertEquals(0.6f, mc.player.getAttackStrengthScale(0f), 1e-6);
    }
}
