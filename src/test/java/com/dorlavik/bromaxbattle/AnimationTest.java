/*
 * Client-side tests run against one game started once for the whole class. They drive
 * playerAnimator clips through PlayerAnim and the mod's own keyframes through AnimationController.
 * Each test then reads the rendered model's arm angles or the item's last pose matrix. The
 * after-each hook stops the clip, clears the controller's held pose and plays ten first-person
 * ticks, so each test begins from an idle longsword.
 */
package com.dorlavik.bromaxbattle;

import static org.junit.jupiter.api.Assertions.*;

import com.dorlavik.bromaxbattle.animation.*;
import com.dorlavik.bromaxbattle.client.*;
import com.dorlavik.bromaxbattle.weapon.AttackDefinition;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;

import org.joml.*;
import org.junit.jupiter.api.*;

class AnimationTest {

    /**
     * MISSING is an id that neither the clip set nor animations.json is expected to hold, and
     * missingClipPlaysNothing relies on that.
     */
    static final ResourceLocation SLASH = id("slash"), THRUST = id("thrust"), SMASH = id("smash"), MISSING = id("x");
    static Minecraft mc;
    static LocalPlayer p;
    static UUID uuid;

    static ResourceLocation id(String path) {
        return ResourceLocation.parse("dorlavik_battle:" + path);
    }

    @BeforeAll
    static void boot() throws Exception {
        mc = Game.start("anim");
        p = mc.player;
        uuid = p.getUUID();
        Game.wield("dorlavik_melees:longsword");
    }

    @AfterEach
    void stop() {
        PlayerAnim.stop(uuid);
        AnimationController.INSTANCE.pose(uuid, null, 0);
        Game.play(10, "camera first");
    }

    static Matrix4f item() {
        // Copied so the returned value stays as it was drawn at this frame after later frames
        // render.
        return new Matrix4f(mc.playerRenderer.itemInHandRenderer.lastItemPose[0]);
    }

    /** Holds the main hand on a clip's tick, as the first-person capture does, and draws a frame. */
    static Matrix4f posed(ResourceLocation clip, int tick) {
        // Both the controller and PlayerAnim are posed, as the first-person capture does.
        // clipPosingTheItemGetsNoGripOrAngles clears only the controller half to see what that
        // half adds.
        AnimationController.INSTANCE.pose(uuid, AnimationRegistry.INSTANCE.get(clip), tick);
        PlayerAnim.pose(p, clip, tick);
        Game.play(1);
        return item();
    }

    static int ticksActive(float speed) {
        PlayerAnim.tryPlay(p, SLASH, speed);
        int n = 0;
        // Counts the ticks played until the clip is no longer active. At double speed, half of the
        // five ticks is 2.5, which counting whole ticks rounds up to 3.
        for (; PlayerAnim.isActive(p); n++) Game.play(1);
        return n;
    }

    static Vector3f arm(boolean right) {
        var arm = right ? mc.playerRenderer.getModel().rightArm : mc.playerRenderer.getModel().leftArm;
        return new Vector3f(arm.xRot, arm.yRot, arm.zRot);
    }

    @Test
    void clipFittedToATwiceFasterMoveEndsInHalfTheTicks() {
        assertEquals(2 * PlayerAnim.fittedSpeed(p, SLASH, 1f), PlayerAnim.fittedSpeed(p, SLASH, 2f), 1e-6);
        assertEquals(5, ticksActive(1f));
        assertEquals(3, ticksActive(2f));
    }

    @Test
    void offhandClipIsMirroredOntoTheLeftArm() {
        PlayerAnim.tryPlay(p, SLASH, 1f);
        Game.play(2);
        Vector3f slashRight = arm(true);
        assertEquals(new Vector3f(), arm(false));
        // Ten ticks let the main-hand slash finish before the off-hand clip starts, so afterwards
        // only the left arm moves.
        Game.play(10);
        PlayerAnim.tryPlayOffhand(p, SLASH, 5f);
        Game.play(2);
        assertEquals(new Vector3f(), arm(true));
        // Mirroring keeps pitch and negates yaw and roll, as applyTrack does for the controller's
        // own off-hand track.
        assertEquals(new Vector3f(slashRight.x, -slashRight.y, -slashRight.z), arm(false));
    }

