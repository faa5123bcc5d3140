/*
 * Declares the compatibility config spec, which holds enchantment incompatibility groups, rune
 * limits, upgrade XP costs and an Immersive Enchanting switch. When a config event names
 * jlme_compatibility.toml, its values are copied into public static fields. The static block
 * builds SPEC2 once, and onLoad reads each ConfigValue. For each listed enchantment id, onLoad
 * calls getIncompatibleEnchantments to turn the string groups into a set of registered Enchantment
 * objects. Other code reads the plain fields, which stay 0, false or null until onLoad has handled
 * that file.
 */
package com.dorlarel.jlme.configuration;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registered on the mod event bus so the static onLoad receives ModConfigEvent, since config
 * events are posted there rather than on the Forge game bus.
 */
@Mod.EventBusSubscriber(modid = "jlme", bus = Mod.EventBusSubscriber.Bus.MOD)
public class JLMECompatConfig {
        /**
         * Used only by the static block: each push opens a section and must be matched by a pop
         * before build, otherwise the following keys nest under the wrong table.
         */
        private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
        /**
         * Built once at class initialisation from every definition below; onLoad only reacts to a
         * config whose file name is jlme_compatibility.toml, so values reach the fields only when
         * this spec is loaded from that file.
         */
        public static final ForgeConfigSpec SPEC2;
        /**
         * These handles are read only in onLoad and copied into the public fields at the bottom,
         * which are what the rest of the code reads.
         */
        private static final ForgeConfigSpec.ConfigValue<Integer> MAX_RUNES;
        private static final ForgeConfigSpec.ConfigValue<Integer> MAX_RUNES_ARMOR;
        private static final ForgeConfigSpec.ConfigValue<Boolean> RUNES_DISCOVERABLE;
        private static final ForgeConfigSpec.ConfigValue<Integer> ADVANCED_XP_COST;
        private static final ForgeConfigSpec.ConfigValue<Integer> SUPREME_XP_COST;
        private static final ForgeConfigSpec.ConfigValue<Integer> RUNE_XP_COST;
        private static final ForgeConfigSpec.ConfigValue<Boolean> IE_COMPAT;
        /**
         * Public because getIncompatibleEnchantments reads it directly on each call, so a call
         * reflects whatever list the loaded config currently holds.
         */
        public static final ForgeConfigSpec.ConfigValue<List<? extends String>> INCOMPATIBLE_GROUPS;


