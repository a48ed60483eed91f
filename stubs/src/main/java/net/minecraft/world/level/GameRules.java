// Stand-in: Minecraft GameRules: boolean rules, on until set; no host system reads them.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> RULE_DAYLIGHT = new Key<>();
    public static final Key<BooleanValue> RULE_WEATHER_CYCLE = new Key<>();
    public static final Key<BooleanValue> RULE_DOMOBSPAWNING = new Key<>();
    public static final Key<BooleanValue> RULE_SENDCOMMANDFEEDBACK = new Key<>();
    private final Map<Key<?>, BooleanValue> rules = new HashMap<>();
    public <T> T getRule(Key<T> key) { return (T) rules.computeIfAbsent(key, k -> new BooleanValue()); }
    public static final class Key<T> {
    }
    public static class BooleanValue {
        private boolean value = true;
        public boolean get() { return value; }
        /**
         * The server argument is ignored; Minecraft passes it to the rule's change callback.
         */
        public void set(boolean value, MinecraftServer server) { this.value = value; }
    }
}
