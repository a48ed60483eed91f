// Stand-in: Minecraft GameRules: the boolean rules a world is created with, all on by default.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> RULE_DAYLIGHT = new Key<>("doDaylightCycle");
    public static final Key<BooleanValue> RULE_WEATHER_CYCLE = new Key<>("doWeatherCycle");
    public static final Key<BooleanValue> RULE_DOMOBSPAWNING = new Key<>("doMobSpawning");
    public static final Key<BooleanValue> RULE_SENDCOMMANDFEEDBACK = new Key<>("sendCommandFeedback");
    private final Map<Key<?>, BooleanValue> rules = new LinkedHashMap<>();
    @SuppressWarnings("unchecked")
    public <T> T getRule(Key<T> key) { return (T) rules.computeIfAbsent(key, k -> new BooleanValue()); }
    public record Key<T>(String id) {
    }
    public static class BooleanValue {
        private boolean value = true;
        public boolean get() { return value; }
        public void set(boolean value, MinecraftServer server) { this.value = value; }
    }
}
