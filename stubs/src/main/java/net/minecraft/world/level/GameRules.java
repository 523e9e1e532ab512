// Stand-in for Minecraft's GameRules: the integer rules of a level, at their defaults.
package net.minecraft.world.level;

public class GameRules {
    public static final Key RULE_RANDOMTICKING = new Key("randomTickSpeed", 3);

    public int getInt(Key key) {
        return key.defaultValue();
    }

    public record Key(String id, int defaultValue) {
    }
}
