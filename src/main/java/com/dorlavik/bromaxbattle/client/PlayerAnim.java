package com.dorlavik.bromaxbattle.client;

import com.dorlavik.bromaxbattle.DorlavikBattle;
import com.dorlavik.bromaxbattle.animation.AnimationController;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.MirrorModifier;
import dev.kosmx.playerAnim.api.layered.modifier.SpeedModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Plays authored attack animations through playerAnimator on dedicated
 * player layers, and tells the animation controller how long they run.
 */
public final class PlayerAnim {

    /** The main-hand attack layer. */
    private static final ResourceLocation LAYER =
            ResourceLocation.fromNamespaceAndPath("dorlavik_battle", "attack");

    /** The off-hand attack layer — above the main one, so its arm keys win
     *  playerAnimator's cross-layer merge. */
    private static final ResourceLocation OFFHAND_LAYER =
            ResourceLocation.fromNamespaceAndPath("dorlavik_battle", "offhand_attack");

    /** The off-hand body layer — carries only the body motion of an off-hand
     *  strike, below the main layer. */
    private static final ResourceLocation OFFHAND_BODY_LAYER =
            ResourceLocation.fromNamespaceAndPath("dorlavik_battle", "offhand_body");

    private PlayerAnim() {}

    /**
     * These ids must match the ones the layer lookups below and tryPlayOffhand use.
     */
    public static void register() {
        // Main-hand attack layer.
        PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(LAYER, 1500, p -> new ModifierLayer<>());
        // Off-hand body-only layer, below the main layer.
        PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(OFFHAND_BODY_LAYER, 1400, p -> new ModifierLayer<>());
        // The off-hand strike above it so its off-hand keys win the merge.
        PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(OFFHAND_LAYER,  1600, p -> new ModifierLayer<>());
    }

    private static ModifierLayer<IAnimation> layer(AbstractClientPlayer player) {
        // Unchecked cast: the factory registered for LAYER builds a ModifierLayer. It may be null;
        // callers check.
        return (ModifierLayer<IAnimation>)
                PlayerAnimationAccess.getPlayerAssociatedData(player).get(LAYER);
    }

    private static ModifierLayer<IAnimation> layer(UUID id) {
        ClientLevel level = Minecraft.getInstance().level;
        // Null when no client level is loaded or the UUID is not a client player in it.
        return level != null && level.getPlayerByUUID(id) instanceof AbstractClientPlayer p ? layer(p) : null;
    }

    /** Whether an animation poses the item hand (has right-item pitch keys). */
    private static boolean posesItem(KeyframeAnimation data) {
        KeyframeAnimation.StateCollection item = data.getPart("rightItem");
        // A rightItem part with no pitch keys counts as not posing the item.
        return item != null && !item.pitch.getKeyFrames().isEmpty();
    }

    /** Playback speed that fits the clip's stopTick into the attacker's
     *  variant cooldown (at least 1 tick), or 0 when the animation is missing. */
    public static float fittedSpeed(AbstractClientPlayer player, ResourceLocation id,
                                    float variantSpeed) {
        Object raw = PlayerAnimationRegistry.getAnimation(id);
        if (!(raw instanceof KeyframeAnimation data)) return 0f;
        // Same cooldown as HoldAttack.onSwing, but not rounded up and floored at 1 tick. E.g.
        // stopTick 30, delay 20, speed 2 gives a cooldown of 10 and a playback speed of 3.0.
        float cooldown = Math.max(1f, player.getCurrentItemAttackStrengthDelay()
                / Math.max(0.1f, variantSpeed));
        return data.stopTick / cooldown;
    }

    /** Whether the active attack animation on this player poses the held item. */
    public static boolean ownsItem(AbstractClientPlayer player) {
        ModifierLayer<IAnimation> layer = layer(player);
        // The clip may sit inside a timed ModifierLayer, as tryPlay sets it, or directly on the
        // layer; both shapes are checked.
        if (layer != null && layer.isActive()
                && layer.getAnimation() instanceof ModifierLayer<?> mod) {
            return mod.getAnimation() instanceof KeyframeAnimationPlayer anim
                    && posesItem(anim.getData());
        }
        return layer != null && layer.isActive()
                && layer.getAnimation() instanceof KeyframeAnimationPlayer raw
                && posesItem(raw.getData());
    }

