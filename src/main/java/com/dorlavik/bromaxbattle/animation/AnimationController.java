package com.dorlavik.bromaxbattle.animation;

import com.dorlavik.bromaxbattle.client.PlayerAnim;
import com.dorlavik.bromaxbattle.weapon.AttackDefinition;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

/**
 * Each player's attack animations on the client: a main-hand and an off-hand track, each the
 * running animation, its own definition (if any) and the authored tick reached, which advances
 * each client tick at the speed that fits the stop tick into the swing. A playerAnimator clip
 * plays through {@link PlayerAnim} (the track is external); otherwise the controller poses the
 * model from the definition's keyframes.
 */
@EventBusSubscriber(modid = "dorlavik_battle", value = Dist.CLIENT)
public final class AnimationController {

    public static final AnimationController INSTANCE = new AnimationController();

    private static final class Track {
        /** Null when nothing runs on this hand. */
        ResourceLocation id;
        AnimationDefinition def;
        /** The authored tick now and one client tick ago; speed is authored ticks per client tick. */
        float tick, lastTick, speed;
        int stop;
        /** external: played by playerAnimator; frozen: held at its tick by {@link #pose}. */
        boolean external, frozen;

        void clear() {
            id = null;
            def = null;
            stop = 0;
            external = frozen = false;
        }

        float at(float partialTick) {
            return lastTick + (tick - lastTick) * partialTick;
        }
    }

    private static final class State {
        final Track main = new Track();
        final Track off = new Track();
        float partialTick;
    }

    private final Map<UUID, State> states = new HashMap<>();

    private AnimationController() {}

    private State state(UUID id) {
        return states.computeIfAbsent(id, k -> new State());
    }

    /** The hand's track while something runs on it, else null. */
    @Nullable
    private Track running(UUID id, boolean offhand) {
        State s = states.get(id);
        Track t = s == null ? null : offhand ? s.off : s.main;
        return t != null && t.id != null ? t : null;
    }

    /** Client ticks a swing lasts: the item's attack delay at the move's speed (floored at 0.1). */
    public static float swingTicks(Player player, AttackDefinition move) {
        return player.getCurrentItemAttackStrengthDelay() / Math.max(0.1f, move.speedMultiplier);
    }

    /**
     * Starts a move's animation on one hand: its playerAnimator clip if there is one (which calls
     * back markExternal), else its own definition, its stop tick fitted into the swing.
     */
    public void start(AbstractClientPlayer player, AttackDefinition move, boolean offhand) {
        float ticks = swingTicks(player, move);
        Track t = offhand ? state(player.getUUID()).off : state(player.getUUID()).main;
        t.clear();
        t.def = AnimationRegistry.INSTANCE.get(move.animation);
        if (PlayerAnim.has(move.animation)) {
            if (offhand) PlayerAnim.tryPlayOffhand(player, move.animation, ticks);
            else PlayerAnim.tryPlay(player, move.animation, move.speedMultiplier);
        } else if (t.def != null) {
            t.stop = t.def.stop;
            t.tick = t.lastTick = 0f;
        } else {
            return;
        }
        t.id = move.animation;
        t.speed = t.stop / Math.max(1f, ticks);
    }

    /** The hand's clip plays through playerAnimator, with these authored ticks. */
    public void markExternal(UUID id, int endTick, int stopTick) {
        mark(state(id).main, stopTick);
    }

    public void markOffhandExternal(UUID id, int endTick, int stopTick) {
        mark(state(id).off, stopTick);
    }

    private static void mark(Track t, int stopTick) {
        t.external = true;
        t.frozen = false;
        t.stop = stopTick;
        t.tick = t.lastTick = 0f;
    }

    /** Holds the main hand at a definition's authored tick; null clears it, like {@link PlayerAnim#pose}. */
    public void pose(UUID id, @Nullable AnimationDefinition def, int tick) {
        Track t = state(id).main;
        t.clear();
        if (def == null) return;
        t.id = def.id;
        t.def = def;
        t.stop = def.stop;
        t.tick = t.lastTick = tick;
        t.frozen = true;
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Pausing holds every track where it is.
        if (Minecraft.getInstance().isPaused()) return;
        for (State s : INSTANCE.states.values()) {
            advance(s.main);
            advance(s.off);
        }
    }