        static {
            // Each string is one group; an enchantment can appear in several groups, as
            // executioner does, and getIncompatibleEnchantments merges every group that contains
            // it.
            List<String> defaultGroups = Arrays.asList(
                    "jlme:critical_strike, jlme:ash_destroyer, jlme:lucky_odds",
                    "jlme:executioner, jlme:ash_destroyer, jlme:critical_strike, jlme:ice_breaker",
                    "jlme:giant_slayer, jlme:critical_strike",
                    "jlme:swifter_slashes, jlme:advanced_swifter_slashes, jlme:supreme_swifter_slashes, jlme:advanced_sharpness, jlme:supreme_sharpness, minecraft:sharpness",
                    "jlme:armor_piercing, jlme:piercing_capabilities",
                    "jlme:magic_piercing, jlme:piercing_capabilities",
                    "jlme:advanced_looting, jlme:butcher, jlme:advanced_butcher, minecraft:looting",
                    "jlme:learning, jlme:adept",
                    "jlme:learning, minecraft:looting, jlme:advanced_looting",
                    "jlme:shielded, jlme:vitality",
                    "jlme:viper, jlme:executioner",
                    "jlme:executioner, jlme:swifter_slashes",
                    "jlme:harvester, jlme:ash_destroyer",
                    "jlme:heavy_weight, jlme:swifter_slashes",
                    "jlme:repairable, minecraft:mending",
                    "jlme:crippling_edge, jlme:envenomed",
                    "jlme:viper, jlme:merciful, jlme:purge",
                    "minecraft:depth_strider, jlme:lava_strider, minecraft:frost_walker",
                    "minecraft:unbreaking, jlme:durable",
                    "minecraft:sweeping_edge, jlme:cleaving, jlme:brutal_hits"
            );
            // Keys defined between this push and the next pop land under this section name in the
            // TOML file.
            BUILDER.push("Incompatibility groups");
            INCOMPATIBLE_GROUPS = BUILDER
                    .comment("Define enchantment groups for compatibility.", "Each entry is a comma-separated list of enchantment registry names that are incompatible with each other.")
                    .defineList("incompatible", defaultGroups, o -> o instanceof String);
            BUILDER.pop();
            // Besides the rune limits, this section also holds the three upgrade XP costs and the
            // Immersive Enchanting switch.
            BUILDER.push("Rune Enchantments");
            // The integer default fixes the value type as Integer; none of these entries has a
            // range check, so any integer in the file, negative included, is passed on.
            MAX_RUNES = BUILDER.comment("Max amount of Rune Enchantments allowed in a single item").define("Max Runes", 2);
            MAX_RUNES_ARMOR = BUILDER.comment("Max amount of Rune Enchantments allowed in armor pieces").define("Max Armor Runes", 1);
            RUNES_DISCOVERABLE = BUILDER.comment("Can runes be found in loot, mobs armor or other ways").define("Runes discoverable", false);
            ADVANCED_XP_COST = BUILDER.comment("Level cost of using an Advanced Upgrade Template").define("Advanced Cost Upgrade", 5);
            SUPREME_XP_COST = BUILDER.comment("Level cost of using a Supreme Upgrade Template").define("Supreme Cost Upgrade", 10);
            RUNE_XP_COST = BUILDER.comment("Level cost of using a Rune Upgrade Template").define("Rune Cost Upgrade", 15);
            // The quoted text is the key written in the file; changing it changes which key is
            // looked up in existing files.
            IE_COMPAT = BUILDER.comment("Activates compatibility with Immersive enchanting for advanced and supreme enchantments, so requirements for enchanting consider the presence of the previous tier.").define("Immersiver Enchanting Compat", true);
            BUILDER.pop();
            // Must come after every define and the final pop so that all entries are part of the
            // built spec.
            SPEC2 = BUILDER.build();
        }


