// Stand-in for Forge 47's ForgeConfigSpec, not the real class: only what this mod uses.
package net.minecraftforge.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForgeConfigSpec {
    /** Host: by path, e.g. "printer.print_ticks". */
    public final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private String path = "";

        public Builder push(String name) {
            path += name + ".";
            return this;
        }

        /**
         * With nothing pushed, the path just stays empty, whereas Forge throws.
         */
        public Builder pop() {
            path = path.substring(0, path.lastIndexOf('.', path.length() - 2) + 1);
            return this;
        }

        /**
         * The text is dropped here; Forge writes it into the config file.
         */
        public Builder comment(String comment) { return this; }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            values.put(path + name, value);
            return value;
        }

        public BooleanValue define(String name, boolean value) { return add(name, new BooleanValue(value)); }

        public IntValue defineInRange(String name, int value, int min, int max) { return add(name, new IntValue(value, min, max)); }

        public DoubleValue defineInRange(String name, double value, double min, double max) {
            return add(name, new DoubleValue(value, min, max));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T> {
        private final T min, max;
        private T value;

        ConfigValue(T value, T min, T max) {
            this.value = value;
            this.min = min;
            this.max = max;
        }

        /**
         * The held value comes back at once, whereas Forge throws IllegalStateException before the
         * config is loaded.
         */
        public T get() { return value; }

        /** Host: within the range. */
        @SuppressWarnings("unchecked")
        public void set(T value) {
            if (min != null && (((Comparable<T>) min).compareTo(value) > 0 || ((Comparable<T>) max).compareTo(value) < 0))
                throw new IllegalArgumentException(value + " is outside " + min + ".." + max);
            this.value = value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int value, int min, int max) { super(value, min, max); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double value, double min, double max) { super(value, min, max); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean value) { super(value, null, null); }
    }
}