    /** Whether the main attack layer is playing. */
    public static boolean isActive(AbstractClientPlayer player) {
        ModifierLayer<IAnimation> layer = layer(player);
        return layer != null && layer.isActive();
    }

    private static final FirstPersonConfiguration FIRST_PERSON =
            new FirstPersonConfiguration(false, false, true, true);

    private static ModifierLayer<IAnimation> timed(IAnimation anim, float speed) {
        ModifierLayer<IAnimation> layer = new ModifierLayer<>(anim);
        // The playback rate scales time: 2.0 runs twice as fast, and 0 freezes, which pose relies
        // on.
        layer.addModifierLast(new SpeedModifier(speed));
        return layer;
    }

    private static ModifierLayer<IAnimation> offhandLayer(AbstractClientPlayer player) {
        return (ModifierLayer<IAnimation>)
                PlayerAnimationAccess.getPlayerAssociatedData(player).get(OFFHAND_LAYER);
    }

    public static boolean isOffhandActive(AbstractClientPlayer player) {
        ModifierLayer<IAnimation> layer = offhandLayer(player);
        return layer != null && layer.isActive();
    }

    /** Plays an animation mirrored for the off hand over the given ticks: the
     *  right arm and item on the off-hand layer, the rest of the body on the
     *  off-hand body layer. */
    public static void tryPlayOffhand(AbstractClientPlayer player, ResourceLocation id, float ticks) {
        Object raw = PlayerAnimationRegistry.getAnimation(id);
        if (!(raw instanceof KeyframeAnimation data)) return;
        ModifierLayer<IAnimation> layer = offhandLayer(player);
        if (layer == null) return;

        // Off-hand timing comes from the caller's tick count, not the item delay, floored at 1
        // tick. E.g. stopTick 24 over 12 ticks plays at 2.0.
        float speed = data.stopTick / Math.max(1f, ticks);
        KeyframeAnimation.AnimationBuilder arm = data.mutableCopy();
        // The clip is mirrored later, so the authored right arm and item become the off-hand side;
        // every other part is muted here and left to the body layer.
        for (KeyframeAnimation.StateCollection part : List.of(
                arm.head, arm.body, arm.torso, arm.leftArm, arm.leftItem, arm.rightLeg, arm.leftLeg)) {
            part.setEnabled(false);
        }
        layer.setAnimation(mirrored(arm.build(), speed));

        // Body-only copy: both arms and items muted.
        ModifierLayer<IAnimation> bodyLayer = (ModifierLayer<IAnimation>)
                PlayerAnimationAccess.getPlayerAssociatedData(player).get(OFFHAND_BODY_LAYER);
        KeyframeAnimation.AnimationBuilder body = data.mutableCopy();
        for (KeyframeAnimation.StateCollection part : List.of(
                body.rightArm, body.rightItem, body.leftArm, body.leftItem)) {
            part.setEnabled(false);
        }
        // Expects the body layer to exist whenever the off-hand layer does; both are registered
        // together.
        bodyLayer.setAnimation(mirrored(body.build(), speed));

        // The controller gets the authored endTick and stopTick, not the sped-up duration.
        AnimationController.INSTANCE.markOffhandExternal(player.getUUID(), data.endTick, data.stopTick);
        DorlavikBattle.LOGGER.info("[BHB] playerAnimator off hand {} over {} ticks, active={}",
                id, ticks, layer.isActive());
    }

