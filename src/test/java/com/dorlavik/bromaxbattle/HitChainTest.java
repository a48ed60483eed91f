/*
 * Runs one game in world chain, with a zombie summoned two blocks ahead and a NeoForge
 * LivingIncomingDamageEvent listener that appends BhbApi.currentHit() to SEEN on every damage
 * event. Each test starts from a cleared inventory and an empty SEEN. It wields weapons through
 * console commands and strikes with "click attack" lines. It then checks the recorded hit contexts
 * together with the lines the game printed. The one switch a test changes,
 * BhbApi.setDualWieldHandledExternally, is set back within that test, so later tests strike with
 * both hands again.
 */
package com.dorlavik.bromaxbattle;

import static org.junit.jupiter.api.Assertions.*;

import com.dorlavik.bromaxbattle.api.*;

import java.util.*;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.junit.jupiter.api.*;

/** Strikes at a zombie, seen by a damage listener registered as another mod's would be. */
class HitChainTest {

    /**
     * One entry per damage event, in order; null where BhbApi.currentHit() had no context, as for
     * the stick.
     */
    static final List<BhbHitContext> SEEN = new ArrayList<>();

    @BeforeAll
    static void boot() throws Exception {
        Game.start("chain");
        Game.play(2, "/summon minecraft:zombie ^ ^ ^2");
        // Registered once after the world is up and never removed, so it records every later
        // damage event in this JVM.
        NeoForge.EVENT_BUS.addListener(LivingIncomingDamageEvent.class, e -> SEEN.add(BhbApi.currentHit()));
    }

    @BeforeEach
    void reset() {
        // The inventory is cleared and ten ticks run before SEEN.clear(), so any event raised
        // during those ticks is dropped as well.
        Game.play(10, "/clear @s");
        SEEN.clear();
    }

    /**
     * Each strike is one attack click followed by ten ticks; the printed text of all n strikes is
     * joined so it can be counted at once.
     */
    static String strikes(int n) {
        StringBuilder printed = new StringBuilder();
        for (int i = 0; i < n; i++) printed.append(Game.play(10, "click attack"));
        return printed.toString();
    }

    @Test
    void movesFollowInOrderAndStartOver() {
        Game.wield("dorlavik_melees:longsword");
        String printed = strikes(3);
        // The third strike repeats the first move, so the longsword's sequence wraps after two
        // moves.
        assertEquals(List.of(BhbHitContext.Kind.DEFAULT, BhbHitContext.Kind.HEAVY, BhbHitContext.Kind.DEFAULT),
                SEEN.stream().map(BhbHitContext::kind).toList());
        // The context is present only while a hit is dealt; once the ticks have run, none remains.
        assertNull(BhbApi.currentHit());
        assertEquals(1, Game.count(printed, "took 1.40 from Dev"));
        assertEquals(3, Game.count(printed, "[BHB] playerAnimator dorlavik_battle:slash"));
        // impact at the zombie's middle
        assertEquals(3, Game.count(printed, "[sound] broadcast minecraft:entity.player.attack.strong at 0.5 -59.1 2.5"));
    }

    @Test
    void swingSoundPlaysTwoTicksBeforeTheStrike() {
        Game.wield("dorlavik_melees:greathammer");
        // One strike first, so the click below starts the heavy move named in the comment.
        strikes(1);
        // the heavy move strikes at tick 5 of its swing (hitDelay); the strike's own tick counts as the first
        assertEquals(0, Game.count(Game.play(1, "click attack"), "[sound] local"));
        // Tick 3 of the swing plays the sweep, two ticks ahead of the strike at tick 5.
        assertEquals(1, Game.count(Game.play(1), "[sound] local minecraft:entity.player.attack.sweep"));
    }

    @Test
    void bothHandsAlternateUntilAnotherModTakesOver() {
        // play(0, ...) still runs one tick per line, so both hands are filled before the first
        // strike.
        Game.play(0, "/item replace entity @s weapon.mainhand with dorlavik_melees:longsword",
                "/item replace entity @s weapon.offhand with dorlavik_melees:katana");
        String printed = strikes(3);
        // Of three strikes only the second comes from the off hand, and only that one prints the
        // off-hand animation line.
        assertEquals(List.of(false, true, false), SEEN.stream().map(BhbHitContext::offhand).toList());
        assertEquals(1, Game.count(printed, "[BHB] playerAnimator off hand"));
        SEEN.clear();
        // While this is set, every strike stays in the main hand; it is reset right after the
        // strikes.
        BhbApi.setDualWieldHandledExternally(true);
        strikes(2);
        BhbApi.setDualWieldHandledExternally(false);
        assertEquals(List.of(false, false), SEEN.stream().map(BhbHitContext::offhand).toList());
    }

    @Test
    void unlistedItemHitsTheVanillaWay() {
        Game.wield("minecraft:stick");
        String printed = strikes(1);
        // SEEN.get(0) is the stick's only hit, and null shows the mod built no context for it.
        assertNull(SEEN.get(0));
        assertEquals(1, Game.count(printed, "took 1.00 from Dev"));
        assertEquals(0, Game.count(printed, "[sound]"));
    }

    @Test
    void heldKeyHitsOnceWithHoldToAttackOff() {
        Game.wield("dorlavik_melees:longsword");
        // With no config lines written, holding the key for 30 ticks still lands a single hit.
        assertEquals(1, Game.count(Game.play(30, "hold attack"), "[damage]"));
        // Releases the key so the held state does not carry into the next test.
        Game.play(0, "release attack");
    }
}
