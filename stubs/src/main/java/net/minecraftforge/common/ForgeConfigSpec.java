// Stand-in for Forge.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {

    public final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    /** Loads the values as a new config file holds them: at their defaults. */
    public void load() { values.forEach(value -> value.set(null)); }

    public static class Builder {

        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        /**
         * Comments are dropped here; Forge writes them into the config file.
         */
        public Builder comment(String comment) { return this; }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
        public IntValue defineInRange(String name, int value, int min, int max) { return add(new IntValue(), name, value, min, max); }
        public DoubleValue defineInRange(String name, double value, double min, double max) { return add(new DoubleValue(), name, value, min, max); }
        public BooleanValue define(String name, boolean value) { return add(new BooleanValue(), name, value, null, null); }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue, T min, T max) {
            value.path = String.join(".", path) + "." + name;
            value.defaultValue = defaultValue;
            value.min = min;
            value.max = max;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {

        String path;
        T defaultValue, min, max, value;

        /**
         * Falls back to the default when unset, whereas Forge throws if the config is not yet
         * loaded.
         */
        public T get() { return value != null ? value : defaultValue; }
        public void set(T value) { this.value = value; }

        @Override
        public String toString() { return path + " = " + defaultValue + (min == null ? "" : " in [" + min + ", " + max + "]"); }
    }

    public static class IntValue extends ConfigValue<Integer> {}
    public static class DoubleValue extends ConfigValue<Double> {}
    public static class BooleanValue extends ConfigValue<Boolean> {}
}
