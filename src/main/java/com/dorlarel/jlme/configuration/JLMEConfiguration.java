package com.dorlarel.jlme.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

public class JLMEConfiguration {
    /**
     * This has to be initialised before the static block runs. Java runs static initialisers in
     * textual order, so moving this field below the block would leave it null when push is first
     * called.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    /**
     * Each Boolean field is the on/off switch for the enchantment named by the section it sits in.
     * Each Double field beside it is that enchantment's tuning value.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> PARRY;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRY_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> EVASIVE;
    public static final ForgeConfigSpec.ConfigValue<Double> EVASIVE_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> AGILITY;
    public static final ForgeConfigSpec.ConfigValue<Double> AGILITY_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Boolean> LIFESTEAL;
    public static final ForgeConfigSpec.ConfigValue<Double> LIFESTEAL_STEAL;
    public static final ForgeConfigSpec.ConfigValue<Boolean> LW;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ENVENOMED;
    public static final ForgeConfigSpec.ConfigValue<Boolean> VITALITY;
    public static final ForgeConfigSpec.ConfigValue<Double> VITALITY_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Boolean> PURGE;
    public static final ForgeConfigSpec.ConfigValue<Double> PURGE_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ASH;
    public static final ForgeConfigSpec.ConfigValue<Double> ASH_DMG;
    public static final ForgeConfigSpec.ConfigValue<Boolean> HEADLESS;
    public static final ForgeConfigSpec.ConfigValue<Boolean> VIPER;
    public static final ForgeConfigSpec.ConfigValue<Double> VIPER_POISON_BASE;
    public static final ForgeConfigSpec.ConfigValue<Double> VIPER_POISON_LEVEL;
    public static final ForgeConfigSpec.ConfigValue<Double> VIPER_WITHER_BASE;
    public static final ForgeConfigSpec.ConfigValue<Double> VIPER_WITHER_LEVEL;
    public static final ForgeConfigSpec.ConfigValue<Boolean> CURSE_OF_POSSESSION;
    public static final ForgeConfigSpec.ConfigValue<Boolean> SWIFTER_SLASHES;
    public static final ForgeConfigSpec.ConfigValue<Double> SWIFTER_SLASHES_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> SWIFTER_SLASHES_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_LOOTING;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ADEPT;
    public static final ForgeConfigSpec.ConfigValue<Double> ADEPT_INCREASE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> PC;
    public static final ForgeConfigSpec.ConfigValue<Double> PC_PERCENTAGE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_PROTECTION;
    public static final ForgeConfigSpec.ConfigValue<Boolean> LETHAL;
    public static final ForgeConfigSpec.ConfigValue<Double> LETHAL_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> RANGE;
    public static final ForgeConfigSpec.ConfigValue<Double> RANGE_BOOST;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_POWER;
    public static final ForgeConfigSpec.ConfigValue<Boolean> AP;
    public static final ForgeConfigSpec.ConfigValue<Double> AP_PERCENTAGE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> VULNERABILITY;
    public static final ForgeConfigSpec.ConfigValue<Double> VULNERABILITY_PERCENTAGE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DE;
    public static final ForgeConfigSpec.ConfigValue<Double> DE_DMG;
    public static final ForgeConfigSpec.ConfigValue<Double> DE_SELF;
    public static final ForgeConfigSpec.ConfigValue<Boolean> HW;
    public static final ForgeConfigSpec.ConfigValue<Double> HW_PERCENTAGE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_SMITE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_SMITE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_BA;
    public static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_BA;

    static {
        // Every push must be closed by a pop before the next section begins. One missing pop would
        // nest all later sections inside this one and change the path of every key after it.
        BUILDER.push("Parry");
        // Keys such as "Active", "Chance" and "Percentage" repeat in many sections. They stay
        // distinct only because each define sits inside its own pushed section; a repeated key
        // within one section would clash. Renaming a section or key moves the value to a new path,
        // so a setting already saved in a file under the old name no longer applies.
        PARRY = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        // Chances and percentages are fractions, not whole percentages: 0.15 means 15%. No range
        // is enforced on any double here, so any value written in the file is accepted as it
        // stands.
        PARRY_CHANCE = BUILDER
                .comment("Chance of blocking an attack 0.15 at default.")
                .define("Chance", 0.15d);
        BUILDER.pop();

        BUILDER.push("Evasive");
        EVASIVE = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        EVASIVE_CHANCE = BUILDER
                .define("Chance", 0.25d);
        BUILDER.pop();

        BUILDER.push("Agility");
        AGILITY = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        AGILITY_SPEED = BUILDER
                .comment("Speed per level of enchantment")
                .define("Speed", 0.01d);
        BUILDER.pop();

        BUILDER.push("Lifesteal");
        LIFESTEAL = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        LIFESTEAL_STEAL = BUILDER
                .comment("Percentage of damage healed per level.")
                .define("Percentage", 0.1d);
        BUILDER.pop();

        BUILDER.push("Light Weight");
        LW = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        BUILDER.pop();

        BUILDER.push("Envenomed");
        ENVENOMED = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        BUILDER.pop();

        BUILDER.push("Vitality");
        VITALITY = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        // The d suffix makes the default a Double to match the field's type. Written as 4, it
        // would be an Integer and would not match ConfigValue<Double>. The spec checks file values
        // against the class of the default.
        VITALITY_HEALTH = BUILDER
                .comment("Amount of health per level")
                .define("Health", 4d);
        BUILDER.pop();

        BUILDER.push("Purge");
        PURGE = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        PURGE_CHANCE = BUILDER
                .comment("Chance per level")
                .define("Chance", 0.1d);
        BUILDER.pop();

        BUILDER.push("Ash Destroyer");
        ASH = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        ASH_DMG = BUILDER
                .comment("Percentage of damage per level")
                .define("Damage Increase", 0.2d);
        BUILDER.pop();

        BUILDER.push("Headless");
        HEADLESS = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        BUILDER.pop();

        BUILDER.push("Viper");
        VIPER = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        // As the comments describe it, a poisoned target hit at level 2 takes 2.25 + 2 × 0.75 =
        // 3.75 extra damage. A withered target at level 2 takes 1.5 + 2 × 0.5 = 2.5 extra.
        VIPER_POISON_BASE = BUILDER
                .comment("Base damage bonus for poisoned enemies, doesnt scale with levels")
                .define("Poisoned base damage", 2.25d);
        VIPER_POISON_LEVEL = BUILDER
                .comment("Damage bonus per level to poisoned enemies")
                .define("Poisoned bonus damage", 0.75d);
        VIPER_WITHER_BASE = BUILDER
                .comment("Base damage bonus for withered enemies, doesnt scale with levels")
                .define("Withered base damage", 1.5d);
        VIPER_WITHER_LEVEL = BUILDER
                .comment("Damage bonus per level to withered enemies")
                .define("Withered bonus damage", 0.5d);
        BUILDER.pop();

        BUILDER.push("Curse of Possession");
        CURSE_OF_POSSESSION = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        BUILDER.pop();

        BUILDER.push("Swifter Slashes");
        SWIFTER_SLASHES = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        // Two independent per-level values share this section. Speed and chance are read
        // separately, so changing one does not affect the other.
        SWIFTER_SLASHES_SPEED = BUILDER
                .comment("Bonus attack speed per level")
                .define("Attack Speed", 0.2d);
        SWIFTER_SLASHES_CHANCE = BUILDER
                .comment("Chance to ignore iframes per level")
                .define("Chance", 0.02d);
        BUILDER.pop();

        BUILDER.push("Advanced Looting");
        ADVANCED_LOOTING = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        BUILDER.pop();

        BUILDER.push("Adept");
        ADEPT = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        ADEPT_INCREASE = BUILDER
                .comment("Percentual increase in experience per level")
                .define("Percentual increase", 0.5d);
        BUILDER.pop();

        BUILDER.push("Piercing Capabilities");
        PC = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        PC_PERCENTAGE = BUILDER
                .comment("Percentage of damage that ignores reductions per level")
                .define("Percentage", 0.25d);
        BUILDER.pop();

        BUILDER.push("Advanced Protection");
        ADVANCED_PROTECTION = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        BUILDER.pop();

        BUILDER.push("Advanced Sharpness");
        BUILDER.pop();

        BUILDER.push("Supreme Sharpness");
        BUILDER.pop();

        BUILDER.push("Lethal Cadence");
        LETHAL = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        LETHAL_CHANCE = BUILDER
                .comment("Chance of ignoring iframes")
                .define("Chance", 0.4d);
        BUILDER.pop();

        BUILDER.push("Range");
        RANGE = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        // This is a multiplier, not an added amount. The default 2 doubles arrow speed, and a
        // value between 0 and 1 slows arrows, as the comment says.
        RANGE_BOOST = BUILDER
                .comment("Multiplier Speed for arrows, below 1 will cause arrows to be slower")
                .define("Boost", 2d);
        BUILDER.pop();

        BUILDER.push("Advanced Power");
        ADVANCED_POWER = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        BUILDER.pop();

        BUILDER.push("Arrow Piercing");
        AP = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        AP_PERCENTAGE = BUILDER
                .comment("Percentage of damage that ignores reductions per level")
                .define("Percentage", 0.25d);
        BUILDER.pop();

        BUILDER.push("Vulnerability");
        VULNERABILITY = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        VULNERABILITY_PERCENTAGE = BUILDER
                .comment("Percentage of damage increased per level")
                .define("Percentage", 0.08d);
        BUILDER.pop();

        BUILDER.push("Double Edge");
        DE = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        // Both values are fractions of the damage dealt. With the defaults, a hit does 25% more
        // damage and 50% of it is dealt back to the wielder.
        DE_DMG = BUILDER
                .comment("Percentage of damage dealt increased")
                .define("Damage Bonus", 0.25d);
        DE_SELF = BUILDER
                .comment("Percentage of damage dealt to itself")
                .define("Self Damage", 0.5d);
        BUILDER.pop();

        BUILDER.push("Heavy Weight");
        HW = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        // This is a fraction of attack speed. The default 0.2 is a 20% decrease.
        HW_PERCENTAGE = BUILDER
                .comment("Attack Speed Decrease")
                .define("Percentage", 0.2d);
        BUILDER.pop();

        BUILDER.push("Advanced Smite");
        ADVANCED_SMITE = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        BUILDER.pop();

        BUILDER.push("Supreme Smite");
        SUPREME_SMITE = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        BUILDER.pop();

        BUILDER.push("Advanced Bane of Arthropods");
        ADVANCED_BA = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        BUILDER.pop();

        BUILDER.push("Supreme Bane of Arthropods");
        SUPREME_BA = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        BUILDER.pop();

        // build() must stay last: it captures only the entries defined above it, so any define
        // added after this line would be absent from SPEC and never loaded from the file.
        SPEC = BUILDER.build();
    }
}
