/*
 * Declares the mod's enchantments in one deferred register under the jlme namespace, each as a
 * RegistryObject whose supplier builds the enchantment only when the registry event runs. Many
 * suppliers also store the built object in a matching plain static field, so those fields stay
 * null until registration and then point at the registered instance. An entry either passes a full
 * Enchantment.definition (supported item tag, optional primary tag, weight, max level, minimum and
 * maximum cost, anvil cost, slots) or passes only its slots and lets its own class decide the
 * rest. One vanilla enchantment is also looked up by name, and getEnchantmentLevel reads any
 * entry's level off a stack.
 */
package com.dorlarel.jlme.init;

import com.dorlarel.jlme.enchantment.AdeptEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedBaneofArthropodsEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedBlastProtectionEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedButcherEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedColdAspectEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedDensityEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedEfficiencyEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedFeatherFallingEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedFireAspectEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedFireProtectionEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedFortuneEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedLootingEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedLuckOfTheSeaEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedLureEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedPowerEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedProjectileProtectionEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedProtectionEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedRazorsEdgeEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedSharpnessEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedSkewerEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedSmiteEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedSwifterSlashesEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedThornsEnchantment;
import com.dorlarel.jlme.enchantment.AgilityEnchantment;
import com.dorlarel.jlme.enchantment.ArmorPiercingEnchantment;
import com.dorlarel.jlme.enchantment.ArrowPiercingEnchantment;
import com.dorlarel.jlme.enchantment.AshDestroyerEnchantment;
import com.dorlarel.jlme.enchantment.BrutalHitsEnchantment;
import com.dorlarel.jlme.enchantment.BurningThornsEnchantment;
import com.dorlarel.jlme.enchantment.ButcherEnchantment;
import com.dorlarel.jlme.enchantment.ChillingEnchantment;
import com.dorlarel.jlme.enchantment.CleavingEnchantment;
import com.dorlarel.jlme.enchantment.ColdAspectEnchantment;
import com.dorlarel.jlme.enchantment.CripplingEdgeEnchantment;
import com.dorlarel.jlme.enchantment.CriticalStrikeEnchantment;
import com.dorlarel.jlme.enchantment.CurseOfPossessionEnchantment;
import com.dorlarel.jlme.enchantment.DensityEnchantment;
import com.dorlarel.jlme.enchantment.DoubleEdgeEnchantment;
import com.dorlarel.jlme.enchantment.DoubleJumpEnchantment;
import com.dorlarel.jlme.enchantment.DurableEnchantment;
import com.dorlarel.jlme.enchantment.EnvenomedEnchantment;
import com.dorlarel.jlme.enchantment.EvasiveEnchantment;
import com.dorlarel.jlme.enchantment.ExecutionerEnchantment;
import com.dorlarel.jlme.enchantment.FreezingThornsEnchantment;
import com.dorlarel.jlme.enchantment.GiantSlayerEnchantment;
import com.dorlarel.jlme.enchantment.HeadlessEnchantment;
import com.dorlarel.jlme.enchantment.HarvesterEnchantment;
import com.dorlarel.jlme.enchantment.HealthyHeartEnchantment;
import com.dorlarel.jlme.enchantment.HeatingEnchantment;
import com.dorlarel.jlme.enchantment.HeavyWeightEnchantment;
import com.dorlarel.jlme.enchantment.HighJumpEnchantment;
import com.dorlarel.jlme.enchantment.IceBreakerEnchantment;
import com.dorlarel.jlme.enchantment.LavaStriderEnchantment;
import com.dorlarel.jlme.enchantment.LearningEnchantment;
import com.dorlarel.jlme.enchantment.LethalCadenceEnchantment;
import com.dorlarel.jlme.enchantment.LifestealEnchantment;
import com.dorlarel.jlme.enchantment.LightWeightEnchantment;
import com.dorlarel.jlme.enchantment.LuckyOddsEnchantment;
import com.dorlarel.jlme.enchantment.MagicPiercingEnchantment;
import com.dorlarel.jlme.enchantment.MercifulEnchantment;
import com.dorlarel.jlme.enchantment.NaturalBlockingEnchantment;
import com.dorlarel.jlme.enchantment.ParryEnchantment;
import com.dorlarel.jlme.enchantment.PiercingCapabilitiesEnchantment;
import com.dorlarel.jlme.enchantment.PurgeEnchantment;
import com.dorlarel.jlme.enchantment.RangeEnchantment;
import com.dorlarel.jlme.enchantment.RepairableEnchantment;
import com.dorlarel.jlme.enchantment.ShieldedEnchantment;
import com.dorlarel.jlme.enchantment.SkewerEnchantment;
import com.dorlarel.jlme.enchantment.SupremeBaneofArthropodsEnchantment;
import com.dorlarel.jlme.enchantment.SupremeColdAspectEnchantment;
import com.dorlarel.jlme.enchantment.SupremeDensityEnchantment;
import com.dorlarel.jlme.enchantment.SupremeFireAspectEnchantment;
import com.dorlarel.jlme.enchantment.SupremeProtectionEnchantment;
import com.dorlarel.jlme.enchantment.SupremeRazorsEdgeEnchantment;
import com.dorlarel.jlme.enchantment.SupremeSharpnessEnchantment;
import com.dorlarel.jlme.enchantment.SupremeSkewerEnchantment;
import com.dorlarel.jlme.enchantment.SupremeSmiteEnchantment;
import com.dorlarel.jlme.enchantment.SupremeSwifterSlashesEnchantment;
import com.dorlarel.jlme.enchantment.SupremeThornsEnchantment;
import com.dorlarel.jlme.enchantment.SwifterSlashesEnchantment;
import com.dorlarel.jlme.enchantment.ViperEnchantment;
import com.dorlarel.jlme.enchantment.VitalityEnchantment;
import com.dorlarel.jlme.enchantment.VulnerabilityEnchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All members are static and are read from other classes; for example, the tick handler in
 * TestingProcedure reads VITALITY, AGILITY, SWIFTER_SLASHES and HEAVY_WEIGHT.
 */
