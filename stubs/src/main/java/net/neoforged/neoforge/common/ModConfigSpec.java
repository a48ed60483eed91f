// Stand-in: NeoForge ModConfigSpec: named values with defaults, read from "key = value" lines.
package net.neoforged.neoforge.common;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

public class ModConfigSpec {
    private final Map<String, ConfigValue<?>> values;
    private ModConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }
    /** Sets every value the file names; a missing file leaves the defaults, as does a value out of range. */
    public void load(Path file) {
        if (!Files.isRegularFile(file)) return;
        try {
            for (String line : Files.readAllLines(file)) {
                int eq = line.indexOf('=');
                if (line.isBlank() || line.trim().startsWith("#") || eq < 0) continue;
                ConfigValue<?> value = values.get(line.substring(0, eq).trim());
                if (value != null) value.load(line.substring(eq + 1).trim().replace("\"", ""));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(defaultValue);
            values.put(path, value);
            return value;
        }
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(defaultValue, min, max);
            values.put(path, value);
            return value;
        }
        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }
    public static class ConfigValue<T> {
        private final T defaultValue;
        private final Function<String, T> parser;
        private final Predicate<T> valid;
        private T value;
        ConfigValue(T defaultValue, Function<String, T> parser, Predicate<T> valid) {
            this.defaultValue = defaultValue;
            this.parser = parser;
            this.valid = valid;
            this.value = defaultValue;
        }
        public T get() { return value; }
        public void set(T value) { this.value = valid.test(value) ? value : defaultValue; }
        void load(String text) { set(parser.apply(text)); }
    }
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue, Boolean::parseBoolean, v -> true); }
    }
    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue, double min, double max) {
            super(defaultValue, Double::parseDouble, v -> v >= min && v <= max);
        }
    }
}