    @Test
    void poseHoldsItsFrameUntilStopped() {
        assertTrue(PlayerAnim.pose(p, SLASH, 6));
        Game.play(1);
        Vector3f held = arm(true);
        assertNotEquals(new Vector3f(), held);
        // Five more ticks leave the held arm unchanged, because a posed clip does not advance.
        Game.play(5);
        assertEquals(held, arm(true));
        PlayerAnim.stop(uuid);
        Game.play(1);
        assertFalse(PlayerAnim.isActive(uuid));
        assertEquals(new Vector3f(), arm(true));
    }

    @Test
    void missingClipPlaysNothing() {
        PlayerAnim.tryPlay(p, MISSING, 1f);
        assertFalse(PlayerAnim.isActive(p) || PlayerAnim.has(MISSING) || PlayerAnim.pose(p, MISSING, 2));
        assertEquals(0f, PlayerAnim.fittedSpeed(p, MISSING, 1f));
        assertArrayEquals(new float[] {0f}, PlayerAnim.keyTicks(MISSING));
        assertArrayEquals(new float[] {0f, 6f, 10f, 14f}, PlayerAnim.keyTicks(SLASH));
        assertTrue(PlayerAnim.isHandAuthored(THRUST) && !PlayerAnim.posesItem(SLASH));
        PlayerAnim.tryPlay(p, THRUST, 1f);
        assertTrue(PlayerAnim.ownsItem(p));
    }

    @Test
    void greathammerSwingPosesTheModelFromOwnKeyframes() {
        Game.wield("dorlavik_melees:greathammer");
        Game.play(1, "/summon minecraft:zombie ^ ^ ^2");
        Game.play(2, "click attack");
        float tick = AnimationController.INSTANCE.interpolatedTick(uuid);
        // The right arm's pitch matches SMASH's own sample at the controller's tick, which shows
        // the model was posed from animations.json keyframes rather than from a clip.
        assertEquals(AnimationRegistry.INSTANCE.get(SMASH).sample("rightArm", tick)[0], arm(true).x);
        assertNotEquals(0f, arm(true).x);
        Game.wield("dorlavik_melees:longsword");
    }

    @Test
    void aimBlendsInBeforeTheHitAndIsGoneAfterTheSwing() {
        Game.play(1);
        Matrix4f idle = item();
        // before 35% of the hit tick (6): no correction
        assertNull(WeaponAim.correction(uuid, false, new Matrix4f(), posed(SLASH, 1)));
        // at the hit: the blade points at the target
        Vector3f blade = posed(SLASH, 6).transformDirection(new Vector3f(0f, 0.985f, -0.17f)).normalize();
        assertTrue(blade.equals(new Vector3f(0f, 0.12f, -1f).normalize(), 1e-4f), blade::toString);
        stop();
        // Starts a move directly on the main hand. Two ticks in, the item has left its idle pose.
        // Ten ticks later the track has reached its stop and cleared, which restores the idle
        // pose.
        AnimationController.INSTANCE.start(p, new AttackDefinition(SLASH, 1f, 1f, 0.5f, 0), false);
        Game.play(2);
        assertNotEquals(idle, item());
        Game.play(10);
        assertEquals(idle, item());
    }

    @Test
    void clipPosingTheItemGetsNoGripOrAngles() {
        // at tick 1 there is no aim correction, so only grip and angles could change the item
        PlayerAnim.pose(p, THRUST, 1);
        Game.play(1);
        assertEquals(item(), posed(THRUST, 1));
        // Clearing the controller's pose first lets posed add grip and angles for SLASH, which
        // moves the item, unlike THRUST.
        AnimationController.INSTANCE.pose(uuid, null, 0);
        PlayerAnim.pose(p, SLASH, 1);
        Game.play(1);
        assertNotEquals(item(), posed(SLASH, 1));
    }

    @Test
    void firstPersonPassBringsTheModelIntoView() {
        Game.play(0, "camera third");
        Vector3f third = posed(SLASH, 6).getTranslation(new Vector3f());
        Game.play(0, "camera first");
        Vector3f first = posed(SLASH, 6).getTranslation(new Vector3f());
        // 0.45 forward and 0.05 down, looking level along +Z
        assertTrue(first.sub(third).equals(new Vector3f(0f, -0.05f, 0.45f), 1e-5f), first::toString);
    }
}
