/*
 * Builds a table of AnimationDefinition objects from a classpath JSON file on the first get call,
 * and later lookups use that same map. Each top-level entry becomes one definition. Its key is
 * parsed as the id, and its parts become lists of keys. Its optional grip and each key's angles
 * are turned from degrees into radians, and its stop tick is copied as it is.
 */
package com.dorlavik.bromaxbattle.animation;

import com.dorlavik.bromaxbattle.DorlavikBattle;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * The mod's own attack animations, by id, from assets/dorlavik_battle/animations.json. Angles in
 * the file are degrees; a key leaves out the axes that are 0.
 */
public final class AnimationRegistry {

    public static final AnimationRegistry INSTANCE = new AnimationRegistry();

    private Map<ResourceLocation, AnimationDefinition> animations;

    private AnimationRegistry() {}

    /** Loaded once, lazily. If reading fails, the map stays empty or partly filled and is never retried. */
    private Map<ResourceLocation, AnimationDefinition> animations() {
        if (animations != null) return animations;
        animations = new HashMap<>();
        // If the resource is absent, in is null and building the reader throws; the catch below
        // logs that and leaves the map empty.
        try (InputStream in = AnimationRegistry.class.getClassLoader()
                .getResourceAsStream("assets/dorlavik_battle/animations.json")) {
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                JsonObject o = e.getValue().getAsJsonObject();
                Map<String, List<AnimationDefinition.Key>> parts = new HashMap<>();
                for (Map.Entry<String, JsonElement> part : o.getAsJsonObject("parts").entrySet()) {
                    List<AnimationDefinition.Key> keys = new ArrayList<>();
                    for (JsonElement k : part.getValue().getAsJsonArray()) {
                        JsonObject key = k.getAsJsonObject();
                        // Keys keep the order the file lists them in and are not sorted, so
                        // sample's interpolation needs each part's keys written in rising tick
                        // order. A key without a tick throws and ends the load, keeping only the
                        // entries read before it.
                        keys.add(new AnimationDefinition.Key(key.get("tick").getAsFloat(),
                                radians(key, "pitch"), radians(key, "yaw"), radians(key, "roll")));
                    }
                    parts.put(part.getKey(), keys);
                }
                JsonArray g = o.getAsJsonArray("grip");
                // When present, grip must list three values: pitch, yaw and roll, in degrees.
                float[] grip = g == null ? null : new float[] {(float) Math.toRadians(g.get(0).getAsFloat()),
                        (float) Math.toRadians(g.get(1).getAsFloat()), (float) Math.toRadians(g.get(2).getAsFloat())};
                ResourceLocation id = ResourceLocation.parse(e.getKey());
                animations.put(id, new AnimationDefinition(id, o.get("stop").getAsInt(), grip, parts));
            }
        } catch (Exception ex) {
            DorlavikBattle.LOGGER.error("[BHB] Could not read animations.json", ex);
        }
        return animations;
    }

    private static float radians(JsonObject key, String axis) {
        // For a key {"tick": 6, "pitch": -90}, pitch becomes -π/2 and yaw and roll are 0.
        return key.has(axis) ? (float) Math.toRadians(key.get(axis).getAsFloat()) : 0f;
    }

    /** The animation's own definition, or null when animations.json has none for the id. */
    @Nullable
    public AnimationDefinition get(ResourceLocation id) {
        return animations().get(id);
    }
}