        /**
         * ModConfigEvent is the parent of both the loading and reloading events, so the fields are
         * refreshed on every reload as well as at first load.
         */
        @SubscribeEvent
        static void onLoad(final ModConfigEvent event)
        {
            // Every config of this mod posts the event, so the file name check keeps other config
            // files from triggering these reads.
            if ( event.getConfig().getFileName().equals("jlme_compatibility.toml") )
            {
                max_runes = MAX_RUNES.get();
                runes_armor = MAX_RUNES_ARMOR.get();
                runes_discoverable = RUNES_DISCOVERABLE.get();
                advanced_xp_cost = ADVANCED_XP_COST.get();
                supreme_xp_cost = SUPREME_XP_COST.get();
                rune_xp_cost = RUNE_XP_COST.get();
                // Each call rescans the whole group list. The id strings, not the field names, are
                // what gets matched, so jlme:parry fills parry_list. An id in no group, as
                // jlme:parry is with the defaults, gets an empty set rather than null.
                parry_list = getIncompatibleEnchantments("jlme:parry");
                evasive = getIncompatibleEnchantments("jlme:evasive");
                agility = getIncompatibleEnchantments("jlme:agility");
                lifesteal = getIncompatibleEnchantments("jlme:lifesteal");
                light_weight = getIncompatibleEnchantments("jlme:light_weight");
                envenomed = getIncompatibleEnchantments("jlme:envenomed");

                // With the default groups, jlme:vitality sits only beside shielded, so this set
                // holds just shielded when that enchantment is registered.
                vitality = getIncompatibleEnchantments("jlme:vitality");
                purge = getIncompatibleEnchantments("jlme:purge");
                ash_destroyer = getIncompatibleEnchantments("jlme:ash_destroyer");
                headless = getIncompatibleEnchantments("jlme:headless");
                viper = getIncompatibleEnchantments("jlme:viper");
                curse_of_possession = getIncompatibleEnchantments("jlme:curse_of_possession");
                swifter_slashes = getIncompatibleEnchantments("jlme:swifter_slashes");
                advanced_ss = getIncompatibleEnchantments("jlme:advanced_swifter_slashes");
                supreme_ss = getIncompatibleEnchantments("jlme:supreme_swifter_slashes");
                advanced_looting = getIncompatibleEnchantments("jlme:advanced_looting");
                adept = getIncompatibleEnchantments("jlme:adept");

                piercing_capabilities = getIncompatibleEnchantments("jlme:piercing_capabilities");
                advanced_protection = getIncompatibleEnchantments("jlme:advanced_protection");
                advanced_sharpness = getIncompatibleEnchantments("jlme:advanced_sharpness");
                supreme_sharpness = getIncompatibleEnchantments("jlme:supreme_sharpness");
                lethal_cadence = getIncompatibleEnchantments("jlme:lethal_cadence");
                range = getIncompatibleEnchantments("jlme:range");
                advanced_power = getIncompatibleEnchantments("jlme:advanced_power");
                arrow_piercing = getIncompatibleEnchantments("jlme:arrow_piercing");
                vulnerability = getIncompatibleEnchantments("jlme:vulnerability");
                double_edge = getIncompatibleEnchantments("jlme:double_edge");
                heavy_weight = getIncompatibleEnchantments("jlme:heavy_weight");

                advanced_smite = getIncompatibleEnchantments("jlme:advanced_smite");
                supreme_smite = getIncompatibleEnchantments("jlme:supreme_smite");
                advanced_bane_of_arthropods = getIncompatibleEnchantments("jlme:advanced_ba");
                supreme_bane_of_arthropods = getIncompatibleEnchantments("jlme:supreme_ba");
                armor_piercing = getIncompatibleEnchantments("jlme:armor_piercing");
                magic_piercing = getIncompatibleEnchantments("jlme:magic_piercing");
                // With the defaults, jlme:critical_strike is in three groups, giving
                // ash_destroyer, lucky_odds, executioner, ice_breaker and giant_slayer, each kept
                // only if registered.
                critical_strike = getIncompatibleEnchantments("jlme:critical_strike");
                giant_slayer = getIncompatibleEnchantments("jlme:giant_slayer");
                executioner = getIncompatibleEnchantments("jlme:executioner");

                shielded = getIncompatibleEnchantments("jlme:shielded");
                heating = getIncompatibleEnchantments("jlme:heating");
                chilling = getIncompatibleEnchantments("jlme:chilling");
                advanced_blast_protection = getIncompatibleEnchantments("jlme:advanced_blast_protection");
                advanced_projectile_protection = getIncompatibleEnchantments("jlme:advanced_projectile_protection");
                advanced_fire_protection = getIncompatibleEnchantments("jlme:advanced_fire_protection");
                advanced_feather_falling = getIncompatibleEnchantments("jlme:advanced_feather_falling");
                advanced_efficiency = getIncompatibleEnchantments("jlme:advanced_efficiency");
                advanced_fortune = getIncompatibleEnchantments("jlme:advanced_fortune");
                advanced_lure = getIncompatibleEnchantments("jlme:advanced_lure");
                advanced_luck_of_the_sea = getIncompatibleEnchantments("jlme:advanced_luck_of_the_sea");

                butcher = getIncompatibleEnchantments("jlme:butcher");
                advanced_butcher = getIncompatibleEnchantments("jlme:advanced_butcher");
                learning = getIncompatibleEnchantments("jlme:learning");
                double_jump = getIncompatibleEnchantments("jlme:double_jump");
                harvester = getIncompatibleEnchantments("jlme:harvester");

                advanced_thorns = getIncompatibleEnchantments("jlme:advanced_thorns");
                supreme_thorns = getIncompatibleEnchantments("jlme:supreme_thorns");
                burning_thorns = getIncompatibleEnchantments("jlme:burning_thorns");
                freezing_thorns = getIncompatibleEnchantments("jlme:freezing_thorns");
                cleaving = getIncompatibleEnchantments("jlme:cleaving");
                lucky_odds = getIncompatibleEnchantments("jlme:lucky_odds");
                high_jump = getIncompatibleEnchantments("jlme:high_jump");

                advanced_fire_aspect = getIncompatibleEnchantments("jlme:advanced_fire_aspect");
                supreme_fire_aspect = getIncompatibleEnchantments("jlme:supreme_fire_aspect");
                cold_aspect = getIncompatibleEnchantments("jlme:cold_aspect");
                advanced_cold_aspect = getIncompatibleEnchantments("jlme:advanced_cold_aspect");
                supreme_cold_aspect = getIncompatibleEnchantments("jlme:supreme_cold_aspect");

                ice_breaker = getIncompatibleEnchantments("jlme:ice_breaker");
                natural_blocking = getIncompatibleEnchantments("jlme:natural_blocking");
                repairable = getIncompatibleEnchantments("jlme:repairable");
                healthy_heart = getIncompatibleEnchantments("jlme:healthy_heart");
                merciful = getIncompatibleEnchantments("jlme:merciful");
                crippling = getIncompatibleEnchantments("jlme:crippling_edge");
                lava_strider = getIncompatibleEnchantments("jlme:lava_strider");
                supreme_protection = getIncompatibleEnchantments("jlme:supreme_protection");
                durable = getIncompatibleEnchantments("jlme:durable");
                brutal_hits = getIncompatibleEnchantments("jlme:brutal_hits");

                skewer = getIncompatibleEnchantments("jlme:skewer");
                density = getIncompatibleEnchantments("jlme:density");

                advanced_skewer = getIncompatibleEnchantments("jlme:advanced_skewer");
                supreme_skewer = getIncompatibleEnchantments("jlme:supreme_skewer");
                advanced_density = getIncompatibleEnchantments("jlme:advanced_density");
                supreme_density = getIncompatibleEnchantments("jlme:supreme_density");

                // Read last, inside the same file check, so IECompat keeps its previous value when
                // other config files load.
                IECompat = IE_COMPAT.get();
            }
        }