public class JlmeModEnchantments {

    /**
     * This one array is shared by every entry acting in the four armor slots (ADVANCED_PROTECTION,
     * VULNERABILITY and the armor entries below), so altering it changes all of them.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = new EquipmentSlot[]{
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    /**
     * Each name passed to register becomes the id jlme:<name> and must be unique within this
     * register. Changing a name changes the id that stored stacks refer to. Suppliers run only
     * when this register handles the registry event, so calling get() on an entry before then
     * fails.
     */
    public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "jlme");

    /**
     * The same objects as the RegistryObjects below, for code that reads a plain Enchantment. Each
     * is set by its entry's supplier when the registry event builds it, and is null before that.
     */
    public static Enchantment advanced_bane_of_arthropods;
    public static Enchantment advanced_blast_protection;
    public static Enchantment advanced_butcher;
    public static Enchantment advanced_cold_aspect;
    public static Enchantment advanced_density;
    public static Enchantment advanced_efficiency;
    public static Enchantment advanced_feather_falling;
    public static Enchantment advanced_fire_aspect;
    public static Enchantment advanced_fire_protection;
    public static Enchantment advanced_fortune;
    public static Enchantment advanced_looting;
    public static Enchantment advanced_luck_of_the_sea;
    public static Enchantment advanced_lure;
    public static Enchantment advanced_power;
    public static Enchantment advanced_projectile_protection;
    public static Enchantment advanced_protection;
    public static Enchantment advanced_razor_edge;
    public static Enchantment advanced_sharpness;
    public static Enchantment advanced_skewer;
    public static Enchantment advanced_smite;
    /**
     * Set by ADVANCED_SWIFTER_SLASHES; the short name does not match the registry name
     * advanced_swifter_slashes.
     */
    public static Enchantment advanced_ss;
    public static Enchantment advanced_thorns;
    public static Enchantment armor_piercing;
    public static Enchantment ash_destroyer;
    public static Enchantment brutal_hits;
    public static Enchantment butcher;
    public static Enchantment cold_aspect;
    public static Enchantment crippling_edge;
    public static Enchantment density;
    public static Enchantment durable;
    public static Enchantment executioner;
    public static Enchantment giant_slayer;
    public static Enchantment healthy_heart;
    public static Enchantment high_jump;
    public static Enchantment ice_breaker;
    public static Enchantment lethal_cadence;
    public static Enchantment light_weight;
    public static Enchantment lucky_odds;
    public static Enchantment magic_piercing;
    public static Enchantment merciful;
    public static Enchantment natural_blocking;
    public static Enchantment piercing_capabilities;
    public static Enchantment repairable;
    public static Enchantment shielded;
    public static Enchantment skewer;
    /**
     * Set by SUPREME_BA, registry name supreme_ba, just as advanced_bane_of_arthropods is set by
     * ADVANCED_BA.
     */
    public static Enchantment supreme_bane_of_arthropods;
    public static Enchantment supreme_cold_aspect;
    public static Enchantment supreme_density;
    public static Enchantment supreme_fire_aspect;
    public static Enchantment supreme_protection;
    public static Enchantment supreme_razor_edge;
    public static Enchantment supreme_sharpness;
    public static Enchantment supreme_skewer;
    public static Enchantment supreme_smite;
    /**
     * Set by SUPREME_SWIFTER_SLASHES.
     */
    public static Enchantment supreme_ss;
    public static Enchantment supreme_thorns;
    public static Enchantment swifter_slashes;
    public static Enchantment viper;
    public static Enchantment vulnerability;

    //life+movement skills
    public static final RegistryObject<Enchantment> PARRY = REGISTRY.register("parry", () -> new ParryEnchantment());
    /**
     * Reading a full definition: weight 10, max level 1, costs 6 to 26 at level 1 (each Cost adds
     * 11 per level above the first), anvil cost 2, legs slot only. Any armor-enchantable item can
     * carry it, while the leg-armor tag is the narrower primary set. No plain field is kept, so
     * other code reaches it only through EVASIVE.
     */
    public static final RegistryObject<Enchantment> EVASIVE = REGISTRY.register("evasive", () -> new EvasiveEnchantment(Enchantment.definition(ItemTags.ARMOR_ENCHANTABLE, ItemTags.LEG_ARMOR_ENCHANTABLE, 10, 1, Enchantment.dynamicCost(6, 11), Enchantment.dynamicCost(26, 11), 2, new EquipmentSlot[]{EquipmentSlot.LEGS})));
    /**
     * Read by the tick handler on the legs slot. Its max level is 2, and its weight of 5 against
     * Evasive's 10 makes it the less likely of the two in weighted selection.
     */
    public static final RegistryObject<Enchantment> AGILITY = REGISTRY.register("agility", () -> new AgilityEnchantment(Enchantment.definition(ItemTags.ARMOR_ENCHANTABLE, ItemTags.LEG_ARMOR_ENCHANTABLE, 5, 2, Enchantment.dynamicCost(6, 11), Enchantment.dynamicCost(26, 11), 4, new EquipmentSlot[]{EquipmentSlot.LEGS})));
    public static final RegistryObject<Enchantment> LIFESTEAL = REGISTRY.register("lifesteal", () -> new LifestealEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 10, 1, Enchantment.dynamicCost(6, 11), Enchantment.dynamicCost(26, 11), 2, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * The assignment expression stores the new object in light_weight and also yields it as the
     * supplier's result, so the field and the registry hold the same instance; every supplier that
     * names a field follows this pattern.
     */
    public static final RegistryObject<Enchantment> LIGHT_WEIGHT = REGISTRY.register("light_weight", () -> light_weight = new LightWeightEnchantment(Enchantment.definition(ItemTags.ARMOR_ENCHANTABLE, ItemTags.FOOT_ARMOR_ENCHANTABLE, 5, 3, Enchantment.dynamicCost(6, 11), Enchantment.dynamicCost(26, 11), 4, new EquipmentSlot[]{EquipmentSlot.FEET})));
    public static final RegistryObject<Enchantment> ENVENOMED = REGISTRY.register("envenomed", () -> new EnvenomedEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 5, 3, Enchantment.dynamicCost(6, 11), Enchantment.dynamicCost(26, 11), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * Read by the tick handler on the chest slot. Costs climb steeply: level 1 spans 30 to 40, and
     * level 5 spans 30+35×4=170 to 40+35×4=180; weight 1 makes it rare.
     */
    public static final RegistryObject<Enchantment> VITALITY = REGISTRY.register("vitality", () -> new VitalityEnchantment(Enchantment.definition(ItemTags.ARMOR_ENCHANTABLE, ItemTags.CHEST_ARMOR_ENCHANTABLE, 1, 5, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 4, new EquipmentSlot[]{EquipmentSlot.CHEST})));
    public static final RegistryObject<Enchantment> PURGE = REGISTRY.register("purge", () -> new PurgeEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 5, 5, Enchantment.dynamicCost(20, 28), Enchantment.dynamicCost(37, 28), 2, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * Same steep cost curve as Vitality, but with an anvil cost of 2 instead of 4.
     */
    public static final RegistryObject<Enchantment> ASH_DESTROYER = REGISTRY.register("ash_destroyer", () -> ash_destroyer = new AshDestroyerEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 5, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 2,new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * Supported on any weapon-enchantable item, with the axe tag as its primary set. It is
     * single-level, with costs of 12 to 30.
     */
    public static final RegistryObject<Enchantment> HEADLESS = REGISTRY.register("headless", () -> new HeadlessEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.AXES, 1, 1, Enchantment.dynamicCost(12, 21), Enchantment.dynamicCost(30, 21), 2, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * Only the main-hand slot is passed; no rarity, tag or cost is given here, so those come from
     * ViperEnchantment itself.
     */
    public static final RegistryObject<Enchantment> VIPER = REGISTRY.register("viper", () -> viper = new ViperEnchantment(EquipmentSlot.MAINHAND));
    /**
     * Must stay above the CURSE_OF_POSSESION alias, because static fields initialise in textual
     * order and an alias declared first would copy null.
     */
    public static final RegistryObject<Enchantment> CURSE_OF_POSSESSION = REGISTRY.register("curse_of_possession", () -> new CurseOfPossessionEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 1, Enchantment.dynamicCost(12, 21), Enchantment.dynamicCost(30, 21), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * Misspelt name read by some event classes; the same entry as CURSE_OF_POSSESSION.
     */
    public static final RegistryObject<Enchantment> CURSE_OF_POSSESION = CURSE_OF_POSSESSION;
    /**
     * Built with no arguments, so even its slot is left to its own class. The tick handler reads
     * it on the main hand together with HEAVY_WEIGHT.
     */
    public static final RegistryObject<Enchantment> SWIFTER_SLASHES = REGISTRY.register("swifter_slashes", () -> swifter_slashes = new SwifterSlashesEnchantment());
    /**
     * Level 1 costs 20 to 30 and level 3 costs 20+25×2=70 to 80, with weight 1.
     */
    public static final RegistryObject<Enchantment> ADVANCED_LOOTING = REGISTRY.register("advanced_looting", () -> advanced_looting = new AdvancedLootingEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 3, Enchantment.dynamicCost(20, 25), Enchantment.dynamicCost(30, 25), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * Weight 2 and max level 3 on the same 30/35 curve as Vitality, so level 3 costs 100 to 110.
     */
    public static final RegistryObject<Enchantment> ADEPT = REGISTRY.register("adept", () -> new AdeptEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 2, 3, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * The advanced and supreme damage entries build their own classes, whose constructors fix the
     * rarity and the damage type (0 sharpness, 1 smite, 2 bane of arthropods).
     */
    public static final RegistryObject<Enchantment> ADVANCED_SHARPNESS = REGISTRY.register("advanced_sharpness", () -> advanced_sharpness = new AdvancedSharpnessEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> ADVANCED_BA = REGISTRY.register("advanced_ba", () -> advanced_bane_of_arthropods = new AdvancedBaneofArthropodsEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> ADVANCED_SMITE = REGISTRY.register("advanced_smite", () -> advanced_smite = new AdvancedSmiteEnchantment(EquipmentSlot.MAINHAND));
    /**
     * Max level 4 on the 30/35 curve, so its top level costs 135 to 145.
     */
    public static final RegistryObject<Enchantment> PIERCING_CAPABILITIES = REGISTRY.register("piercing_capabilities", () -> piercing_capabilities = new PiercingCapabilitiesEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 4, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * Uses the definition overload without a primary tag, so the armor-enchantable tag serves as
     * both the supported and the primary set.
     */
    public static final RegistryObject<Enchantment> ADVANCED_PROTECTION = REGISTRY.register("advanced_protection", () -> advanced_protection = new AdvancedProtectionEnchantment(Enchantment.definition(ItemTags.ARMOR_ENCHANTABLE, 1, 4, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 4, ARMOR_SLOTS)));
    /**
     * The cheapest full definition here: level 1 costs 1 to 21, supported on sharp weapons with
     * swords as the primary set.
     */
    public static final RegistryObject<Enchantment> LETHAL_CADENCE = REGISTRY.register("lethal_cadence", () -> lethal_cadence = new LethalCadenceEnchantment(Enchantment.definition(ItemTags.SHARP_WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 1, Enchantment.dynamicCost(1, 11), Enchantment.dynamicCost(21, 11), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * The three bow entries share one curve, with level 1 costing 25 to 37 and each level adding
     * 30. RANGE stops at level 1, ADVANCED_POWER at 5 and ARROW_PIERCING at 4, and only
     * ADVANCED_POWER keeps a plain field.
     */
    public static final RegistryObject<Enchantment> RANGE = REGISTRY.register("range", () -> new RangeEnchantment(Enchantment.definition(ItemTags.BOW_ENCHANTABLE, 1,1,Enchantment.dynamicCost(25, 30), Enchantment.dynamicCost(37, 30), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    public static final RegistryObject<Enchantment> ADVANCED_POWER = REGISTRY.register("advanced_power", () -> advanced_power = new AdvancedPowerEnchantment(Enchantment.definition(ItemTags.BOW_ENCHANTABLE, 1,5,Enchantment.dynamicCost(25, 30), Enchantment.dynamicCost(37, 30), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    public static final RegistryObject<Enchantment> ARROW_PIERCING = REGISTRY.register("arrow_piercing", () -> new ArrowPiercingEnchantment(Enchantment.definition(ItemTags.BOW_ENCHANTABLE, 1,4,Enchantment.dynamicCost(25, 30), Enchantment.dynamicCost(37, 30), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * Matches ADVANCED_PROTECTION in tag, weight, levels and costs; only the anvil cost differs, 2
     * instead of 4.
     */
    public static final RegistryObject<Enchantment> VULNERABILITY = REGISTRY.register("vulnerability", () -> vulnerability = new VulnerabilityEnchantment(Enchantment.definition(ItemTags.ARMOR_ENCHANTABLE, 1, 4, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 2, ARMOR_SLOTS)));

    /**
     * The tick handler turns its level into a negative attack-speed modifier; up to level 5, with
     * anvil cost 2.
     */
    public static final RegistryObject<Enchantment> HEAVY_WEIGHT = REGISTRY.register("heavy_weight", () -> new HeavyWeightEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 5, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 2, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * Single-level and kept without a plain field, on the same 30/35 curve.
     */
    public static final RegistryObject<Enchantment> DOUBLE_EDGE = REGISTRY.register("double_edge", () -> new DoubleEdgeEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 1, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));

    //supreme damage
    public static final RegistryObject<Enchantment> SUPREME_SHARPNESS = REGISTRY.register("supreme_sharpness", () -> supreme_sharpness = new SupremeSharpnessEnchantment(EquipmentSlot.MAINHAND));
    /**
     * Registry name supreme_ba; the field it fills spells out the full name.
     */
    public static final RegistryObject<Enchantment> SUPREME_BA = REGISTRY.register("supreme_ba", () -> supreme_bane_of_arthropods = new SupremeBaneofArthropodsEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> SUPREME_SMITE = REGISTRY.register("supreme_smite", () -> supreme_smite = new SupremeSmiteEnchantment(EquipmentSlot.MAINHAND));

    //enchantments whose own constructors fix rarity and category; only the slots are passed
    public static final RegistryObject<Enchantment> ADVANCED_BLAST_PROTECTION = REGISTRY.register("advanced_blast_protection", () -> advanced_blast_protection = new AdvancedBlastProtectionEnchantment(ARMOR_SLOTS));
    public static final RegistryObject<Enchantment> ADVANCED_FIRE_PROTECTION = REGISTRY.register("advanced_fire_protection", () -> advanced_fire_protection = new AdvancedFireProtectionEnchantment(ARMOR_SLOTS));
    public static final RegistryObject<Enchantment> ADVANCED_PROJECTILE_PROTECTION = REGISTRY.register("advanced_projectile_protection", () -> advanced_projectile_protection = new AdvancedProjectileProtectionEnchantment(ARMOR_SLOTS));
    /**
     * Feet only, unlike the other advanced protection entries, which cover all four armor slots.
     */
    public static final RegistryObject<Enchantment> ADVANCED_FEATHER_FALLING = REGISTRY.register("advanced_feather_falling", () -> advanced_feather_falling = new AdvancedFeatherFallingEnchantment(EquipmentSlot.FEET));
    public static final RegistryObject<Enchantment> SUPREME_PROTECTION = REGISTRY.register("supreme_protection", () -> supreme_protection = new SupremeProtectionEnchantment(ARMOR_SLOTS));
    public static final RegistryObject<Enchantment> ADVANCED_THORNS = REGISTRY.register("advanced_thorns", () -> advanced_thorns = new AdvancedThornsEnchantment(ARMOR_SLOTS));
    public static final RegistryObject<Enchantment> SUPREME_THORNS = REGISTRY.register("supreme_thorns", () -> supreme_thorns = new SupremeThornsEnchantment(ARMOR_SLOTS));
    /**
     * BURNING_THORNS through CHILLING keep no plain field, so they can be reached only as
     * RegistryObjects.
     */
    public static final RegistryObject<Enchantment> BURNING_THORNS = REGISTRY.register("burning_thorns", () -> new BurningThornsEnchantment(ARMOR_SLOTS));
    public static final RegistryObject<Enchantment> FREEZING_THORNS = REGISTRY.register("freezing_thorns", () -> new FreezingThornsEnchantment(ARMOR_SLOTS));
    public static final RegistryObject<Enchantment> HEATING = REGISTRY.register("heating", () -> new HeatingEnchantment(ARMOR_SLOTS));
    public static final RegistryObject<Enchantment> CHILLING = REGISTRY.register("chilling", () -> new ChillingEnchantment(ARMOR_SLOTS));
    /**
     * The chest-only entries, SHIELDED and HEALTHY_HEART, both keep plain fields.
     */
    public static final RegistryObject<Enchantment> SHIELDED = REGISTRY.register("shielded", () -> shielded = new ShieldedEnchantment(EquipmentSlot.CHEST));
    public static final RegistryObject<Enchantment> HEALTHY_HEART = REGISTRY.register("healthy_heart", () -> healthy_heart = new HealthyHeartEnchantment(EquipmentSlot.CHEST));
    public static final RegistryObject<Enchantment> HIGH_JUMP = REGISTRY.register("high_jump", () -> high_jump = new HighJumpEnchantment(EquipmentSlot.FEET));
    /**
     * DOUBLE_JUMP and LAVA_STRIDER keep no plain field, unlike HIGH_JUMP.
     */
    public static final RegistryObject<Enchantment> DOUBLE_JUMP = REGISTRY.register("double_jump", () -> new DoubleJumpEnchantment(EquipmentSlot.FEET));
    public static final RegistryObject<Enchantment> LAVA_STRIDER = REGISTRY.register("lava_strider", () -> new LavaStriderEnchantment(EquipmentSlot.FEET));
    /**
     * Entries from here to REPAIRABLE pass a hand slot, or every slot, through their own
     * constructors.
     */
    public static final RegistryObject<Enchantment> ADVANCED_EFFICIENCY = REGISTRY.register("advanced_efficiency", () -> advanced_efficiency = new AdvancedEfficiencyEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> ADVANCED_FORTUNE = REGISTRY.register("advanced_fortune", () -> advanced_fortune = new AdvancedFortuneEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> ADVANCED_LURE = REGISTRY.register("advanced_lure", () -> advanced_lure = new AdvancedLureEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> ADVANCED_LUCK_OF_THE_SEA = REGISTRY.register("advanced_luck_of_the_sea", () -> advanced_luck_of_the_sea = new AdvancedLuckOfTheSeaEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> BUTCHER = REGISTRY.register("butcher", () -> butcher = new ButcherEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> ADVANCED_BUTCHER = REGISTRY.register("advanced_butcher", () -> advanced_butcher = new AdvancedButcherEnchantment(EquipmentSlot.MAINHAND));
    /**
     * No plain field for LEARNING, CRITICAL_STRIKE, HARVESTER or CLEAVING.
     */
    public static final RegistryObject<Enchantment> LEARNING = REGISTRY.register("learning", () -> new LearningEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> LUCKY_ODDS = REGISTRY.register("lucky_odds", () -> lucky_odds = new LuckyOddsEnchantment(EquipmentSlot.MAINHAND));
    /**
     * Cold aspect comes in three separate entries, each with its own id and field; the same holds
     * for fire aspect, swifter slashes, razor edge, skewer and density below.
     */
    public static final RegistryObject<Enchantment> COLD_ASPECT = REGISTRY.register("cold_aspect", () -> cold_aspect = new ColdAspectEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> ADVANCED_COLD_ASPECT = REGISTRY.register("advanced_cold_aspect", () -> advanced_cold_aspect = new AdvancedColdAspectEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> SUPREME_COLD_ASPECT = REGISTRY.register("supreme_cold_aspect", () -> supreme_cold_aspect = new SupremeColdAspectEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> ADVANCED_FIRE_ASPECT = REGISTRY.register("advanced_fire_aspect", () -> advanced_fire_aspect = new AdvancedFireAspectEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> SUPREME_FIRE_ASPECT = REGISTRY.register("supreme_fire_aspect", () -> supreme_fire_aspect = new SupremeFireAspectEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> ADVANCED_SWIFTER_SLASHES = REGISTRY.register("advanced_swifter_slashes", () -> advanced_ss = new AdvancedSwifterSlashesEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> SUPREME_SWIFTER_SLASHES = REGISTRY.register("supreme_swifter_slashes", () -> supreme_ss = new SupremeSwifterSlashesEnchantment(EquipmentSlot.MAINHAND));
    /**
     * The registry names say razor_edge while the classes say RazorsEdge; the registry name is the
     * id that matters.
     */
    public static final RegistryObject<Enchantment> ADVANCED_RAZOR_EDGE = REGISTRY.register("advanced_razor_edge", () -> advanced_razor_edge = new AdvancedRazorsEdgeEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> SUPREME_RAZOR_EDGE = REGISTRY.register("supreme_razor_edge", () -> supreme_razor_edge = new SupremeRazorsEdgeEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> SKEWER = REGISTRY.register("skewer", () -> skewer = new SkewerEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> ADVANCED_SKEWER = REGISTRY.register("advanced_skewer", () -> advanced_skewer = new AdvancedSkewerEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> SUPREME_SKEWER = REGISTRY.register("supreme_skewer", () -> supreme_skewer = new SupremeSkewerEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> DENSITY = REGISTRY.register("density", () -> density = new DensityEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> ADVANCED_DENSITY = REGISTRY.register("advanced_density", () -> advanced_density = new AdvancedDensityEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> SUPREME_DENSITY = REGISTRY.register("supreme_density", () -> supreme_density = new SupremeDensityEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> GIANT_SLAYER = REGISTRY.register("giant_slayer", () -> giant_slayer = new GiantSlayerEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> EXECUTIONER = REGISTRY.register("executioner", () -> executioner = new ExecutionerEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> CRITICAL_STRIKE = REGISTRY.register("critical_strike", () -> new CriticalStrikeEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> HARVESTER = REGISTRY.register("harvester", () -> new HarvesterEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> ICE_BREAKER = REGISTRY.register("ice_breaker", () -> ice_breaker = new IceBreakerEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> MERCIFUL = REGISTRY.register("merciful", () -> merciful = new MercifulEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> CRIPPLING_EDGE = REGISTRY.register("crippling_edge", () -> crippling_edge = new CripplingEdgeEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> BRUTAL_HITS = REGISTRY.register("brutal_hits", () -> brutal_hits = new BrutalHitsEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> CLEAVING = REGISTRY.register("cleaving", () -> new CleavingEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> ARMOR_PIERCING = REGISTRY.register("armor_piercing", () -> armor_piercing = new ArmorPiercingEnchantment(EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> MAGIC_PIERCING = REGISTRY.register("magic_piercing", () -> magic_piercing = new MagicPiercingEnchantment(EquipmentSlot.MAINHAND));
    /**
     * The only entry bound to the off hand.
     */
    public static final RegistryObject<Enchantment> NATURAL_BLOCKING = REGISTRY.register("natural_blocking", () -> natural_blocking = new NaturalBlockingEnchantment(EquipmentSlot.OFFHAND));
    /**
     * EquipmentSlot.values() returns a new array of every slot on each call, so DURABLE and
     * REPAIRABLE each get their own array rather than sharing one like the armor entries.
     */
    public static final RegistryObject<Enchantment> DURABLE = REGISTRY.register("durable", () -> durable = new DurableEnchantment(EquipmentSlot.values()));
    public static final RegistryObject<Enchantment> REPAIRABLE = REGISTRY.register("repairable", () -> repairable = new RepairableEnchantment(EquipmentSlot.values()));

    /**
     * Vanilla Fire Aspect (minecraft:fire_aspect), not a jlme entry; named here for getEnchantmentLevel.
     */
    public static final RegistryObject<Enchantment> FIRE_ASPECT = RegistryObject.create(new ResourceLocation("minecraft", "fire_aspect"), ForgeRegistries.ENCHANTMENTS);

    /**
     * The level of the entry's enchantment on the stack; the entity is not consulted.
     */
    public static int getEnchantmentLevel(RegistryObject<Enchantment> entry, ItemStack stack, LivingEntity entity) {
        // Yields 0 when the stack does not carry the enchantment.
        return stack.getEnchantmentLevel(entry.get());
    }
}
