/*
 * Checks the mod's rules in one game opened in world rules: weapon lookup from the registry, the
 * extra reach a held spear grants, the damage thresholds that pick a hit's kind, keyframe sampling
 * of the smash animation, and how AnimationController plays, freezes and clears a player's track.
 * The tests share the player and AnimationController.INSTANCE, whose state is read by the player's
 * UUID.
 */
package com.dorlavik.bromaxbattle;

import static org.junit.jupiter.api.Assertions.*;

import com.dorlavik.bromaxbattle.animation.*;
import com.dorlavik.bromaxbattle.api.BhbHitContext;
import com.dorlavik.bromaxbattle.combat.AoeCalculator;
import com.dorlavik.bromaxbattle.weapon.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;

import org.junit.jupiter.api.*;

class RulesTest {

    static final ResourceLocation SMASH = ResourceLocation.parse("dorlavik_battle:smash");
    static final AnimationController CONTROLLER = AnimationController.INSTANCE;
    static Minecraft mc;

    @BeforeAll
    static void boot() throws Exception {
        mc = Game.start("rules");
    }

    @Test
    void weaponLookup() {
        // getAttributes goes by the stack's item; ItemStack.EMPTY has no entry and gives null.
        WeaponAttributes spear = WeaponRegistry.INSTANCE.getAttributes(
                new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("dorlavik_melees:spear"))));
        assertEquals(WeaponCategory.SPEAR, spear.category);
        assertEquals(2, spear.attacks.size());
        assertNull(WeaponRegistry.INSTANCE.getAttributes(ItemStack.EMPTY));
    }

    @Test
    void reachWeaponReachesFurtherOnlyWhileHeld() {
        // The longsword adds no reach, which makes it the baseline to switch back to after the
        // spear.
        assertEquals(0f, AoeCalculator.extraReach(WeaponCategory.LONGSWORD));
        // The zombie stands 3.5 blocks ahead, between the 3.0 base range and the spear's 4.0, so
        // the crosshair reaches it only with the spear in hand.
        Game.play(2, "/item replace entity @s weapon.mainhand with dorlavik_melees:spear", "/summon minecraft:zombie ^ ^ ^3.5");
        assertEquals(4.0, mc.player.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE));
        assertEquals(HitResult.Type.ENTITY, mc.hitResult.getType());
        Game.wield("dorlavik_melees:longsword");
        Game.play(1);
        // Back to 3.0: the spear's extra 1.0 goes away once it leaves the hand.
        assertEquals(3.0, mc.player.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE));
        assertEquals(HitResult.Type.MISS, mc.hitResult.getType());
    }

    @Test
    void hitKindThresholds() {
        // Damage close to 1 counts as DEFAULT. 1.0004 lies inside that band, 1.002 above it
        // (HEAVY) and 0.998 below it (LIGHT). So the band's edge lies between 0.0004 and 0.002
        // away from 1.
        assertEquals(BhbHitContext.Kind.DEFAULT, kind(1.0004f));
        assertEquals(BhbHitContext.Kind.HEAVY, kind(1.002f));
        assertEquals(BhbHitContext.Kind.LIGHT, kind(0.998f));
        // With no attack definition the kind falls back to DEFAULT.
        assertEquals(BhbHitContext.Kind.DEFAULT, new BhbHitContext(mc.player, ItemStack.EMPTY, null, null, false).kind());
    }

    static BhbHitContext.Kind kind(float damage) {
        // Only the damage varies; the other AttackDefinition arguments and the MACE category stay
        // fixed, so the threshold alone picks the kind.
        return new BhbHitContext(mc.player, ItemStack.EMPTY, new AttackDefinition(SMASH, damage, 1f, 0.5f, 0),
                WeaponCategory.MACE, false).kind();
    }

    @Test
    void ownKeyframesAreLinearBetweenKeysAndHeldPastThem() {
        // Halfway from tick 0 to tick 5 the pitch is -20 + (-170 + 20) x 0.5 = -95 degrees, and
        // index 0 of the sample holds it in radians.
        AnimationDefinition smash = AnimationRegistry.INSTANCE.get(SMASH);
        // rightArm pitch: -20 degrees at tick 0, -170 at tick 5, 0 at tick 16
        assertEquals(Math.toRadians(-95), smash.sample("rightArm", 2.5f)[0], 1e-5);
        // Past the last key at tick 16, the value stays at 0.
        assertEquals(0f, smash.sample("rightArm", 40f)[0]);
        // smash has no head track, so sample gives null rather than an array.
        assertNull(smash.sample("head", 2f));
    }

    @Test
    void trackRunsAtThePlaybackSpeedUntilStop() {
        var id = mc.player.getUUID();
        // 16 authored ticks over a 5-tick swing: 3.2 a tick; frames show the previous tick (partial tick 0)
        CONTROLLER.start(mc.player, new AttackDefinition(SMASH, 1f, 1f, 0.5f, 0), false);
        Game.play(2);
        // Two ticks have run (6.4 authored ticks), but with partial tick 0 the frame shows the
        // first tick's 3.2.
        assertEquals(3.2f, CONTROLLER.interpolatedTick(id), 1e-4);
        Game.play(2);
        // After four ticks, 12.8 of the 16 authored ticks have played, so smash is still current.
        assertEquals(SMASH, CONTROLLER.currentAnimation(id, false));
        Game.play(1);
        // The fifth tick reaches 16 authored ticks, and the player's state is gone.
        assertFalse(CONTROLLER.hasActiveState(id));
    }

    @Test
    void poseFreezesAndNullClears() {
        var id = mc.player.getUUID();
        // pose holds smash at authored tick 7, and it is still there three ticks later.
        CONTROLLER.pose(id, AnimationRegistry.INSTANCE.get(SMASH), 7);
        Game.play(3);
        assertEquals(7f, CONTROLLER.interpolatedTick(id));
        // A null definition clears the player's state instead of posing.
        CONTROLLER.pose(id, null, 0);
        assertFalse(CONTROLLER.hasActiveState(id));
    }
}
