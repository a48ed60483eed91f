// Stand-in: NeoForge ModConfigSpec: named values with defaults, read from "key = value" lines (ranges are not enforced).
package net.neoforged.neoforge.common;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;

public class ModConfigSpec {
    private final Map<String, ConfigValue<?>> values = new HashMap<>();
    /** Sets every value the file names; a missing file leaves the defaults. */
    public void load(Path file) {
        // A missing file is not created, whereas NeoForge writes one filled with the defaults.
        if (!Files.isRegularFile(file)) return;
        try {
            for (String line : Files.readAllLines(file)) {
                int eq = line.indexOf('=');
                ConfigValue<?> value = eq < 0 ? null : values.get(line.substring(0, eq).trim());
                // Text that does not parse reads as false for a boolean or throws for a double,
                // where NeoForge corrects invalid entries back to their defaults.
                if (value != null) value.load(line.substring(eq + 1).trim().replace("\"", ""));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        public BooleanValue define(String path, boolean defaultValue) { return add(path, new BooleanValue(defaultValue)); }
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, new DoubleValue(defaultValue));
        }
        private <V extends ConfigValue<?>> V add(String path, V value) {
            spec.values.put(path, value);
            return value;
        }
        public ModConfigSpec build() { return spec; }
    }
    public static class ConfigValue<T> {
        private final Function<String, T> parser;
        private T value;
        ConfigValue(T defaultValue, Function<String, T> parser) { this.value = defaultValue; this.parser = parser; }
        public T get() { return value; }
        public void set(T value) { this.value = value; }
        void load(String text) { set(parser.apply(text)); }
    }
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue, Boolean::parseBoolean); }
    }
    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue) { super(defaultValue, Double::parseDouble); }
    }
}
