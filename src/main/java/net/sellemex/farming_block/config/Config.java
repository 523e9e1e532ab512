/*
 * Builds one NeoForge config spec from fifteen bounded integer settings. These are the ticks
 * between harvests with no speed addon and with three speed tiers; the energy capacity and
 * per-tick transfer with no energy addon and with three energy tiers; and a growth value for three
 * growth tiers. Every value is defined on the shared builder, and SPEC is built from it last. Once
 * the spec is registered and loaded, callers read each setting through the get() method of its
 * static IntValue field.
 */
package net.sellemex.farming_block.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    /**
     * Static fields initialise in textual order, so this builder must stay above every define
     * call.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // Ticks between harvests, without and with a speed addon
    public static final ModConfigSpec.IntValue base_speed = BUILDER.comment("Ticks between harvests without a speed addon").defineInRange("base_speed", 40, 1, 100);
    /**
     * With the defaults the interval falls from 40 to 30, 20 and 10 ticks, which is 2 s down to
     * 0.5 s at 20 ticks per second; every speed value must lie in 1..100.
     */
    public static final ModConfigSpec.IntValue speed_t0 = BUILDER.comment("Ticks between harvests with Speed T0").defineInRange("speed_t0", 30, 1, 100);
    public static final ModConfigSpec.IntValue speed_t1 = BUILDER.comment("Ticks between harvests with Speed T1").defineInRange("speed_t1", 20, 1, 100);
    public static final ModConfigSpec.IntValue speed_t2 = BUILDER.comment("Ticks between harvests with Speed T2").defineInRange("speed_t2", 10, 1, 100);

    // Energy capacity, without and with an energy addon
    public static final ModConfigSpec.IntValue energy_base_capacity = BUILDER.comment("FE capacity without an energy addon").defineInRange("energy_base_capacity", 10000, 100, 99999);
    /**
     * Each tier's default is ten times the one before (10000, 100000, 1000000, 10000000 FE), and
     * each upper bound is one digit longer than the last, while every tier shares the lower bound
     * of 100 FE.
     */
    public static final ModConfigSpec.IntValue energy_t0_capacity = BUILDER.comment("FE capacity with Energy T0").defineInRange("energy_t0_capacity", 100000, 100, 999999);
    public static final ModConfigSpec.IntValue energy_t1_capacity = BUILDER.comment("FE capacity with Energy T1").defineInRange("energy_t1_capacity", 1000000, 100, 9999999);
    public static final ModConfigSpec.IntValue energy_t2_capacity = BUILDER.comment("FE capacity with Energy T2").defineInRange("energy_t2_capacity", 10000000, 100, 99999999);

    // Energy transfer per tick, without and with an energy addon
    public static final ModConfigSpec.IntValue energy_base_transfer = BUILDER.comment("FE/t transfer without an energy addon").defineInRange("energy_base_transfer", 500, 100, 999);
    /**
     * The defaults are 500, 1000, 10000 and 100000 FE/t; the cap of 999 keeps the rate without an
     * addon under 1000.
     */
    public static final ModConfigSpec.IntValue energy_t0_transfer = BUILDER.comment("FE/t transfer with Energy T0").defineInRange("energy_t0_transfer", 1000, 100, 9999);
    public static final ModConfigSpec.IntValue energy_t1_transfer = BUILDER.comment("FE/t transfer with Energy T1").defineInRange("energy_t1_transfer", 10000, 100, 99999);
    public static final ModConfigSpec.IntValue energy_t2_transfer = BUILDER.comment("FE/t transfer with Energy T2").defineInRange("energy_t2_transfer", 100000, 100, 999999);

    // Extra random tick rolls per tick with a growth addon (Impatient Torch)
    public static final ModConfigSpec.IntValue growth_t0 = BUILDER.comment("Growth overclock with Growth T0").defineInRange("growth_t0", 8, 1, 500);
    public static final ModConfigSpec.IntValue growth_t1 = BUILDER.comment("Growth overclock with Growth T1").defineInRange("growth_t1", 36, 1, 500);
    public static final ModConfigSpec.IntValue growth_t2 = BUILDER.comment("Growth overclock with Growth T2").defineInRange("growth_t2", 341, 1, 500);

    /**
     * Must be built after every define call, because a value defined below this line would not be
     * part of the built spec.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();
}
