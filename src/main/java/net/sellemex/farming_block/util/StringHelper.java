package net.sellemex.farming_block.util;

import java.util.List;

public class StringHelper {
    // First line: stored / capacity FE
    public static List<String> displayEnergy(int energy, int capacity) {
        return List.of(energy + " / " + capacity + " FE");
    }

    // First line: stored / capacity mB
    public static List<String> displayLava(int amount, int capacity) {
        return List.of(amount + " / " + capacity + " mB");
    }
}
