package com.dorlavik.bromaxbattle.client;

import com.dorlavik.bromaxbattle.DorlavikBattle;
import com.dorlavik.bromaxbattle.animation.AnimationController;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Weapon alignment for authored swings: a corrective rotation in the item's
 * local frame turns the weapon's blade toward the swing target from aim.json
 * (X negated for the off hand). The correction blends in over the windup up
 * to the hit keyframe and back out after it.
 */
public final class WeaponAim {

    private WeaponAim() {}

    private record Aim(float hit, float end, float stop, Vector3f swing, boolean thrust) {}

    private static Map<String, Aim> aims;

    /**
     * Loaded once, lazily. If reading fails, the map stays empty or partly filled and is never
     * retried, so later lookups find no aim.
     */
    private static Map<String, Aim> aims() {
        if (aims != null) return aims;
        aims = new HashMap<>();
        try (InputStream in = WeaponAim.class.getClassLoader()
                .getResourceAsStream("assets/dorlavik_battle/aim.json")) {
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                JsonObject o = e.getValue().getAsJsonObject();
                JsonArray s = o.getAsJsonArray("swing");
                // Keys are full animation ids, matched against currentAnimation(...).toString().
                // An entry missing a field throws and ends the load.
                aims.put(e.getKey(), new Aim(o.get("hit").getAsFloat(), o.get("end").getAsFloat(),
                        o.get("stop").getAsFloat(),
                        new Vector3f(s.get(0).getAsFloat(), s.get(1).getAsFloat(), s.get(2).getAsFloat()),
                        o.get("thrust").getAsBoolean()));
            }
        } catch (Exception ex) {
            DorlavikBattle.LOGGER.error("[BHB] Could not read aim.json", ex);
        }
        return aims;
    }

    private static float smooth(float t) {
        t = Math.max(0f, Math.min(1f, t));
        // Smoothstep: 0 at t≤0, 1 at t≥1, 0.5 at 0.5, with zero slope at both ends.
        return t * t * (3f - 2f * t);
    }

    /** Rotation of the item frame relative to the model frame. */
    private static Quaternionf relative(Matrix4f model, Matrix4f item) {
        // Columns are renormalised to strip scale before the quaternion is built.
        Matrix3f r = new Matrix3f(model).invert().mul(new Matrix3f(item));
        Vector3f x = r.getColumn(0, new Vector3f()).normalize();
        Vector3f y = r.getColumn(1, new Vector3f()).normalize();
        Vector3f z = r.getColumn(2, new Vector3f()).normalize();
        return new Quaternionf().setFromNormalized(new Matrix3f(x, y, z));
    }

    /** The weapon's blade axis in item-local space. */
    private static final Vector3f BLADE = new Vector3f(0f, 0.985f, -0.17f).normalize();

    /** Roll reference perpendicular to the blade: the item's local +X. */
    private static final Vector3f FLAT = new Vector3f(1f, 0f, 0f);

    /** Right-handed basis from an ordered blade+flat pair (flat in the plane). */
    private static Matrix3f basis(Vector3f blade, Vector3f flat) {
        // Columns are blade, flat and blade×flat. This is orthonormal only if flat is a unit
        // vector perpendicular to blade.
        return new Matrix3f(blade, flat, new Vector3f(blade).cross(flat));
    }

    /** Corrective rotation for the item frame at the current animation tick,
     *  or null when the animation has no aim entry or the weight is ~0. */
    public static Quaternionf correction(UUID id, boolean offhand,
                                         Matrix4f model, Matrix4f item) {
        // Main and off hand track separate animations and ticks.
        ResourceLocation cur = AnimationController.INSTANCE.currentAnimation(id, offhand);
        Aim a = cur == null ? null : aims().get(cur.toString());
        if (a == null) return null;
        float t = offhand ? AnimationController.INSTANCE.interpolatedOffhandTick(id)
                : AnimationController.INSTANCE.interpolatedTick(id);
        // Blend in from 35% of the hit tick up to the hit, then out after it.
        float start = a.hit * 0.35f;
        // E.g. hit 20, stop 40: weight rises from tick 7 to 19, holds at 1 until tick 22, then
        // falls to 0 by tick 39. The max(1, ...) guards keep short clips from dividing by zero or
        // a negative span.
        float w = t <= a.hit
                ? smooth((t - start) / Math.max(1f, a.hit - 1f - start))
                : 1f - smooth((t - a.hit - 2f) / Math.max(1f, a.stop - a.hit - 3f));
        // Below 0.001 weight, nothing is computed and the item keeps its animated pose.
        if (w <= 1e-3f) return null;
        Quaternionf q = relative(model, item);
        // Target blade direction.
        Vector3f blade = new Vector3f(0f, 0.12f, -1f).normalize();
        Vector3f flat;
        if (a.thrust) {
            // Thrust: keep the currently held flat.
            flat = q.transform(new Vector3f(FLAT));
        } else {
            // Swing: flat perpendicular to the blade and the swing direction.
            Vector3f swing = new Vector3f(a.swing);
            if (offhand) swing.x = -swing.x;
            flat = new Vector3f(blade).cross(swing);
            // A swing nearly parallel to the blade gives a tiny cross product, so it falls back to
            // +X rather than normalising noise.
            if (flat.lengthSquared() < 0.05f) flat = new Vector3f(FLAT);
            // Pick the target nearer the held flat to avoid a 180° roll.
            Vector3f held = q.transform(new Vector3f(FLAT));
            if (flat.dot(held) < 0f) flat.negate();
        }
        // Removes flat's component along the blade so basis() gets a perpendicular unit pair; a
        // thrust's held flat is projected the same way.
        flat.sub(new Vector3f(blade).mul(flat.dot(blade))).normalize();
        // FLAT is already perpendicular to BLADE, so f0 equals FLAT; the projection keeps that
        // true if either constant changes.
        Vector3f f0 = new Vector3f(FLAT).sub(new Vector3f(BLADE).mul(FLAT.dot(BLADE))).normalize();
        // Maps the rest frame (BLADE, f0) onto the target frame; the transpose inverts the
        // orthonormal basis.
        Matrix3f delta = basis(blade, flat).mul(basis(BLADE, f0).transpose());
        // Taken relative to the current item rotation q, since the result is applied in the item's
        // local frame.
        Quaternionf full = new Quaternionf(q).conjugate()
                .mul(new Quaternionf().setFromNormalized(delta));
        // Slerp from identity by w: 0 leaves the pose as animated, 1 applies the full correction.
        return new Quaternionf().slerp(full, w);
    }
}
