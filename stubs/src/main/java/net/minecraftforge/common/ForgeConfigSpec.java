package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

/**
 * Stand-in for Minecraft Forge 1.20.1's ForgeConfigSpec: a tree of commented, typed values kept in a TOML
 * file through night-config. load(file) writes every default (with comments) when the file is absent; when
 * present it reads each value (a value of the wrong type or failing its check falls back to the default) and
 * re-saves the file if a key was missing, wrong or unknown.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = List.copyOf(values);
        this.sectionComments = Map.copyOf(sectionComments);
        for (ConfigValue<?> v : this.values) v.spec = this;
    }

    /** Host: reads the file (or writes it with the defaults when absent). */
    public synchronized void load(Path file) {
        this.file = file;
        CommentedConfig read = null;
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                read = new TomlParser().parse(reader);
            } catch (IOException | RuntimeException e) {
                System.err.println("Couldn't read config " + file + ", using defaults: " + e);
                for (ConfigValue<?> v : values) v.reset();
                return;
            }
        }
        boolean changed = read == null;
        for (ConfigValue<?> v : values) {
            Object raw = read == null ? null : read.get(v.path);
            if (raw != null && v.accepts(raw)) {
                v.store(raw);
            } else {
                // Forge clamps an out-of-range number of the right type to the nearest bound; this
                // stub resets every rejected value to its default.
                v.reset();
                changed = true;
            }
        }
        if (read != null && countLeaves(read) != values.size()) {
            changed = true;
        }
        if (changed) save();
    }

    public boolean isLoaded() {
        return file != null;
    }

    /** Host: writes the current values, with their comments, to the loaded file. */
    public synchronized void save() {
        if (file == null) return;
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> v : values) {
            for (int i = 1; i < v.path.size(); i++) {
                List<String> section = v.path.subList(0, i);
                if (!out.contains(section)) {
                    out.set(section, TomlFormat.newConfig(LinkedHashMap::new));
                    String c = sectionComments.get(section);
                    if (c != null) out.setComment(section, c);
                }
            }
            out.set(v.path, v.value);
            if (v.comment != null) out.setComment(v.path, v.comment);
        }
        try {
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                new TomlWriter().write(out, writer);
            }
        } catch (IOException e) {
            System.err.println("Couldn't save config " + file + ": " + e);
        }
    }

    private static int countLeaves(com.electronwill.nightconfig.core.UnmodifiableConfig config) {
        int n = 0;
        for (Object o : config.valueMap().values()) {
            n += o instanceof com.electronwill.nightconfig.core.UnmodifiableConfig sub ? countLeaves(sub) : 1;
        }
        return n;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String pendingComment;

        public Builder comment(String... lines) {
            pendingComment = String.join("\n", lines);
            return this;
        }

        public Builder push(String section) {
            currentPath.add(section);
            if (pendingComment != null) {
                sectionComments.put(List.copyOf(currentPath), pendingComment);
                pendingComment = null;
            }
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) throw new IllegalArgumentException("Attempted to pop more elements than pushed");
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        /** A value of the default's type (Boolean, Double, Integer, String...). */
        public <T> ConfigValue<T> define(String path, T defaultValue) {
            Objects.requireNonNull(defaultValue, "default");
            Class<?> type = defaultValue.getClass();
            // Forge accepts a value whose class is the default's class or a subclass of it; here
            // only the exact class passes.
            return add(path, defaultValue, o -> o != null && type == o.getClass());
        }

        public ConfigValue<Integer> defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, defaultValue, o -> o instanceof Integer i && i >= min && i <= max);
        }

        public ConfigValue<Double> defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, defaultValue, o -> o instanceof Double d && d >= min && d <= max);
        }

        /** A list whose every element passes elementValidator. */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            List<? extends T> def = List.copyOf(defaultValue);
            return add(path, def, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        private <T> ConfigValue<T> add(String name, T defaultValue, Predicate<Object> check) {
            List<String> path = new ArrayList<>(currentPath);
            path.addAll(Arrays.asList(name.split("\\.")));
            for (ConfigValue<?> v : values) {
                if (v.path.equals(path)) throw new IllegalArgumentException("Duplicate config key " + String.join(".", path));
            }
            ConfigValue<T> value = new ConfigValue<>(List.copyOf(path), defaultValue, check, pendingComment);
            pendingComment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalStateException("Unclosed push: " + currentPath);
            return new ForgeConfigSpec(values, sectionComments);
        }
    }

    /** One setting: its path, default, check and comment; get() gives the loaded value, or the default before loading. */
    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> check;
        private final String comment;
        private ForgeConfigSpec spec;
        private volatile T value;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> check, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.check = check;
            this.comment = comment;
            this.value = defaultValue;
        }

        /**
         * Forge's get throws in a development environment when the config is not loaded yet; this
         * stub returns the default then.
         */
        public T get() {
            return value;
        }

        /** Sets the value and saves the file when the spec has one. */
        public void set(T newValue) {
            // Forge's set only stores the value, with no check and no write, leaving the write to
            // its save(); this stub rejects a value failing its check and writes the file at once.
            if (!accepts(newValue)) throw new IllegalArgumentException("Invalid value " + newValue + " for " + String.join(".", path));
            value = newValue;
            if (spec != null) spec.save();
        }

        public List<String> getPath() {
            return Collections.unmodifiableList(path);
        }

        boolean accepts(Object raw) {
            return raw != null && check.test(raw);
        }

        @SuppressWarnings("unchecked")
        void store(Object raw) {
            value = raw instanceof List<?> list ? (T) List.copyOf(list) : (T) raw;
        }

        void reset() {
            value = defaultValue;
        }
    }
}
