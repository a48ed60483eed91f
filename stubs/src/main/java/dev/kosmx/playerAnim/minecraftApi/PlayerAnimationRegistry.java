// Stand-in: playerAnimator PlayerAnimationRegistry: emote JSON clips from assets/<ns>/player_animations/.
package dev.kosmx.playerAnim.minecraftApi;

import com.google.gson.*;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationRegistry {
    private static final List<String> AXES = List.of("x", "y", "z", "pitch", "yaw", "roll");
    private static final Map<ResourceLocation, KeyframeAnimation> LOADED = new HashMap<>();
    /**
     * Loads a clip from the classpath on first request and caches the result, null included;
     * playerAnimator loads every clip from resource packs on reload.
     */
    public static KeyframeAnimation getAnimation(ResourceLocation id) {
        if (!LOADED.containsKey(id)) LOADED.put(id, load(id));
        return LOADED.get(id);
    }
    /** Keys are played linearly, whatever their easing; rotations are degrees when "degrees" is true, else radians. */
    private static KeyframeAnimation load(ResourceLocation id) {
        String path = "assets/" + id.namespace() + "/player_animations/" + id.path() + ".json";
        try (InputStream in = PlayerAnimationRegistry.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return null;
            JsonObject emote = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("emote");
            KeyframeAnimation.AnimationBuilder clip = new KeyframeAnimation.AnimationBuilder();
            clip.beginTick = emote.has("beginTick") ? emote.get("beginTick").getAsInt() : 0;
            clip.endTick = emote.get("endTick").getAsInt();
            clip.stopTick = emote.has("stopTick") ? emote.get("stopTick").getAsInt() : clip.endTick;
            clip.isLoop = emote.has("isLoop") && emote.get("isLoop").getAsBoolean();
            boolean degrees = emote.has("degrees") && emote.get("degrees").getAsBoolean();
            for (JsonElement m : emote.getAsJsonArray("moves")) {
                JsonObject move = m.getAsJsonObject();
                int tick = move.get("tick").getAsInt();
                for (String part : KeyframeAnimation.PARTS) {
                    if (!move.has(part)) continue;
                    JsonObject values = move.getAsJsonObject(part);
                    for (int i = 0; i < AXES.size(); i++) {
                        if (!values.has(AXES.get(i))) continue;
                        float v = values.get(AXES.get(i)).getAsFloat();
                        clip.getPart(part).axes().get(i).getKeyFrames().add(new KeyframeAnimation.KeyFrame(
                                tick, i >= 3 && degrees ? (float) Math.toRadians(v) : v));
                    }
                }
            }
            return clip.build();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
