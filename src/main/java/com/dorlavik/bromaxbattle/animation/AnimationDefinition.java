package com.dorlavik.bromaxbattle.animation;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * The mod's own definition of an attack animation, an entry of animations.json: when it stops,
 * keyframed angles per model part (and for the held weapon), and an optional grip rotation.
 */
public final class AnimationDefinition {

    /** One keyframe: an authored tick and the part's pitch, yaw and roll there, in radians. */
    record Key(float tick, float pitch, float yaw, float roll) {}

    public final ResourceLocation id;
    /** The authored tick at which the animation is over. */
    public final int stop;
    /** Pitch, yaw and roll (radians) the weapon is turned by about its grip, or null. */
    @Nullable
    final float[] grip;
    /** Keyframes in tick order, by part: head, body, rightArm, leftArm, rightLeg, leftLeg, weapon. */
    private final Map<String, List<Key>> parts;

    AnimationDefinition(ResourceLocation id, int stop, @Nullable float[] grip, Map<String, List<Key>> parts) {
        this.id = id;
        this.stop = stop;
        this.grip = grip;
        this.parts = parts;
    }

    /**
     * The part's pitch, yaw and roll at an authored tick, linear between the keys around it and
     * held before the first and after the last; null when the part has no keys.
     */
    @Nullable
    public float[] sample(String part, float tick) {
        List<Key> keys = parts.get(part);
        if (keys == null || keys.isEmpty()) return null;
        // a: the last key before the tick; b: the first at or after it (the last key past the end).
        Key a = keys.get(0), b = a;
        for (Key k : keys) {
            b = k;
            if (k.tick >= tick) break;
            a = k;
        }
        float t = b.tick > a.tick ? (tick - a.tick) / (b.tick - a.tick) : 0f;
        return new float[] {a.pitch + (b.pitch - a.pitch) * t, a.yaw + (b.yaw - a.yaw) * t,
                a.roll + (b.roll - a.roll) * t};
    }
}
