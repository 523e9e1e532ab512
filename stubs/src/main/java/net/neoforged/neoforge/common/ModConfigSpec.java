// Stand-in for NeoForge's ModConfigSpec: int values in ranges, kept in a "key = value" TOML file.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {
    private final List<IntValue> values;
    private Path path;

    private ModConfigSpec(List<IntValue> values) {
        this.values = values;
    }

    // Reads the file's values; a missing file, key or out-of-range value gets the default written
    public void load(Path path) {
        this.path = path;
        boolean complete = Files.exists(path);
        List<String> lines = new ArrayList<>();
        try {
            if (complete)
                lines = Files.readAllLines(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (IntValue value : values) {
            value.value = value.defaultValue;
            boolean found = false;
            for (String line : lines) {
                String[] parts = line.split("=", 2);
                if (parts.length == 2 && parts[0].trim().equals(value.name)) {
                    try {
                        int read = Integer.parseInt(parts[1].trim());
                        found = read >= value.min && read <= value.max;
                        if (found)
                            value.value = read;
                    } catch (NumberFormatException e) {
                        found = false;
                    }
                }
            }
            complete &= found;
        }
        if (!complete)
            save();
    }

    public void save() {
        StringBuilder text = new StringBuilder();
        for (IntValue value : values)
            text.append("# ").append(value.comment).append("\n# Range: ").append(value.min).append(" ~ ").append(value.max)
                    .append("\n").append(value.name).append(" = ").append(value.value).append("\n\n");
        try {
            Files.createDirectories(path.toAbsolutePath().getParent());
            Files.writeString(path, text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<IntValue> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            IntValue value = new IntValue(name, comment, defaultValue, min, max);
            values.add(value);
            comment = "";
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class IntValue {
        private final String name, comment;
        private final int defaultValue, min, max;
        private int value;

        private IntValue(String name, String comment, int defaultValue, int min, int max) {
            this.name = name;
            this.comment = comment;
            this.defaultValue = value = defaultValue;
            this.min = min;
            this.max = max;
        }

        /**
         * This gives the default before load has run, unlike NeoForge, which throws when the
         * config is not loaded yet.
         */
        public Integer get() {
            return value;
        }

        public void set(Integer value) {
            this.value = value;
        }
    }
}
