/*
 * Defines the tunable numbers of the morale system as one Forge config spec, with every key nested
 * under a "morale" section. The static block defines each value on a single builder and only then
 * builds SERVER_SPEC, so all public value fields are assigned once the class is initialised. The
 * event and tick handlers call get() on these fields whenever they run, which needs the spec to be
 * registered and loaded first.
 */
package com.drasazo.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class MoraleConfig {
    /**
     * Built last from the same builder, so it describes every value defined in the static block.
     */
    public static final ForgeConfigSpec SERVER_SPEC;

    public static final ForgeConfigSpec.DoubleValue RETREAT_SPEED;
    public static final ForgeConfigSpec.IntValue REGEN_DELAY_TICKS;
    public static final ForgeConfigSpec.DoubleValue REGEN_RATE;
    public static final ForgeConfigSpec.DoubleValue ALLY_MORALE_PER_SECOND;
    public static final ForgeConfigSpec.IntValue ALLY_RADIUS;
    /**
     * Caps how many nearby allies give a bonus; allies beyond this give nothing.
     */
    public static final ForgeConfigSpec.IntValue MAX_ALLY_BONUS;
    public static final ForgeConfigSpec.DoubleValue ALLY_DEATH_SHOCK;
    public static final ForgeConfigSpec.IntValue ALLY_DEATH_RADIUS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_UNIT_MATCHUPS;
    public static final ForgeConfigSpec.DoubleValue BASE_MORALE_DAMAGE_FACTOR;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Every define until pop() lands under this section, giving keys such as
        // morale.retreatSpeed.
        builder.push("morale");
        RETREAT_SPEED = builder
                .comment("Speed used when recruits panic and retreat (0.5 = walk, 1.0 = normal)")
                .defineInRange("retreatSpeed", 0.90D, 0.1D, 2.0D);
        // The default of 60 ticks means three seconds must pass after damage before regeneration
        // may resume.
        REGEN_DELAY_TICKS = builder
                .comment("Ticks after taking damage before morale can regenerate (20 ticks = 1 second)")
                .defineInRange("regenDelayTicks", 60, 0, 600);
        // At the default 0.20 per tick, regeneration restores 4 morale per second.
        REGEN_RATE = builder
                .comment("Morale regenerated per tick when allowed")
                .defineInRange("regenRate", 0.20D, 0.01D, 5.0D);
        // The tick handler divides this by 20 for a per-tick gain, so the default 1.2 gives 0.06
        // per ally per tick.
        ALLY_MORALE_PER_SECOND = builder
                .comment("Morale gained per nearby allied recruit per second")
                .defineInRange("allyMoralePerSecond", 1.2D, 0.0D, 10.0D);
        ALLY_RADIUS = builder
                .comment("Radius (blocks) to count nearby allies")
                .defineInRange("allyRadius", 8, 1, 32);
        MAX_ALLY_BONUS = builder
                .comment("Maximum number of allies that can contribute morale")
                .defineInRange("maxAllyBonus", 4, 1, 16);
        ALLY_DEATH_SHOCK = builder
                .comment("Morale lost when a nearby ally dies")
                .defineInRange("allyDeathShock", 18.0D, 0.0D, 100.0D);
        ALLY_DEATH_RADIUS = builder
                .comment("Radius (blocks) affected by ally death shock")
                .defineInRange("allyDeathRadius", 10, 1, 32);
        ENABLE_UNIT_MATCHUPS = builder
                .comment("Enable unit-type matchup based morale (archers fear cavalry, etc)")
                .define("enableUnitMatchups", true);
        BASE_MORALE_DAMAGE_FACTOR = builder
                .comment("Base morale loss multiplier per point of damage")
                .defineInRange("baseMoraleDamageFactor", 3.0D, 0.1D, 20.0D);
        // Closes the "morale" section; any define placed after this line would sit at the top
        // level.
        builder.pop();

        SERVER_SPEC = builder.build();
    }
}
