// Stand-in: Minecraft Language.
package net.minecraft.locale;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

/**
 * Minecraft reaches its Language through getInstance(); this stub keeps one static map of en_us
 * strings.
 */
public final class Language {
    private static final Map<String, String> STRINGS = new HashMap<>();
    /** Reads assets/&lt;namespace&gt;/lang/en_us.json from the class path, if there is one. */
    public static void load(String namespace) {
        try (InputStream in = Language.class.getClassLoader()
                .getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(
                    new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                STRINGS.put(e.getKey(), e.getValue().getAsString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    public static String get(String key) { return STRINGS.getOrDefault(key, key); }
}