        /**
         * Parses every group entry on each call: an entry is trimmed, lower-cased and split on
         * commas with any surrounding spaces. It is kept only if the resulting list holds
         * enchantmentId exactly, and since the id itself is not lower-cased, callers must pass
         * lower-case ids. The ids of all kept groups are merged with duplicates dropped, then
         * looked up in the enchantment registry. Ids that resolve to null are removed, and the
         * enchantment's own entry is filtered out by comparing its registry key string.
         * Collectors.toSet gives a set with no defined order.
         */
        public static Set<Enchantment> getIncompatibleEnchantments(String enchantmentId) {

            // Only groups that pass the contains filter reach new ResourceLocation, which throws
            // on characters it does not allow, so one bad id in a matching group makes this call,
            // and thus onLoad, fail.
            return INCOMPATIBLE_GROUPS.get().stream()
                    .map(entry -> Arrays.asList(entry.trim().toLowerCase(Locale.ROOT).split("\\s*,\\s*")))
                    .filter(group -> group.contains(enchantmentId))
                    .flatMap(Collection::stream)
                    .distinct()
                    .map(id ->ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(id)))
                    .filter(Objects::nonNull)
                    .filter(e -> !(ForgeRegistries.ENCHANTMENTS.getKey(e)).toString().equals(enchantmentId))
                    .collect(Collectors.toSet());

        }

        /**
         * Written only by onLoad and 0 until the compatibility file has loaded.
         */
        public static int max_runes;
        /**
         * Each Set field is null before the first load and is replaced by a new set on every load.
         * It holds the enchantments sharing a group with the id passed for it in onLoad.
         */
        public static Set<Enchantment> parry_list;
        public static Set<Enchantment> evasive;
        public static Set<Enchantment> agility;
        public static Set<Enchantment> lifesteal;
        public static Set<Enchantment> light_weight;
        public static Set<Enchantment> envenomed;

        public static Set<Enchantment> vitality;
        public static Set<Enchantment> purge;
        public static Set<Enchantment> ash_destroyer;
        public static Set<Enchantment> headless;
        public static Set<Enchantment> viper;
        public static Set<Enchantment> curse_of_possession;
        public static Set<Enchantment> swifter_slashes;
        /**
         * advanced_ss and supreme_ss hold the sets for jlme:advanced_swifter_slashes and
         * jlme:supreme_swifter_slashes.
         */
        public static Set<Enchantment> advanced_ss;
        public static Set<Enchantment> supreme_ss;
        public static Set<Enchantment> advanced_looting;
        public static Set<Enchantment> adept;

        public static Set<Enchantment> piercing_capabilities;
        public static Set<Enchantment> advanced_protection;
        public static Set<Enchantment> advanced_sharpness;
        public static Set<Enchantment> supreme_sharpness;
        public static Set<Enchantment> lethal_cadence;
        public static Set<Enchantment> range;
        public static Set<Enchantment> advanced_power;
        public static Set<Enchantment> arrow_piercing;
        public static Set<Enchantment> vulnerability;
        public static Set<Enchantment> double_edge;
        public static Set<Enchantment> heavy_weight;

        public static Set<Enchantment> advanced_smite;
        public static Set<Enchantment> supreme_smite;
        /**
         * These two are filled from the ids jlme:advanced_ba and jlme:supreme_ba.
         */
        public static Set<Enchantment> advanced_bane_of_arthropods;
        public static Set<Enchantment> supreme_bane_of_arthropods;
        public static Set<Enchantment> armor_piercing;
        public static Set<Enchantment> magic_piercing;
        public static Set<Enchantment> critical_strike;
        public static Set<Enchantment> giant_slayer;
        public static Set<Enchantment> executioner;

        public static Set<Enchantment> shielded;
        public static Set<Enchantment> heating;
        public static Set<Enchantment> chilling;
        public static Set<Enchantment> advanced_blast_protection;
        public static Set<Enchantment> advanced_projectile_protection;
        public static Set<Enchantment> advanced_fire_protection;
        public static Set<Enchantment> advanced_feather_falling;
        public static Set<Enchantment> advanced_efficiency;
        public static Set<Enchantment> advanced_fortune;

        public static Set<Enchantment> advanced_lure;
        public static Set<Enchantment> advanced_luck_of_the_sea;
        public static Set<Enchantment> butcher;
        public static Set<Enchantment> advanced_butcher;
        public static Set<Enchantment> learning;
        public static Set<Enchantment> double_jump;
        public static Set<Enchantment> harvester;

        public static Set<Enchantment> advanced_thorns;
        public static Set<Enchantment> supreme_thorns;
        public static Set<Enchantment> burning_thorns;
        public static Set<Enchantment> freezing_thorns;
        public static Set<Enchantment> cleaving;
        public static Set<Enchantment> lucky_odds;
        public static Set<Enchantment> high_jump;

        public static Set<Enchantment> advanced_fire_aspect;
        public static Set<Enchantment> supreme_fire_aspect;
        public static Set<Enchantment> cold_aspect;
        public static Set<Enchantment> advanced_cold_aspect;
        public static Set<Enchantment> supreme_cold_aspect;

        public static Set<Enchantment> ice_breaker;
        public static Set<Enchantment> natural_blocking;
        public static Set<Enchantment> repairable;
        public static Set<Enchantment> healthy_heart;
        public static Set<Enchantment> merciful;
        /**
         * Filled from the id jlme:crippling_edge.
         */
        public static Set<Enchantment> crippling;
        public static Set<Enchantment> lava_strider;
        public static Set<Enchantment> supreme_protection;
        public static Set<Enchantment> durable;
        /**
         * With the defaults, this holds sweeping_edge and cleaving when registered, since
         * brutal_hits sits in only that one group.
         */
        public static Set<Enchantment> brutal_hits;

        public static Set<Enchantment> skewer;
        public static Set<Enchantment> density;


        // Tiered upgrades
        public static Set<Enchantment> advanced_skewer;
        /**
         * Filled like the other sets; none of these tiered ids appears in the default groups, so
         * each is empty after load unless the file adds them.
         */
        public static Set<Enchantment> supreme_skewer;
        public static Set<Enchantment> advanced_density;
        public static Set<Enchantment> supreme_density;


        // Immersive enchanting compat
        public static boolean IECompat;
        /**
         * Copied from the Runes discoverable entry, default false.
         */
        public static boolean runes_discoverable;
        /**
         * XP level costs copied from the upgrade cost entries, with defaults of 5, 10 and 15 for
         * advanced, supreme and rune.
         */
        public static int advanced_xp_cost;
        public static int supreme_xp_cost;
        public static int rune_xp_cost;
        /**
         * Copied from Max Armor Runes (default 1), while max_runes comes from Max Runes (default
         * 2).
         */
        public static int runes_armor;

}
