// Stand-in for Minecraft's GameRules: the integer rules of a level.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key RULE_RANDOMTICKING = new Key("randomTickSpeed", 3);
    private final Map<Key, Integer> values = new HashMap<>();

    public int getInt(Key key) {
        return values.getOrDefault(key, key.defaultValue());
    }

    public void setInt(Key key, int value) {
        values.put(key, value);
    }

    public record Key(String id, int defaultValue) {
    }
}