    private static ModifierLayer<IAnimation> mirrored(KeyframeAnimation data, float speed) {
        KeyframeAnimationPlayer anim = new KeyframeAnimationPlayer(data)
                .setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL)
                .setFirstPersonConfiguration(FIRST_PERSON);
        ModifierLayer<IAnimation> timed = timed(anim, speed);
        // Mirroring swaps left and right, so right-side keys drive the off-hand side.
        timed.addModifierLast(new MirrorModifier());
        return timed;
    }

    /** Whether an animation poses the item hand — by its authored content,
     *  not its name. */
    public static boolean posesItem(ResourceLocation id) {
        Object raw = PlayerAnimationRegistry.getAnimation(id);
        return raw instanceof KeyframeAnimation data && posesItem(data);
    }

    /** Plays an animation on the main layer, its stopTick stretched to the
     *  variant cooldown (at least 1 tick). */
    public static void tryPlay(AbstractClientPlayer player, ResourceLocation id, float variantSpeed) {
        Object raw = PlayerAnimationRegistry.getAnimation(id);
        if (!(raw instanceof KeyframeAnimation data)) return;
        ModifierLayer<IAnimation> layer = layer(player);
        if (layer == null) return;
        float cooldown = Math.max(1f, player.getCurrentItemAttackStrengthDelay()
                / Math.max(0.1f, variantSpeed));
        KeyframeAnimationPlayer anim = new KeyframeAnimationPlayer(data)
                .setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL)
                .setFirstPersonConfiguration(FIRST_PERSON);
        ModifierLayer<IAnimation> timed = timed(anim, data.stopTick / cooldown);
        layer.setAnimation(timed);
        // As with the off hand, the authored ticks are passed unscaled.
        AnimationController.INSTANCE.markExternal(player.getUUID(), data.endTick, data.stopTick);
        DorlavikBattle.LOGGER.info("[BHB] playerAnimator {} over {} ticks, active={}",
                id, cooldown, layer.isActive());
    }

    /** Freezes the player on a clip's pose at a tick, on the attack layer;
     *  clears the layer when the animation is missing. */
    public static boolean pose(AbstractClientPlayer player, ResourceLocation id, int tick) {
        ModifierLayer<IAnimation> layer = layer(player);
        if (layer == null) return false;
        Object raw = PlayerAnimationRegistry.getAnimation(id);
        if (raw instanceof KeyframeAnimation data) {
            // Starts the player at the given tick; speed 0 keeps it there.
            KeyframeAnimationPlayer frozen = new KeyframeAnimationPlayer(data, tick)
                    .setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL)
                    .setFirstPersonConfiguration(FIRST_PERSON);
            // Speed 0 holds the starting frame.
            layer.setAnimation(timed(frozen, 0f));
            // Evaluates the pose now with a zero partial tick, so it shows without waiting for the
            // next animation update.
            layer.setupAnim(0f);
            return true;
        }
        // Clearing stops an earlier pose from lingering when the id is missing.
        layer.setAnimation(null);
        return false;
    }

    /** Whether the animation authors the item hand. */
    public static boolean isHandAuthored(ResourceLocation id) {
        // Same test as posesItem(ResourceLocation).
        Object raw = PlayerAnimationRegistry.getAnimation(id);
        return raw instanceof KeyframeAnimation data && posesItem(data);
    }

    /** The ticks of the right arm's pitch keyframes, or {@code {0}} when the
     *  animation is missing. */
    public static float[] keyTicks(ResourceLocation id) {
        Object raw = PlayerAnimationRegistry.getAnimation(id);
        if (raw instanceof KeyframeAnimation data) {
            // Reads only rightArm pitch keys. A found animation with none gives an empty array,
            // not {0}.
            List<KeyframeAnimation.KeyFrame> keys = data.getPart("rightArm").pitch.getKeyFrames();
            float[] out = new float[keys.size()];
            for (int i = 0; i < out.length; i++) out[i] = keys.get(i).tick;
            return out;
        }
        // Only a missing id yields the single tick-0 entry.
        return new float[] {0f};
    }

    /**
     * Only keyframe animations count; any other registry entry is treated as absent.
     */
    public static boolean has(ResourceLocation id) {
        return PlayerAnimationRegistry.getAnimation(id) instanceof KeyframeAnimation;
    }

    public static boolean isActive(UUID id) {
        // UUID overloads resolve the player in the current client level; they do nothing when it
        // isn't found.
        ModifierLayer<IAnimation> layer = layer(id);
        return layer != null && layer.isActive();
    }

    public static void stop(UUID id) {
        ModifierLayer<IAnimation> layer = layer(id);
        if (layer != null) layer.setAnimation(null);
    }
}
