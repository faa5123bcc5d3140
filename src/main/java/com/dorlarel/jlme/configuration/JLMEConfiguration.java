/*
 * Declares the mod's whole common configuration as one ForgeConfigSpec and copies its values into
 * plain static fields that the rest of the mod reads. A static initializer walks a single shared
 * builder through one pushed section per enchantment, defining each entry with a key, a default
 * and a comment string, and builds SPEC only after the last section is popped. On every config
 * load or reload event for the file named jlme-common.toml, onLoad reads each mirrored handle with
 * get() and writes the result into the matching lower-case static. That same method also records
 * whether three companion mods are present. Some public handles, such as the Active switches and
 * VIPER_LEVELS, get no mirror, so their values are reached only by calling get() on the handle
 * itself.
 */
package com.dorlarel.jlme.configuration;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Registers the class on the mod event bus for the mod id jlme, so the static onLoad method below
 * is found and subscribed without any manual registration call. Moving onLoad to the Forge bus
 * would stop it receiving config events, which are posted on the mod bus.
 */
@Mod.EventBusSubscriber(modid = "jlme", bus = Mod.EventBusSubscriber.Bus.MOD)
public class JLMEConfiguration {
    /**
     * One builder is shared by the entire static initializer. Each push opens a nested section and
     * each pop closes it, so the order of calls decides every entry's path. A push left without
     * its pop would place every later section inside the unclosed one. A comment call attaches
     * only to the define that follows it.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Built once, at the end of the static block, from everything the builder has collected.
     * Defines made after that build call would not appear in this spec. Both the on-disk file
     * layout and the set of values onLoad can read come from this object.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Public handles are declared first. Some of them are mirrored into statics by onLoad, while
     * others, like this Active switch, have no mirror and must be read through get() on the
     * handle. Every final field here must be assigned exactly once in the static block, or the
     * class does not compile.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> PARRY;
    /**
     * Mirrored by onLoad into the float parry_chance, narrowed from the stored Double. For
     * example, the default 0.15d becomes the float nearest to 0.15.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> PARRY_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> EVASIVE;
    public static final ForgeConfigSpec.ConfigValue<Double> EVASIVE_CHANCE;
    /**
     * The Agility section's switch. Only its Speed entry gets a mirror, agility_speed, which keeps
     * double precision rather than being narrowed to float.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> AGILITY;
    public static final ForgeConfigSpec.ConfigValue<Double> AGILITY_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Boolean> LIFESTEAL;
    public static final ForgeConfigSpec.ConfigValue<Double> LIFESTEAL_STEAL;
    /**
     * Key "Active" under the section "Light Weight". The section name contains a space, so it
     * appears quoted in the TOML file. No mirror is written for it.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> LW;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ENVENOMED;
    public static final ForgeConfigSpec.ConfigValue<Boolean> VITALITY;
    public static final ForgeConfigSpec.ConfigValue<Double> VITALITY_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Boolean> PURGE;
    public static final ForgeConfigSpec.ConfigValue<Double> PURGE_CHANCE;
    /**
     * The Ash Destroyer switch. Its companion ASH_DMG is narrowed to the float ash_dmg in onLoad.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> ASH;
    public static final ForgeConfigSpec.ConfigValue<Double> ASH_DMG;
    public static final ForgeConfigSpec.ConfigValue<Boolean> HEADLESS;
    public static final ForgeConfigSpec.ConfigValue<Boolean> VIPER;
    /**
     * The four Viper damage values are each narrowed to floats in onLoad: poison base and
     * per-level, then wither base and per-level. VIPER_LEVELS stays a public Integer handle with
     * no mirror.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> VIPER_POISON_BASE;
    public static final ForgeConfigSpec.ConfigValue<Double> VIPER_POISON_LEVEL;
    public static final ForgeConfigSpec.ConfigValue<Double> VIPER_WITHER_BASE;
    public static final ForgeConfigSpec.ConfigValue<Double> VIPER_WITHER_LEVEL;
    public static final ForgeConfigSpec.ConfigValue<Boolean> CURSE_OF_POSSESSION;
    /**
     * Of the three Swifter Slashes entries, only the attack speed is copied, into the double
     * swifter_slashes_speed. The chance and the max level are read only through these public
     * handles.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> SWIFTER_SLASHES;
    public static final ForgeConfigSpec.ConfigValue<Double> SWIFTER_SLASHES_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> SWIFTER_SLASHES_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_LOOTING;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ADEPT;
    public static final ForgeConfigSpec.ConfigValue<Double> ADEPT_INCREASE;
    /**
     * The Piercing Capabilities switch. PC_PERCENTAGE is mirrored as the float pc_percentage, and
     * the switch itself is not mirrored.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> PC;
    public static final ForgeConfigSpec.ConfigValue<Double> PC_PERCENTAGE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_PROTECTION;
    public static final ForgeConfigSpec.ConfigValue<Boolean> LETHAL;
    public static final ForgeConfigSpec.ConfigValue<Double> LETHAL_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> RANGE;
    public static final ForgeConfigSpec.ConfigValue<Double> RANGE_BOOST;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_POWER;
    /**
     * The Arrow Piercing switch and its percentage. The percentage is narrowed to the float
     * ap_percentage, in the same way as the Piercing Capabilities percentage.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> AP;
    public static final ForgeConfigSpec.ConfigValue<Double> AP_PERCENTAGE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> VULNERABILITY;
    public static final ForgeConfigSpec.ConfigValue<Double> VULNERABILITY_PERCENTAGE;
    /**
     * The Double Edge switch plus two fractions: the damage bonus and the self damage. Both
     * fractions are narrowed to floats, de_dmg and de_self, in onLoad.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> DE;
    public static final ForgeConfigSpec.ConfigValue<Double> DE_DMG;
    public static final ForgeConfigSpec.ConfigValue<Double> DE_SELF;
    /**
     * The Heavy Weight switch. Its percentage is copied as the double hw_percentage, not as a
     * float.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> HW;
    public static final ForgeConfigSpec.ConfigValue<Double> HW_PERCENTAGE;
    /**
     * The four Smite and Bane of Arthropods switches are public. Only the Advanced Smite, Supreme
     * Smite, Advanced Bane and Supreme Bane Active flags get boolean mirrors. Their Discoverable
     * flags are private handles.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_SMITE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_SMITE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_BA;
    public static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_BA;
    /**
     * From here on most handles are private. Code outside this class can see their values only
     * through the static mirrors that onLoad fills. Each handle declared here needs a matching
     * define in the static block, or the final field stays unassigned and compilation fails.
     */
    private static final ForgeConfigSpec.ConfigValue<Double> VITALITY_MULTIPLIER;
    private static final ForgeConfigSpec.ConfigValue<Double> PURGE_BASE;
    private static final ForgeConfigSpec.ConfigValue<Double> PURGE_INCREASE;
    /**
     * A public Integer handle for a max level. It has no static mirror, so its value is only
     * available through get().
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> VIPER_LEVELS;
    public static final ForgeConfigSpec.ConfigValue<Integer> SWIFTER_SLASHES_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Integer> ADEPT_THRESHOLD;
    private static final ForgeConfigSpec.ConfigValue<Double> ADEPT_BOSS;
    /**
     * A private boolean read once per load into advanced_protection_extra. Its section has no
     * numeric entries.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_PROTECTION_EXTRA;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_SHARPNESS;
    /**
     * Advanced Sharpness stores a level-1 damage value and a per-level increase. Both are narrowed
     * to floats in onLoad.
     */
    private static final ForgeConfigSpec.ConfigValue<Double> ADVANCED_SHARPNESS_BASE;
    private static final ForgeConfigSpec.ConfigValue<Double> ADVANCED_SHARPNESS_INCREASE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_SHARPNESS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_SHARPNESS_DISCOVER;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_SMITE_FINDABLE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_BA_FINDABLE;
    /**
     * The Advanced and Supreme Swifter Slashes handles mirror each other: a switch, a level cap
     * and two attack-speed doubles. The supreme variant also has a Discoverable flag.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_SS;
    private static final ForgeConfigSpec.ConfigValue<Integer> ADVANCED_SS_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Double> ADVANCED_SS_BASE;
    private static final ForgeConfigSpec.ConfigValue<Double> ADVANCED_SS_SPEED;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_SS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_SS_DISCOVERABLE;
    private static final ForgeConfigSpec.ConfigValue<Integer> SUPREME_SS_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Double> SUPREME_SS_BASE;
    private static final ForgeConfigSpec.ConfigValue<Double> SUPREME_SS_SPEED;
    /**
     * The protection variants follow one pattern: Active, usually Discoverable, and an Integer Max
     * Level. Advanced Feather Falling has no Discoverable entry.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_BLAST_PROTECTION;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_BLAST_PROTECTION_DISCOVER;
    private static final ForgeConfigSpec.ConfigValue<Integer> ADVANCED_BLAST_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_FIRE_PROTECTION;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_FIRE_PROTECTION_DISCOVER;
    private static final ForgeConfigSpec.ConfigValue<Integer> ADVANCED_FIRE_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_PROJECTILE_PROTECTION;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_PROJECTILE_PROTECTION_DISCOVER;
    private static final ForgeConfigSpec.ConfigValue<Integer> ADVANCED_PROJECTILE_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_FEATHER_FALLING;
    private static final ForgeConfigSpec.ConfigValue<Integer> ADVANCED_FEATHER_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_PROTECTION;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_PROTECTION_DISCOVER;
    private static final ForgeConfigSpec.ConfigValue<Integer> SUPREME_PROTECTION_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_THORNS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_THORNS;
    /**
     * Burning and Freezing Thorns pair a double damage multiplier with three Integer tick counts:
     * the level cap, the base and the per-level increase. Only the multipliers are narrowed to
     * float.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> BURNING_THORNS;
    private static final ForgeConfigSpec.ConfigValue<Integer> BT_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Double> BT_BONUS;
    private static final ForgeConfigSpec.ConfigValue<Integer> BT_BASE;
    private static final ForgeConfigSpec.ConfigValue<Integer> BT_INCREASE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> FREEZING_THORNS;
    private static final ForgeConfigSpec.ConfigValue<Integer> FT_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Double> FT_BONUS;
    private static final ForgeConfigSpec.ConfigValue<Integer> FT_BASE;
    private static final ForgeConfigSpec.ConfigValue<Integer> FT_INCREASE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_EFFICIENCY;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_EFFICIENCY_DISCOVER;
    private static final ForgeConfigSpec.ConfigValue<Integer> ADVANCED_EFFICIENCY_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_FORTUNE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_FORTUNE_DISCOVER;
    private static final ForgeConfigSpec.ConfigValue<Integer> ADVANCED_FORTUNE_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_LURE;
    private static final ForgeConfigSpec.ConfigValue<Integer> ADVANCED_LURE_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_LUCK_OF_THE_SEA;
    private static final ForgeConfigSpec.ConfigValue<Integer> ADVANCED_LUCK_OF_THE_SEA_LEVELS;
    /**
     * Butcher and Advanced Butcher each hold just a switch and an Integer level cap, and both are
     * mirrored.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> BUTCHER;
    private static final ForgeConfigSpec.ConfigValue<Integer> BUTCHER_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_BUTCHER;
    private static final ForgeConfigSpec.ConfigValue<Integer> ADVANCED_BUTCHER_LEVELS;
    /**
     * Learning combines an Integer experience threshold with a double increase. The threshold is
     * mirrored as an int and the increase as a double.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> LEARNING;
    private static final ForgeConfigSpec.ConfigValue<Integer> LEARNING_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Integer> LEARNING_THRESHOLD;
    private static final ForgeConfigSpec.ConfigValue<Double> LEARNING_INCREASE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> LUCKY_ODDS;
    private static final ForgeConfigSpec.ConfigValue<Integer> LUCKY_ODDS_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> COLD_ASPECT;
    private static final ForgeConfigSpec.ConfigValue<Integer> COLD_ASPECT_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_COLD_ASPECT;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_COLD_ASPECT;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_COLD_ASPECT_FINDABLE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_FIRE_ASPECT;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_FIRE_ASPECT;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_FIRE_ASPECT_FINDABLE;
    /**
     * Razor's Edge handles use the abbreviated names ARE and SRE for their Discoverable and level
     * entries. The section names spell the enchantment out in full, apostrophe included.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_RAZOR_EDGE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ARE_DISCOVERABLE;
    private static final ForgeConfigSpec.ConfigValue<Integer> ARE_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_RAZOR_EDGE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SRE_DISCOVERABLE;
    private static final ForgeConfigSpec.ConfigValue<Integer> SRE_LEVELS;
    /**
     * Skewer and Density each come in three tiers of Active switches. A single Discoverable flag,
     * SK or SD, belongs to the supreme tier.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> SKEWER;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_SKEWER;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_SKEWER;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SK_DISCOVERABLE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> DENSITY;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ADVANCED_DENSITY;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SUPREME_DENSITY;
    private static final ForgeConfigSpec.ConfigValue<Boolean> SD_DISCOVERABLE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> GIANT;
    private static final ForgeConfigSpec.ConfigValue<Integer> GIANT_LEVELS;
    /**
     * Some public Double handles are also mirrored as floats, so they can be read either through
     * get() for the stored Double or through the narrowed static field.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> GIANT_DMG;
    public static final ForgeConfigSpec.ConfigValue<Double> GIANT_LEVEL_DMG;
    private static final ForgeConfigSpec.ConfigValue<Double> GIANT_CAP;
    private static final ForgeConfigSpec.ConfigValue<Boolean> EXECUTIONER;
    private static final ForgeConfigSpec.ConfigValue<Integer> EXECUTIONER_LEVELS;
    public static final ForgeConfigSpec.ConfigValue<Double> EXECUTIONER_DMG;
    public static final ForgeConfigSpec.ConfigValue<Double> EXECUTIONER_LEVEL_DMG;
    private static final ForgeConfigSpec.ConfigValue<Double> EXECUTIONER_CAP;
    /**
     * The Critical Strike chance and damage handles are public and also copied as floats. The
     * level cap is private.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> CRITICAL;
    private static final ForgeConfigSpec.ConfigValue<Integer> CRITICAL_LEVELS;
    public static final ForgeConfigSpec.ConfigValue<Double> CRITICAL_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Double> CRITICAL_DMG;
    public static final ForgeConfigSpec.ConfigValue<Double> CRITICAL_LEVEL_DMG;
    /**
     * Ice Breaker mixes a flat float bonus, a percentage float bonus and an Integer tick
     * threshold.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> ICE_BREAKER;
    private static final ForgeConfigSpec.ConfigValue<Integer> ICE_BREAKER_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Double> ICE_BREAKER_FLAT_BONUS;
    private static final ForgeConfigSpec.ConfigValue<Double> ICE_BREAKER_PERCENT_BONUS;
    private static final ForgeConfigSpec.ConfigValue<Integer> ICE_BREAKER_THRESHOLD;
    private static final ForgeConfigSpec.ConfigValue<Boolean> MERCIFUL;
    private static final ForgeConfigSpec.ConfigValue<Integer> MERCIFUL_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Double> MERCIFUL_SLOW_BASE;
    private static final ForgeConfigSpec.ConfigValue<Double> MERCIFUL_SLOW_LEVEL;
    private static final ForgeConfigSpec.ConfigValue<Double> MERCIFUL_WEAK_BASE;
    private static final ForgeConfigSpec.ConfigValue<Double> MERCIFUL_WEAK_LEVEL;
    /**
     * The Crippling Edge switch and level cap only. Both are mirrored.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> CRIPPLING_EDGE;
    private static final ForgeConfigSpec.ConfigValue<Integer> CRIPPLING_LEVELS;
    /**
     * Brutal Hits keeps its durability fraction and its First Aid multiplier as doubles in the
     * mirrors, unlike most fractional entries, which are narrowed.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> BRUTAL_HITS;
    private static final ForgeConfigSpec.ConfigValue<Integer> BRUTAL_HITS_LEVEL;
    private static final ForgeConfigSpec.ConfigValue<Double> BRUTAL_HITS_DAMAGE;
    private static final ForgeConfigSpec.ConfigValue<Double> BRUTAL_HITS_MULTIPLIER;
    /**
     * Cleaving has two booleans: the enchantment's Active switch and the separate Cleave toggle,
     * which is mirrored as cleaving_tweak.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> CLEAVING;
    private static final ForgeConfigSpec.ConfigValue<Integer> CLEAVING_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> CLEAVING_TWEAK;
    private static final ForgeConfigSpec.ConfigValue<Double> CLEAVING_BASE;
    private static final ForgeConfigSpec.ConfigValue<Double> CLEAVING_INCREASE;
    /**
     * Armor Piercing and Magic Piercing both pair a base fraction with a per-level fraction. Magic
     * Piercing's pair is public as well as mirrored.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> ARMOR_PIERCING;
    private static final ForgeConfigSpec.ConfigValue<Integer> ARMOR_PIERCING_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Double> ARMOR_PIERCING_BASE;
    private static final ForgeConfigSpec.ConfigValue<Double> ARMOR_PIERCING_PERCENTAGE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> MAGIC_PIERCING;
    private static final ForgeConfigSpec.ConfigValue<Integer> MAGIC_PIERCING_LEVELS;
    public static final ForgeConfigSpec.ConfigValue<Double> MAGIC_PIERCING_BASE;
    public static final ForgeConfigSpec.ConfigValue<Double> MAGIC_PIERCING_PERCENTAGE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> NATURAL_BLOCKING;
    private static final ForgeConfigSpec.ConfigValue<Integer> NATURAL_BLOCKING_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Double> NATURAL_BLOCKING_BASE;
    private static final ForgeConfigSpec.ConfigValue<Double> NATURAL_BLOCKING_INCREASE;
    /**
     * SHIELDED_HEALTH is public and is also mirrored as the float shielded_health.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> SHIELDED;
    private static final ForgeConfigSpec.ConfigValue<Integer> SHIELDED_LEVELS;
    public static final ForgeConfigSpec.ConfigValue<Double> SHIELDED_HEALTH;
    /**
     * Healthy Heart uses the short name HH for its handles and mirrors. Its section name "Healthy
     * Heart" is the only place the full name appears.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> HH;
    private static final ForgeConfigSpec.ConfigValue<Boolean> HH_FINDABLE;
    private static final ForgeConfigSpec.ConfigValue<Integer> HH_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Double> HH_BASE;
    private static final ForgeConfigSpec.ConfigValue<Double> HH_INCREASE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> HIGH_JUMP;
    private static final ForgeConfigSpec.ConfigValue<Integer> HIGH_JUMP_LEVELS;
    /**
     * Double Jump, Repairable, Heating and Chilling each have only an Active switch, with no level
     * cap or numbers.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> DOUBLE_JUMP;
    private static final ForgeConfigSpec.ConfigValue<Boolean> DURABLE;
    private static final ForgeConfigSpec.ConfigValue<Integer> DURABLE_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Boolean> REPAIRABLE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> HEATING;
    private static final ForgeConfigSpec.ConfigValue<Boolean> CHILLING;
    /**
     * Harvester adds a float damage value alongside its switch and level cap.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> HARVESTER;
    private static final ForgeConfigSpec.ConfigValue<Integer> HARVESTER_LEVELS;
    private static final ForgeConfigSpec.ConfigValue<Double> HARVESTER_DMG;
    /**
     * The last handle pair defined. Lava Strider is also the last section pushed before SPEC is
     * built.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> LAVA_STRIDER;
    private static final ForgeConfigSpec.ConfigValue<Integer> LAVA_STRIDER_LEVELS;

    static {
        // Opens the section "Parry", so the defines that follow get paths such as Parry.Active.
        // Each section reuses the same short keys, such as Active, Chance and Max Level. They stay
        // distinct because they sit under different section paths.
        BUILDER.push("Parry");
        // define infers the entry's type from the default. Here true makes a Boolean entry, and
        // 0.15d below makes a Double. The comment text given just before is written above the
        // entry in the config file.
        PARRY = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        // No range is enforced because define is used rather than defineInRange. A negative value
        // or a value above 1 is stored and returned as written.
        PARRY_CHANCE = BUILDER
                .comment("Chance of blocking an attack 0.15 at default.")
                .define("Chance", 0.15d);
        // Closing the section is required before the next push. Without it, "Evasive" would become
        // a subsection of "Parry" and every later path would shift.
        BUILDER.pop();

        BUILDER.push("Evasive");
        EVASIVE = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        // No comment call precedes this define, so the Evasive Chance entry is written without a
        // description in the file.
        EVASIVE_CHANCE = BUILDER
                .define("Chance", 0.25d);
        BUILDER.pop();

        BUILDER.push("Agility");
        AGILITY = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        // A Double default of 0.01d makes this a Double entry. onLoad keeps it as double when
        // copying to agility_speed.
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

        // A section name containing a space is accepted as one path element, not split.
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
        // The Vitality section holds two Double entries under different keys, "Health" and "Health
        // multiplier", with defaults 4 and 0.1.
        VITALITY_HEALTH = BUILDER
                .comment("Amount of health per level")
                .define("Health", 4d);
        // Written on one line, but it behaves the same as the multi-line defines: comment first,
        // then define, in the same section.
        VITALITY_MULTIPLIER = BUILDER.comment("Max health multiplier per level (a share of the total)").define("Health multiplier", 0.1d);
        BUILDER.pop();

        BUILDER.push("Purge");
        PURGE = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        PURGE_CHANCE = BUILDER
                .comment("Chance per level")
                .define("Chance", 0.1d);
        // A default of 0d means this base damage adds nothing unless the file changes it. The
        // per-level value below defaults to 0.5.
        PURGE_BASE = BUILDER.comment("Base damage bonus when an effect is removed").define("Base damage", 0d);
        PURGE_INCREASE = BUILDER.comment("Damage bonus per level when an effect is removed").define("Damage per level", 0.5d);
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
        // The comment text states that the base value does not scale with level. The per-level
        // values come next. All four Viper numbers are narrowed to float on load.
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
        // The Integer default 5 makes this an Integer entry, unboxed where it is read.
        VIPER_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 5);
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
        SWIFTER_SLASHES_SPEED = BUILDER
                .comment("Bonus attack speed per level")
                .define("Attack Speed", 0.2d);
        // The Swifter Slashes chance defaults to 0.02 and has no static mirror.
        SWIFTER_SLASHES_CHANCE = BUILDER
                .comment("Chance to ignore iframes per level")
                .define("Chance", 0.02d);
        SWIFTER_SLASHES_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 5);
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
        // Adept's increase, threshold and boss increase are all mirrored. The threshold is an
        // Integer, and both increases are Doubles that stay double.
        ADEPT_INCREASE = BUILDER
                .comment("Percentual increase in experience per level")
                .define("Percentual increase", 0.5d);
        // The threshold defaults to 10 experience. The comment text ties it to the separate
        // increase defined right after it.
        ADEPT_THRESHOLD = BUILDER.comment("Mobs dropping at most this much experience use the normal increase").define("Experience threshold", 10);
        ADEPT_BOSS = BUILDER.comment("Percentual increase in experience per level for mobs above the threshold").define("Percentual increase above threshold", 0.5d);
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
        // A second boolean in the Advanced Protection section, under the key "Extra reduction"
        // rather than "Active".
        ADVANCED_PROTECTION_EXTRA = BUILDER.comment("Extra damage reduction against living attackers").define("Extra reduction", true);
        BUILDER.pop();

        BUILDER.push("Advanced Sharpness");
        ADVANCED_SHARPNESS = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        // The Advanced Sharpness pair defaults to 2 at level 1 and 1 per level above 1. Both are
        // narrowed to float in onLoad.
        ADVANCED_SHARPNESS_BASE = BUILDER.comment("Damage bonus at level 1").define("Base damage", 2d);
        ADVANCED_SHARPNESS_INCREASE = BUILDER.comment("Damage bonus per level above 1").define("Damage per level", 1d);
        BUILDER.pop();

        BUILDER.push("Supreme Sharpness");
        SUPREME_SHARPNESS = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        // The Discoverable entries are booleans defaulting to true. Each one sits in its own
        // section beside that section's Active switch.
        SUPREME_SHARPNESS_DISCOVER = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
        BUILDER.pop();

        BUILDER.push("Lethal Cadence");
        LETHAL = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        // The Lethal Cadence chance defaults to 0.4 and is narrowed to the float lethal_chance.
        LETHAL_CHANCE = BUILDER
                .comment("Chance of ignoring iframes")
                .define("Chance", 0.4d);
        BUILDER.pop();

        BUILDER.push("Range");
        RANGE = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        // Range's Boost default is 2. It stays a double in range_boost, and its comment text warns
        // that values below 1 slow arrows.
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
        // The Vulnerability percentage defaults to 0.08 and is copied as a float.
        VULNERABILITY_PERCENTAGE = BUILDER
                .comment("Percentage of damage increased per level")
                .define("Percentage", 0.08d);
        BUILDER.pop();

        BUILDER.push("Double Edge");
        DE = BUILDER
                .comment("Activates or disables enchantment")
                .define("Active", true);
        // The Double Edge defaults are 0.25 for the damage bonus and 0.5 for the self damage, both
        // narrowed to float on load.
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
        // The Heavy Weight percentage defaults to 0.2 and is one of the few fractions kept as
        // double.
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
        // The handle name uses "FINDABLE", but the key written is "Discoverable", like the other
        // sections.
        SUPREME_SMITE_FINDABLE = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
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
        SUPREME_BA_FINDABLE = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
        BUILDER.pop();

        BUILDER.push("Advanced Swifter Slashes");
        // The key names repeat those of the Swifter Slashes section ("Active", "Max Level",
        // "Attack Speed"). They do not collide because this entry lives under "Advanced Swifter
        // Slashes".
        ADVANCED_SS = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        ADVANCED_SS_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 5);
        // Both Swifter Slashes tiers default to a base of 0.2 and 0.1 per level. All four values
        // stay double in the mirrors.
        ADVANCED_SS_BASE = BUILDER.comment("Base bonus attack speed").define("Base Attack Speed", 0.2d);
        ADVANCED_SS_SPEED = BUILDER.comment("Bonus attack speed per level").define("Attack Speed", 0.1d);
        BUILDER.pop();

        BUILDER.push("Supreme Swifter Slashes");
        SUPREME_SS = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        SUPREME_SS_DISCOVERABLE = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
        SUPREME_SS_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 5);
        SUPREME_SS_BASE = BUILDER.comment("Base bonus attack speed").define("Base Attack Speed", 0.2d);
        SUPREME_SS_SPEED = BUILDER.comment("Bonus attack speed per level").define("Attack Speed", 0.1d);
        BUILDER.pop();

        BUILDER.push("Advanced Blast Protection");
        ADVANCED_BLAST_PROTECTION = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        ADVANCED_BLAST_PROTECTION_DISCOVER = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
        // The Integer Max Level default is 4 for the protection variants, while many other
        // enchantments use 5 or 3.
        ADVANCED_BLAST_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 4);
        BUILDER.pop();

        BUILDER.push("Advanced Fire Protection");
        ADVANCED_FIRE_PROTECTION = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        ADVANCED_FIRE_PROTECTION_DISCOVER = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
        ADVANCED_FIRE_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 4);
        BUILDER.pop();

        BUILDER.push("Advanced Projectile Protection");
        ADVANCED_PROJECTILE_PROTECTION = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        ADVANCED_PROJECTILE_PROTECTION_DISCOVER = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
        ADVANCED_PROJECTILE_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 4);
        BUILDER.pop();

        BUILDER.push("Advanced Feather Falling");
        ADVANCED_FEATHER_FALLING = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        ADVANCED_FEATHER_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 4);
        BUILDER.pop();

        BUILDER.push("Supreme Protection");
        SUPREME_PROTECTION = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        SUPREME_PROTECTION_DISCOVER = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
        SUPREME_PROTECTION_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 4);
        BUILDER.pop();

        BUILDER.push("Advanced Thorns");
        ADVANCED_THORNS = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        BUILDER.pop();

        BUILDER.push("Supreme Thorns");
        SUPREME_THORNS = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        BUILDER.pop();

        BUILDER.push("Burning Thorns");
        BURNING_THORNS = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        // Burning Thorns defaults to a 3-level cap, a 2× multiplier, 40 base fire ticks and 20
        // more ticks per level. The tick values are Integers, and only the multiplier becomes a
        // float.
        BT_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        BT_BONUS = BUILDER.comment("Damage multiplier against attackers already on fire").define("Damage Multiplier", 2d);
        BT_BASE = BUILDER.comment("Fire ticks set on the attacker").define("Base Fire Ticks", 40);
        BT_INCREASE = BUILDER.comment("Fire ticks added per level").define("Fire Ticks per level", 20);
        BUILDER.pop();

        BUILDER.push("Freezing Thorns");
        FREEZING_THORNS = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        // Freezing Thorns uses the same numbers as Burning Thorns, with frozen ticks instead of
        // fire ticks and the same 2× multiplier.
        FT_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        FT_BONUS = BUILDER.comment("Damage multiplier against attackers already freezing").define("Damage Multiplier", 2d);
        FT_BASE = BUILDER.comment("Frozen ticks added to the attacker").define("Base Frozen Ticks", 40);
        FT_INCREASE = BUILDER.comment("Frozen ticks added per level").define("Frozen Ticks per level", 20);
        BUILDER.pop();

        BUILDER.push("Advanced Efficiency");
        ADVANCED_EFFICIENCY = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        ADVANCED_EFFICIENCY_DISCOVER = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
        // Advanced Efficiency allows 5 levels, where Advanced Fortune below allows 3.
        ADVANCED_EFFICIENCY_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 5);
        BUILDER.pop();

        BUILDER.push("Advanced Fortune");
        ADVANCED_FORTUNE = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        ADVANCED_FORTUNE_DISCOVER = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
        ADVANCED_FORTUNE_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        BUILDER.pop();

        BUILDER.push("Advanced Lure");
        ADVANCED_LURE = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        ADVANCED_LURE_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        BUILDER.pop();

        BUILDER.push("Advanced Luck of the Sea");
        ADVANCED_LUCK_OF_THE_SEA = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        ADVANCED_LUCK_OF_THE_SEA_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        BUILDER.pop();

        BUILDER.push("Butcher");
        BUTCHER = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        BUTCHER_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        BUILDER.pop();

        BUILDER.push("Advanced Butcher");
        ADVANCED_BUTCHER = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        ADVANCED_BUTCHER_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        BUILDER.pop();

        BUILDER.push("Learning");
        LEARNING = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        LEARNING_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        // Learning's threshold defaults to 10, like Adept's, but Learning's increase defaults to
        // 0.25 where Adept's is 0.5.
        LEARNING_THRESHOLD = BUILDER.comment("Only mobs dropping at most this much experience get the increase").define("Experience threshold", 10);
        LEARNING_INCREASE = BUILDER.comment("Percentual increase in experience per level").define("Percentual increase", 0.25d);
        BUILDER.pop();

        BUILDER.push("Lucky Odds");
        LUCKY_ODDS = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        LUCKY_ODDS_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        BUILDER.pop();

        BUILDER.push("Cold Aspect");
        COLD_ASPECT = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        // Cold Aspect and Crippling Edge are among the few enchantments capped at 2 levels by
        // default.
        COLD_ASPECT_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 2);
        BUILDER.pop();

        BUILDER.push("Advanced Cold Aspect");
        ADVANCED_COLD_ASPECT = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        BUILDER.pop();

        BUILDER.push("Supreme Cold Aspect");
        SUPREME_COLD_ASPECT = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        SUPREME_COLD_ASPECT_FINDABLE = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
        BUILDER.pop();

        BUILDER.push("Advanced Fire Aspect");
        ADVANCED_FIRE_ASPECT = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        BUILDER.pop();

        BUILDER.push("Supreme Fire Aspect");
        SUPREME_FIRE_ASPECT = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        SUPREME_FIRE_ASPECT_FINDABLE = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
        BUILDER.pop();

        // The apostrophe in the section name is kept as part of the path element.
        BUILDER.push("Advanced Razor's Edge");
        ADVANCED_RAZOR_EDGE = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        ARE_DISCOVERABLE = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
        ARE_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        BUILDER.pop();

        BUILDER.push("Supreme Razor's Edge");
        SUPREME_RAZOR_EDGE = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        SRE_DISCOVERABLE = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
        SRE_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        BUILDER.pop();

        BUILDER.push("Skewer");
        SKEWER = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        BUILDER.pop();

        BUILDER.push("Advanced Skewer");
        ADVANCED_SKEWER = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        BUILDER.pop();

        BUILDER.push("Supreme Skewer");
        SUPREME_SKEWER = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        SK_DISCOVERABLE = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
        BUILDER.pop();

        BUILDER.push("Density");
        DENSITY = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        BUILDER.pop();

        BUILDER.push("Advanced Density");
        ADVANCED_DENSITY = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        BUILDER.pop();

        BUILDER.push("Supreme Density");
        SUPREME_DENSITY = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        SD_DISCOVERABLE = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
        BUILDER.pop();

        BUILDER.push("Giant Slayer");
        GIANT = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        GIANT_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 5);
        // Giant Slayer's three Doubles default to 0.01 base, 0.01 per level and a cap of 10. All
        // three are narrowed to float on load.
        GIANT_DMG = BUILDER.comment("Fraction of the target's max health added as damage").define("Base Damage", 0.01d);
        GIANT_LEVEL_DMG = BUILDER.comment("Fraction of the target's max health added per level").define("Damage per level", 0.01d);
        GIANT_CAP = BUILDER.comment("Maximum damage added").define("Damage Cap", 10d);
        BUILDER.pop();

        BUILDER.push("Executioner");
        EXECUTIONER = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        EXECUTIONER_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 5);
        // Executioner uses the same layout as Giant Slayer, with defaults 0.05, 0.05 and a cap of
        // 10.
        EXECUTIONER_DMG = BUILDER.comment("Fraction of the target's missing health added as damage").define("Base Damage", 0.05d);
        EXECUTIONER_LEVEL_DMG = BUILDER.comment("Fraction of the target's missing health added per level").define("Damage per level", 0.05d);
        EXECUTIONER_CAP = BUILDER.comment("Maximum damage added").define("Damage Cap", 10d);
        BUILDER.pop();

        BUILDER.push("Critical Strike");
        CRITICAL = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        CRITICAL_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        // Critical Strike defaults to a 0.1 chance, a 0.5 damage bonus and 0.25 per level, each
        // narrowed to float in onLoad.
        CRITICAL_CHANCE = BUILDER.comment("Chance of a critical strike per level").define("Chance", 0.1d);
        CRITICAL_DMG = BUILDER.comment("Percentage of damage added by a critical strike").define("Damage Bonus", 0.5d);
        CRITICAL_LEVEL_DMG = BUILDER.comment("Percentage of damage added per level").define("Damage Bonus per level", 0.25d);
        BUILDER.pop();

        BUILDER.push("Ice Breaker");
        ICE_BREAKER = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        ICE_BREAKER_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 5);
        // Ice Breaker defaults to a flat bonus of 1 per level and 0.1 per level as a percentage.
        // The percentage's threshold is an Integer tick count defaulting to 0.
        ICE_BREAKER_FLAT_BONUS = BUILDER.comment("Damage bonus per level against freezing enemies").define("Damage per level", 1d);
        ICE_BREAKER_PERCENT_BONUS = BUILDER.comment("Percentage of damage increased per level against frozen enemies").define("Percentage per level", 0.1d);
        ICE_BREAKER_THRESHOLD = BUILDER.comment("Frozen ticks beyond full freeze needed for the percentage bonus").define("Frozen ticks threshold", 0);
        BUILDER.pop();

        BUILDER.push("Merciful");
        MERCIFUL = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        MERCIFUL_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 5);
        // Merciful splits its damage values into slowed and weakened pairs. Each pair defaults to
        // 1 base and 0.5 per level.
        MERCIFUL_SLOW_BASE = BUILDER.comment("Base damage bonus for slowed enemies").define("Slowed base damage", 1d);
        MERCIFUL_SLOW_LEVEL = BUILDER.comment("Damage bonus per level to slowed enemies").define("Slowed bonus damage", 0.5d);
        MERCIFUL_WEAK_BASE = BUILDER.comment("Base damage bonus for weakened enemies").define("Weakened base damage", 1d);
        MERCIFUL_WEAK_LEVEL = BUILDER.comment("Damage bonus per level to weakened enemies").define("Weakened bonus damage", 0.5d);
        BUILDER.pop();

        BUILDER.push("Crippling Edge");
        CRIPPLING_EDGE = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        CRIPPLING_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 2);
        BUILDER.pop();

        BUILDER.push("Brutal Hits");
        BRUTAL_HITS = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        BRUTAL_HITS_LEVEL = BUILDER.comment("Max level of the enchantment").define("Max Level", 2);
        // The Brutal Hits durability fraction defaults to 0.01 and the First Aid multiplier to 1.
        // Both stay double in the mirrors.
        BRUTAL_HITS_DAMAGE = BUILDER.comment("Fraction of each armor piece's max durability lost per level").define("Durability Damage", 0.01d);
        BRUTAL_HITS_MULTIPLIER = BUILDER.comment("Multiplier of the durability lost by the hit piece with First Aid").define("First Aid Multiplier", 1d);
        BUILDER.pop();

        BUILDER.push("Cleaving");
        CLEAVING = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        CLEAVING_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        // A boolean separate from "Active", under the key "Cleave". The two fractions that follow
        // default to 0.25 each.
        CLEAVING_TWEAK = BUILDER.comment("Hits nearby enemies with a share of the damage").define("Cleave", true);
        CLEAVING_BASE = BUILDER.comment("Base fraction of the damage dealt to nearby enemies").define("Base Percentage", 0.25d);
        CLEAVING_INCREASE = BUILDER.comment("Fraction of the damage added per level").define("Percentage per level", 0.25d);
        BUILDER.pop();

        BUILDER.push("Armor Piercing");
        ARMOR_PIERCING = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        ARMOR_PIERCING_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        // The Armor Piercing base defaults to 0, so only the per-level 0.25 contributes unless the
        // file changes it.
        ARMOR_PIERCING_BASE = BUILDER.comment("Base fraction of the armor reduction ignored").define("Base Percentage", 0d);
        ARMOR_PIERCING_PERCENTAGE = BUILDER.comment("Fraction of the armor reduction ignored per level").define("Percentage", 0.25d);
        BUILDER.pop();

        BUILDER.push("Magic Piercing");
        MAGIC_PIERCING = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        MAGIC_PIERCING_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        // The Magic Piercing defaults are 0.05 base and 0.1 per level. Both handles are public and
        // also mirrored as floats.
        MAGIC_PIERCING_BASE = BUILDER.comment("Base fraction of the enchantment reduction ignored").define("Base Percentage", 0.05d);
        MAGIC_PIERCING_PERCENTAGE = BUILDER.comment("Fraction of the enchantment reduction ignored per level").define("Percentage", 0.1d);
        BUILDER.pop();

        BUILDER.push("Natural Blocking");
        NATURAL_BLOCKING = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        NATURAL_BLOCKING_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        // The Natural Blocking defaults are 0.1 base and 0.1 per level, narrowed to float.
        NATURAL_BLOCKING_BASE = BUILDER.comment("Base fraction of the damage blocked").define("Base Percentage", 0.1d);
        NATURAL_BLOCKING_INCREASE = BUILDER.comment("Fraction of the damage blocked per level").define("Percentage per level", 0.1d);
        BUILDER.pop();

        BUILDER.push("Shielded");
        SHIELDED = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        SHIELDED_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 5);
        // The Shielded absorption defaults to 4 per level. The handle is public and also mirrored
        // as the float shielded_health.
        SHIELDED_HEALTH = BUILDER.comment("Maximum absorption per level").define("Absorption", 4d);
        BUILDER.pop();

        BUILDER.push("Healthy Heart");
        HH = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        HH_FINDABLE = BUILDER.comment("Can be found in the enchanting table, loot and trades").define("Discoverable", true);
        HH_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 5);
        // The Healthy Heart base multiplier defaults to 1, with 0.25 added per level, and both are
        // mirrored as floats.
        HH_BASE = BUILDER.comment("Base multiplier of healing").define("Base Multiplier", 1d);
        HH_INCREASE = BUILDER.comment("Healing multiplier added per level").define("Multiplier per level", 0.25d);
        BUILDER.pop();

        BUILDER.push("High Jump");
        HIGH_JUMP = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        HIGH_JUMP_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        BUILDER.pop();

        BUILDER.push("Double Jump");
        DOUBLE_JUMP = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        BUILDER.pop();

        BUILDER.push("Durable");
        DURABLE = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        DURABLE_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 2);
        BUILDER.pop();

        BUILDER.push("Repairable");
        REPAIRABLE = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        BUILDER.pop();

        BUILDER.push("Heating");
        HEATING = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        BUILDER.pop();

        BUILDER.push("Chilling");
        CHILLING = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        BUILDER.pop();

        BUILDER.push("Harvester");
        HARVESTER = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        HARVESTER_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        // The only Harvester number, defaulting to 0.5 and narrowed to the float harvester_dmg.
        HARVESTER_DMG = BUILDER.comment("Damage bonus per harvest counted on the item").define("Damage per harvest", 0.5d);
        BUILDER.pop();

        BUILDER.push("Lava Strider");
        LAVA_STRIDER = BUILDER.comment("Activates or disables enchantment").define("Active", true);
        LAVA_STRIDER_LEVELS = BUILDER.comment("Max level of the enchantment").define("Max Level", 3);
        BUILDER.pop();

        // Must stay after the final pop and after every define. The spec captures only what the
        // builder holds at this point, and SPEC is final, so it is assigned here once.
        SPEC = BUILDER.build();
    }

    /**
     * ModConfigEvent fires on loading and reloading, for every config of this mod, hence the
     * file-name check. Copies the values into the plain statics below and records which
     * companion mods are loaded. Until it has run, the statics keep their Java defaults.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // The event is delivered for each of the mod's config files. The comparison is an exact,
        // case-sensitive string match, so a file with any other name leaves every mirror
        // untouched.
        if (event.getConfig().getFileName().equals("jlme-common.toml")) {
            // Each assignment reads the current value through get(). The order of the copies has
            // no effect, because no copy depends on another.
            adept_increase = ADEPT_INCREASE.get();
            advanced_ba = ADVANCED_BA.get();
            advanced_smite = ADVANCED_SMITE.get();
            agility_speed = AGILITY_SPEED.get();
            // floatValue narrows the stored Double. Mirrors declared as float receive it this way,
            // and those declared as double take the unboxed Double directly.
            ap_percentage = AP_PERCENTAGE.get().floatValue();
            ash_dmg = ASH_DMG.get().floatValue();
            de_dmg = DE_DMG.get().floatValue();
            de_self = DE_SELF.get().floatValue();
            evasive_chance = EVASIVE_CHANCE.get().floatValue();
            hw_percentage = HW_PERCENTAGE.get();
            lethal_chance = LETHAL_CHANCE.get().floatValue();
            lifesteal_steal = LIFESTEAL_STEAL.get().floatValue();
            parry_chance = PARRY_CHANCE.get().floatValue();
            pc_percentage = PC_PERCENTAGE.get().floatValue();
            purge_chance = PURGE_CHANCE.get();
            range_boost = RANGE_BOOST.get();
            supreme_ba = SUPREME_BA.get();
            supreme_smite = SUPREME_SMITE.get();
            swifter_slashes_speed = SWIFTER_SLASHES_SPEED.get();
            viper_poison_base = VIPER_POISON_BASE.get().floatValue();
            viper_poison_level = VIPER_POISON_LEVEL.get().floatValue();
            viper_wither_base = VIPER_WITHER_BASE.get().floatValue();
            viper_wither_level = VIPER_WITHER_LEVEL.get().floatValue();
            vitality_health = VITALITY_MULTIPLIER.get();
            vulnerability_percentage = VULNERABILITY_PERCENTAGE.get().floatValue();
            purge_base = PURGE_BASE.get().floatValue();
            purge_increase = PURGE_INCREASE.get().floatValue();
            adept_threshold = ADEPT_THRESHOLD.get();
            adept_boss = ADEPT_BOSS.get();
            advanced_protection_extra = ADVANCED_PROTECTION_EXTRA.get();
            advanced_sharpness = ADVANCED_SHARPNESS.get();
            advanced_sharpness_base = ADVANCED_SHARPNESS_BASE.get().floatValue();
            advanced_sharpness_increase = ADVANCED_SHARPNESS_INCREASE.get().floatValue();
            supreme_sharpness = SUPREME_SHARPNESS.get();
            supreme_sharpness_discover = SUPREME_SHARPNESS_DISCOVER.get();
            supreme_smite_findable = SUPREME_SMITE_FINDABLE.get();
            supreme_ba_findable = SUPREME_BA_FINDABLE.get();
            advanced_ss = ADVANCED_SS.get();
            // An Integer handle unboxes straight into the int mirror.
            advanced_ss_levels = ADVANCED_SS_LEVELS.get();
            advanced_ss_base = ADVANCED_SS_BASE.get();
            advanced_ss_speed = ADVANCED_SS_SPEED.get();
            supreme_ss = SUPREME_SS.get();
            supreme_ss_discoverable = SUPREME_SS_DISCOVERABLE.get();
            supreme_ss_levels = SUPREME_SS_LEVELS.get();
            supreme_ss_base = SUPREME_SS_BASE.get();
            supreme_ss_speed = SUPREME_SS_SPEED.get();
            advanced_blast_protection = ADVANCED_BLAST_PROTECTION.get();
            advanced_blast_protection_discover = ADVANCED_BLAST_PROTECTION_DISCOVER.get();
            advanced_blast_levels = ADVANCED_BLAST_LEVELS.get();
            advanced_fire_protection = ADVANCED_FIRE_PROTECTION.get();
            advanced_fire_protection_discover = ADVANCED_FIRE_PROTECTION_DISCOVER.get();
            advanced_fire_levels = ADVANCED_FIRE_LEVELS.get();
            advanced_projectile_protection = ADVANCED_PROJECTILE_PROTECTION.get();
            advanced_projectile_protection_discover = ADVANCED_PROJECTILE_PROTECTION_DISCOVER.get();
            advanced_projectile_levels = ADVANCED_PROJECTILE_LEVELS.get();
            advanced_feather_falling = ADVANCED_FEATHER_FALLING.get();
            advanced_feather_levels = ADVANCED_FEATHER_LEVELS.get();
            supreme_protection = SUPREME_PROTECTION.get();
            supreme_protection_discover = SUPREME_PROTECTION_DISCOVER.get();
            supreme_protection_levels = SUPREME_PROTECTION_LEVELS.get();
            advanced_thorns = ADVANCED_THORNS.get();
            supreme_thorns = SUPREME_THORNS.get();
            burning_thorns = BURNING_THORNS.get();
            bt_levels = BT_LEVELS.get();
            // Only the thorns multipliers are narrowed. The tick values bt_base and bt_increase
            // stay ints.
            bt_bonus = BT_BONUS.get().floatValue();
            bt_base = BT_BASE.get();
            bt_increase = BT_INCREASE.get();
            freezing_thorns = FREEZING_THORNS.get();
            ft_levels = FT_LEVELS.get();
            ft_bonus = FT_BONUS.get().floatValue();
            ft_base = FT_BASE.get();
            ft_increase = FT_INCREASE.get();
            advanced_efficiency = ADVANCED_EFFICIENCY.get();
            advanced_efficiency_discover = ADVANCED_EFFICIENCY_DISCOVER.get();
            advanced_efficiency_levels = ADVANCED_EFFICIENCY_LEVELS.get();
            advanced_fortune = ADVANCED_FORTUNE.get();
            advanced_fortune_discover = ADVANCED_FORTUNE_DISCOVER.get();
            advanced_fortune_levels = ADVANCED_FORTUNE_LEVELS.get();
            advanced_lure = ADVANCED_LURE.get();
            advanced_lure_levels = ADVANCED_LURE_LEVELS.get();
            advanced_luck_of_the_sea = ADVANCED_LUCK_OF_THE_SEA.get();
            advanced_luck_of_the_sea_levels = ADVANCED_LUCK_OF_THE_SEA_LEVELS.get();
            butcher = BUTCHER.get();
            butcher_levels = BUTCHER_LEVELS.get();
            advanced_butcher = ADVANCED_BUTCHER.get();
            advanced_butcher_levels = ADVANCED_BUTCHER_LEVELS.get();
            learning = LEARNING.get();
            learning_levels = LEARNING_LEVELS.get();
            learning_threshold = LEARNING_THRESHOLD.get();
            learning_increase = LEARNING_INCREASE.get();
            lucky_odds = LUCKY_ODDS.get();
            lucky_odds_levels = LUCKY_ODDS_LEVELS.get();
            cold_aspect = COLD_ASPECT.get();
            cold_aspect_levels = COLD_ASPECT_LEVELS.get();
            advanced_cold_aspect = ADVANCED_COLD_ASPECT.get();
            supreme_cold_aspect = SUPREME_COLD_ASPECT.get();
            supreme_cold_aspect_findable = SUPREME_COLD_ASPECT_FINDABLE.get();
            advanced_fire_aspect = ADVANCED_FIRE_ASPECT.get();
            supreme_fire_aspect = SUPREME_FIRE_ASPECT.get();
            supreme_fire_aspect_findable = SUPREME_FIRE_ASPECT_FINDABLE.get();
            advanced_razor_edge = ADVANCED_RAZOR_EDGE.get();
            are_discoverable = ARE_DISCOVERABLE.get();
            are_levels = ARE_LEVELS.get();
            supreme_razor_edge = SUPREME_RAZOR_EDGE.get();
            sre_discoverable = SRE_DISCOVERABLE.get();
            sre_levels = SRE_LEVELS.get();
            skewer = SKEWER.get();
            advanced_skewer = ADVANCED_SKEWER.get();
            supreme_skewer = SUPREME_SKEWER.get();
            sk_discoverable = SK_DISCOVERABLE.get();
            density = DENSITY.get();
            advanced_density = ADVANCED_DENSITY.get();
            supreme_density = SUPREME_DENSITY.get();
            sd_discoverable = SD_DISCOVERABLE.get();
            giant = GIANT.get();
            giant_levels = GIANT_LEVELS.get();
            giant_dmg = GIANT_DMG.get().floatValue();
            giant_level_dmg = GIANT_LEVEL_DMG.get().floatValue();
            giant_cap = GIANT_CAP.get().floatValue();
            executioner = EXECUTIONER.get();
            executioner_levels = EXECUTIONER_LEVELS.get();
            executioner_dmg = EXECUTIONER_DMG.get().floatValue();
            executioner_level_dmg = EXECUTIONER_LEVEL_DMG.get().floatValue();
            executioner_cap = EXECUTIONER_CAP.get().floatValue();
            critical = CRITICAL.get();
            critical_levels = CRITICAL_LEVELS.get();
            critical_chance = CRITICAL_CHANCE.get().floatValue();
            critical_dmg = CRITICAL_DMG.get().floatValue();
            critical_level_dmg = CRITICAL_LEVEL_DMG.get().floatValue();
            ice_breaker = ICE_BREAKER.get();
            ice_breaker_levels = ICE_BREAKER_LEVELS.get();
            ice_breaker_flat_bonus = ICE_BREAKER_FLAT_BONUS.get().floatValue();
            ice_breaker_percent_bonus = ICE_BREAKER_PERCENT_BONUS.get().floatValue();
            ice_breaker_threshold = ICE_BREAKER_THRESHOLD.get();
            merciful = MERCIFUL.get();
            merciful_levels = MERCIFUL_LEVELS.get();
            merciful_slow_base = MERCIFUL_SLOW_BASE.get().floatValue();
            merciful_slow_level = MERCIFUL_SLOW_LEVEL.get().floatValue();
            merciful_weak_base = MERCIFUL_WEAK_BASE.get().floatValue();
            merciful_weak_level = MERCIFUL_WEAK_LEVEL.get().floatValue();
            crippling_edge = CRIPPLING_EDGE.get();
            crippling_levels = CRIPPLING_LEVELS.get();
            brutal_hits = BRUTAL_HITS.get();
            brutal_hits_level = BRUTAL_HITS_LEVEL.get();
            // The Brutal Hits values are copied as double without narrowing, unlike most other
            // fractional entries.
            brutal_hits_damage = BRUTAL_HITS_DAMAGE.get();
            brutal_hits_multiplier = BRUTAL_HITS_MULTIPLIER.get();
            cleaving = CLEAVING.get();
            cleaving_levels = CLEAVING_LEVELS.get();
            cleaving_tweak = CLEAVING_TWEAK.get();
            cleaving_base = CLEAVING_BASE.get().floatValue();
            cleaving_increase = CLEAVING_INCREASE.get().floatValue();
            armor_piercing = ARMOR_PIERCING.get();
            armor_piercing_levels = ARMOR_PIERCING_LEVELS.get();
            armor_piercing_base = ARMOR_PIERCING_BASE.get().floatValue();
            armor_piercing_percentage = ARMOR_PIERCING_PERCENTAGE.get().floatValue();
            magic_piercing = MAGIC_PIERCING.get();
            magic_piercing_levels = MAGIC_PIERCING_LEVELS.get();
            magic_piercing_base = MAGIC_PIERCING_BASE.get().floatValue();
            magic_piercing_percentage = MAGIC_PIERCING_PERCENTAGE.get().floatValue();
            natural_blocking = NATURAL_BLOCKING.get();
            natural_blocking_levels = NATURAL_BLOCKING_LEVELS.get();
            natural_blocking_base = NATURAL_BLOCKING_BASE.get().floatValue();
            natural_blocking_increase = NATURAL_BLOCKING_INCREASE.get().floatValue();
            shielded = SHIELDED.get();
            shielded_levels = SHIELDED_LEVELS.get();
            shielded_health = SHIELDED_HEALTH.get().floatValue();
            hh = HH.get();
            hh_findable = HH_FINDABLE.get();
            hh_levels = HH_LEVELS.get();
            hh_base = HH_BASE.get().floatValue();
            hh_increase = HH_INCREASE.get().floatValue();
            high_jump = HIGH_JUMP.get();
            high_jump_levels = HIGH_JUMP_LEVELS.get();
            double_jump = DOUBLE_JUMP.get();
            durable = DURABLE.get();
            durable_levels = DURABLE_LEVELS.get();
            repairable = REPAIRABLE.get();
            heating = HEATING.get();
            chilling = CHILLING.get();
            harvester = HARVESTER.get();
            harvester_levels = HARVESTER_LEVELS.get();
            harvester_dmg = HARVESTER_DMG.get().floatValue();
            lava_strider = LAVA_STRIDER.get();
            lava_strider_levels = LAVA_STRIDER_LEVELS.get();
            // Mod presence is checked again on each matching load event, so these flags are set
            // alongside the config values. They stay false until the first matching event arrives.
            isRLCLoaded = ModList.get().isLoaded("rlcombat");
            isFirstAidLoaded = ModList.get().isLoaded("firstaid");
            isTalentsLoaded = ModList.get().isLoaded("talents");
        }
    }

    /**
     * Written only by onLoad and read by the rest of the mod.
     */
    public static double adept_increase;
    /**
     * Unlike most mirrors, this is a boolean Active switch that receives a value. Many other
     * Active switches have no mirror.
     */
    public static boolean advanced_ba;
    public static boolean advanced_smite;
    public static double agility_speed;
    /**
     * The float mirrors hold values narrowed from Double. Readers comparing them with double
     * arithmetic see the float-rounded value.
     */
    public static float ap_percentage;
    public static float ash_dmg;
    public static float de_dmg;
    public static float de_self;
    public static float evasive_chance;
    /**
     * Kept as double, matching the unboxed Double from HW_PERCENTAGE.
     */
    public static double hw_percentage;
    public static float lethal_chance;
    public static float lifesteal_steal;
    public static float parry_chance;
    public static float pc_percentage;
    public static double purge_chance;
    public static double range_boost;
    public static boolean supreme_ba;
    public static boolean supreme_smite;
    public static double swifter_slashes_speed;
    public static float viper_poison_base;
    public static float viper_poison_level;
    public static float viper_wither_base;
    public static float viper_wither_level;
    /**
     * Assigned in onLoad from the Vitality section's Double entry keyed "Health multiplier".
     */
    public static double vitality_health;
    public static float vulnerability_percentage;
    public static float purge_base;
    public static float purge_increase;
    /**
     * An int mirror of an Integer entry. It is 0 before the first load.
     */
    public static int adept_threshold;
    public static double adept_boss;
    public static boolean advanced_protection_extra;
    public static boolean advanced_sharpness;
    public static float advanced_sharpness_base;
    public static float advanced_sharpness_increase;
    public static boolean supreme_sharpness;
    public static boolean supreme_sharpness_discover;
    public static boolean supreme_smite_findable;
    public static boolean supreme_ba_findable;
    public static boolean advanced_ss;
    public static int advanced_ss_levels;
    public static double advanced_ss_base;
    public static double advanced_ss_speed;
    public static boolean supreme_ss;
    public static boolean supreme_ss_discoverable;
    public static int supreme_ss_levels;
    public static double supreme_ss_base;
    public static double supreme_ss_speed;
    public static boolean advanced_blast_protection;
    public static boolean advanced_blast_protection_discover;
    public static int advanced_blast_levels;
    public static boolean advanced_fire_protection;
    public static boolean advanced_fire_protection_discover;
    public static int advanced_fire_levels;
    public static boolean advanced_projectile_protection;
    public static boolean advanced_projectile_protection_discover;
    public static int advanced_projectile_levels;
    public static boolean advanced_feather_falling;
    public static int advanced_feather_levels;
    public static boolean supreme_protection;
    public static boolean supreme_protection_discover;
    public static int supreme_protection_levels;
    public static boolean advanced_thorns;
    public static boolean supreme_thorns;
    public static boolean burning_thorns;
    /**
     * The Burning Thorns level cap, base ticks and per-level ticks are all ints here.
     */
    public static int bt_levels;
    public static float bt_bonus;
    public static int bt_base;
    public static int bt_increase;
    public static boolean freezing_thorns;
    public static int ft_levels;
    public static float ft_bonus;
    public static int ft_base;
    public static int ft_increase;
    public static boolean advanced_efficiency;
    public static boolean advanced_efficiency_discover;
    public static int advanced_efficiency_levels;
    public static boolean advanced_fortune;
    public static boolean advanced_fortune_discover;
    public static int advanced_fortune_levels;
    public static boolean advanced_lure;
    public static int advanced_lure_levels;
    public static boolean advanced_luck_of_the_sea;
    public static int advanced_luck_of_the_sea_levels;
    public static boolean butcher;
    public static int butcher_levels;
    public static boolean advanced_butcher;
    public static int advanced_butcher_levels;
    public static boolean learning;
    public static int learning_levels;
    /**
     * Learning's experience threshold as an int, set from the Integer entry with default 10.
     */
    public static int learning_threshold;
    public static double learning_increase;
    public static boolean lucky_odds;
    public static int lucky_odds_levels;
    public static boolean cold_aspect;
    public static int cold_aspect_levels;
    public static boolean advanced_cold_aspect;
    public static boolean supreme_cold_aspect;
    public static boolean supreme_cold_aspect_findable;
    public static boolean advanced_fire_aspect;
    public static boolean supreme_fire_aspect;
    public static boolean supreme_fire_aspect_findable;
    public static boolean advanced_razor_edge;
    public static boolean are_discoverable;
    public static int are_levels;
    public static boolean supreme_razor_edge;
    public static boolean sre_discoverable;
    public static int sre_levels;
    public static boolean skewer;
    public static boolean advanced_skewer;
    public static boolean supreme_skewer;
    public static boolean sk_discoverable;
    public static boolean density;
    public static boolean advanced_density;
    public static boolean supreme_density;
    public static boolean sd_discoverable;
    public static boolean giant;
    public static int giant_levels;
    public static float giant_dmg;
    public static float giant_level_dmg;
    public static float giant_cap;
    public static boolean executioner;
    public static int executioner_levels;
    public static float executioner_dmg;
    public static float executioner_level_dmg;
    public static float executioner_cap;
    public static boolean critical;
    public static int critical_levels;
    public static float critical_chance;
    public static float critical_dmg;
    public static float critical_level_dmg;
    public static boolean ice_breaker;
    public static int ice_breaker_levels;
    public static float ice_breaker_flat_bonus;
    public static float ice_breaker_percent_bonus;
    public static int ice_breaker_threshold;
    public static boolean merciful;
    public static int merciful_levels;
    public static float merciful_slow_base;
    public static float merciful_slow_level;
    public static float merciful_weak_base;
    public static float merciful_weak_level;
    public static boolean crippling_edge;
    public static int crippling_levels;
    public static boolean brutal_hits;
    public static int brutal_hits_level;
    /**
     * Stored as double to match the unnarrowed copy in onLoad.
     */
    public static double brutal_hits_damage;
    public static double brutal_hits_multiplier;
    public static boolean cleaving;
    public static int cleaving_levels;
    /**
     * Holds the "Cleave" toggle, separate from the Cleaving Active switch in cleaving.
     */
    public static boolean cleaving_tweak;
    public static float cleaving_base;
    public static float cleaving_increase;
    public static boolean armor_piercing;
    public static int armor_piercing_levels;
    public static float armor_piercing_base;
    public static float armor_piercing_percentage;
    public static boolean magic_piercing;
    public static int magic_piercing_levels;
    public static float magic_piercing_base;
    public static float magic_piercing_percentage;
    public static boolean natural_blocking;
    public static int natural_blocking_levels;
    public static float natural_blocking_base;
    public static float natural_blocking_increase;
    public static boolean shielded;
    public static int shielded_levels;
    public static float shielded_health;
    public static boolean hh;
    public static boolean hh_findable;
    public static int hh_levels;
    public static float hh_base;
    public static float hh_increase;
    public static boolean high_jump;
    public static int high_jump_levels;
    public static boolean double_jump;
    public static boolean durable;
    public static int durable_levels;
    public static boolean repairable;
    public static boolean heating;
    public static boolean chilling;
    public static boolean harvester;
    public static int harvester_levels;
    public static float harvester_dmg;
    public static boolean lava_strider;
    public static int lava_strider_levels;
    /**
     * Set from the mod list on each matching load, for the mod id rlcombat.
     */
    public static boolean isRLCLoaded;
    /**
     * Set the same way, for the mod id firstaid.
     */
    public static boolean isFirstAidLoaded;
    /**
     * Set the same way, for the mod id talents.
     */
    public static boolean isTalentsLoaded;
}