    private static void advance(Track t) {
        if (t.id == null || t.frozen) return;
        t.lastTick = t.tick;
        t.tick += t.speed;
        if (t.tick >= t.stop) t.clear();
    }

    public boolean hasActiveState(UUID id) {
        return running(id, false) != null || running(id, true) != null;
    }

    /** The animation running on a hand, or null. */
    @Nullable
    public ResourceLocation currentAnimation(UUID id, boolean offhand) {
        Track t = running(id, offhand);
        return t == null ? null : t.id;
    }

    public boolean isExternal(UUID id) {
        Track t = running(id, false);
        return t != null && t.external;
    }

    public boolean isOffhandExternal(UUID id) {
        Track t = running(id, true);
        return t != null && t.external;
    }

    /** The hand's authored tick at the last recorded partial tick; 0 when nothing runs. */
    public float interpolatedTick(UUID id) {
        Track t = running(id, false);
        return t == null ? 0f : t.at(getPartialTick(id));
    }

    public float interpolatedOffhandTick(UUID id) {
        Track t = running(id, true);
        return t == null ? 0f : t.at(getPartialTick(id));
    }

    public float getPartialTick(UUID id) {
        State s = states.get(id);
        return s == null ? 0f : s.partialTick;
    }

    public void setPartialTick(UUID id, float partialTick) {
        state(id).partialTick = partialTick;
    }

    /** The definition's grip rotation for a hand (mirrored for the off hand), or null. */
    @Nullable
    public Quaternionf getGripRotation(UUID id, boolean mainhand) {
        Track t = running(id, !mainhand);
        if (t == null || t.def == null || t.def.grip == null) return null;
        float[] g = t.def.grip;
        return new Quaternionf().rotationXYZ(g[0], mainhand ? g[1] : -g[1], mainhand ? g[2] : -g[2]);
    }

    /** The weapon's keyframed pitch, yaw and roll for a hand (mirrored for the off hand), or null. */
    @Nullable
    public float[] getWeaponAngles(UUID id, boolean mainhand, float partialTick) {
        Track t = running(id, !mainhand);
        float[] a = t == null || t.def == null ? null : t.def.sample("weapon", t.at(partialTick));
        if (a != null && !mainhand) {
            a[1] = -a[1];
            a[2] = -a[2];
        }
        return a;
    }

    /** Poses head, body, arms and legs from both tracks' own keyframes, the off hand's mirrored. */
    public void applyToModel(UUID id, PlayerModel<?> model, float partialTick) {
        setPartialTick(id, partialTick);
        applyTrack(running(id, false), model, partialTick, false);
        applyTrack(running(id, true), model, partialTick, true);
    }

    private static void applyTrack(@Nullable Track t, PlayerModel<?> model, float partialTick, boolean mirrored) {
        if (t == null || t.def == null) return;
        float tick = t.at(partialTick);
        for (String name : new String[] {"head", "body", "rightArm", "leftArm", "rightLeg", "leftLeg"}) {
            float[] a = t.def.sample(name, tick);
            if (a == null) continue;
            ModelPart part = part(model, mirrored ? mirror(name) : name);
            part.xRot = a[0];
            part.yRot = mirrored ? -a[1] : a[1];
            part.zRot = mirrored ? -a[2] : a[2];
        }
    }

    private static String mirror(String name) {
        return name.startsWith("right") ? "left" + name.substring(5)
                : name.startsWith("left") ? "right" + name.substring(4) : name;
    }

    private static ModelPart part(PlayerModel<?> model, String name) {
        return switch (name) {
            case "head" -> model.head;
            case "body" -> model.body;
            case "rightArm" -> model.rightArm;
            case "leftArm" -> model.leftArm;
            case "rightLeg" -> model.rightLeg;
            default -> model.leftLeg;
        };
    }
}
