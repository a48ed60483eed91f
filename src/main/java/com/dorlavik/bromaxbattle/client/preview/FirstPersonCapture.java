package com.dorlavik.bromaxbattle.client.preview;

import com.dorlavik.bromaxbattle.DorlavikBattle;
import com.dorlavik.bromaxbattle.animation.AnimationController;
import com.dorlavik.bromaxbattle.animation.AnimationRegistry;
import com.dorlavik.bromaxbattle.client.PlayerAnim;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.io.File;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.ChatVisiblity;

/**
 * Poses the player at given animation ticks and takes a first-person and a third-person screenshot
 * of each, then stops the game.
 *
 * Each moment is set both on the {@link AnimationController} and through {@link PlayerAnim}.
 */
final class FirstPersonCapture {

    /** {@code anim:item:t1,t2,...;...} — the clip, the item held with it, and its ticks. */
    static final String SPEC = System.getProperty("bhb.fp", "");
    /**
     * Counts calls to tick and drives the whole schedule.
     */
    private static int age;

    private FirstPersonCapture() { }

    static void tick(Minecraft mc) {
        // Re-split on every tick. An empty SPEC gives one empty clip.
        String[] spec = SPEC.split(";");
        age++;

        // One-time setup on the first tick.
        if (age == 1) {
            new File(mc.gameDirectory, "screenshots/bhb_fp").mkdirs();
            // Keep running without focus, show the hand and hide the chat.
            mc.options.pauseOnLostFocus = false;
            mc.options.hideGui = false;
            mc.options.chatVisibility().set(ChatVisiblity.HIDDEN);
        }

        // A schedule the loop can walk by index alone: ten ticks per shot, each
        // moment first in first person, then in third.
        int step  = (age - 40) / 10;
        // Age 40 is step 0 phase 0, and age 67 is step 2 phase 7. Before age 40 both are negative
        // and unused.
        int phase = (age - 40) % 10;
        if (age >= 40) {
            int n = 0;
            for (String clip : spec) {
                // Each clip needs anim, item and ticks. Fewer parts throw
                // ArrayIndexOutOfBoundsException once age reaches 40.
                String[] p = clip.split(":");
                String[] ticks = p[2].split(",");
                // n counts the steps used by earlier clips, and each tick takes two steps.
                // Example: ticks 5,12 use steps 0–3, and step 3 is tick 12 in third person.
                if (step < n + ticks.length * 2) {
                    int i = step - n;
                    int tick = Integer.parseInt(ticks[i / 2]);
                    boolean third = (i % 2) == 1;
                    ResourceLocation id = ResourceLocation.fromNamespaceAndPath("dorlavik_battle", p[0]);

                    // Phase 0 swaps the item and camera. From phase 3 on, the pose is reapplied
                    // every tick, so the shot at phase 8 sees it.
                    if (phase == 0) {
                        mc.player.connection.sendCommand("item replace entity @s weapon.mainhand with dorlavik_melees:" + p[1]);
                        // Level view unless a pitch is given.
                        mc.player.setXRot(Float.parseFloat(System.getProperty("bhb.fp.pitch", "0")));
                        mc.options.setCameraType(third ? CameraType.THIRD_PERSON_BACK
                                                       : CameraType.FIRST_PERSON);
                    }
                    if (phase >= 3) {
                        AnimationController.INSTANCE.pose(mc.player.getUUID(),
                                AnimationRegistry.INSTANCE.get(id), tick);
                        PlayerAnim.pose(mc.player, id, tick);
                    }
                    // Log the animation layer's state, then take the screenshot.
                    if (phase == 8) {
                        AnimationStack st = PlayerAnimationAccess.getPlayerAnimLayer(mc.player);
                        DorlavikBattle.LOGGER.info(
                                "[BHBFP] third={} active={} mode={} cfg={}",
                                third, st.isActive(), st.getFirstPersonMode(0f), st.getFirstPersonConfiguration(0f));
                        Screenshot.grab(mc.gameDirectory,
                                "bhb_fp/" + p[0] + "_" + tick + (third ? "_third" : "_first") + ".png",
                                mc.getMainRenderTarget(), m -> { });
                    }
                    // Handles only one step per call, and later clips are not examined.
                    return;
                }
                n += ticks.length * 2;
            }
            // Reached once every clip's steps are used up.
            mc.stop();
        }
    }
}
