package com.dorlarel.jlme.init;

import com.dorlarel.jlme.enchantment.AdeptEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedDamageEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedLootingEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedPowerEnchantment;
import com.dorlarel.jlme.enchantment.AdvancedProtectionEnchantment;
import com.dorlarel.jlme.enchantment.AgilityEnchantment;
import com.dorlarel.jlme.enchantment.ArrowPiercingEnchantment;
import com.dorlarel.jlme.enchantment.AshDestroyerEnchantment;
import com.dorlarel.jlme.enchantment.CurseOfPossessionEnchantment;
import com.dorlarel.jlme.enchantment.DoubleEdgeEnchantment;
import com.dorlarel.jlme.enchantment.EnvenomedEnchantment;
import com.dorlarel.jlme.enchantment.EvasiveEnchantment;
import com.dorlarel.jlme.enchantment.HeadlessEnchantment;
import com.dorlarel.jlme.enchantment.HeavyWeightEnchantment;
import com.dorlarel.jlme.enchantment.LethalCadenceEnchantment;
import com.dorlarel.jlme.enchantment.LifestealEnchantment;
import com.dorlarel.jlme.enchantment.LightWeightEnchantment;
import com.dorlarel.jlme.enchantment.ParryEnchantment;
import com.dorlarel.jlme.enchantment.PiercingCapabilitiesEnchantment;
import com.dorlarel.jlme.enchantment.PurgeEnchantment;
import com.dorlarel.jlme.enchantment.RangeEnchantment;
import com.dorlarel.jlme.enchantment.SupremeDamageEnchantment;
import com.dorlarel.jlme.enchantment.SwifterSlashesEnchantment;
import com.dorlarel.jlme.enchantment.ViperEnchantment;
import com.dorlarel.jlme.enchantment.VitalityEnchantment;
import com.dorlarel.jlme.enchantment.VulnerabilityEnchantment;

import java.util.Optional;

import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Declares every jlme enchantment. Each supplier runs only when Forge fires the enchantment
 * registry event for REGISTRY, so get() on these fields fails before that.
 */
public class JlmeModEnchantments {

    /**
     * This one array is shared by ADVANCED_PROTECTION and VULNERABILITY, so altering it changes
     * both.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = new EquipmentSlot[]{
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    /**
     * Entries become ids under the jlme namespace, such as jlme:parry. Enchanted items refer to
     * these strings, so a renamed entry no longer matches what stored items hold.
     */
    public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "jlme");

    //life+movement skills
    public static final RegistryObject<Enchantment> PARRY = REGISTRY.register("parry", () -> new ParryEnchantment());
    /**
     * The arguments are: items that can carry it, items it is offered on at the table, weight
     * (higher is more common), max level, min and max cost, anvil cost, and the slot it acts in.
     */
    public static final RegistryObject<Enchantment> EVASIVE = REGISTRY.register("evasive", () -> new EvasiveEnchantment(Enchantment.definition(ItemTags.ARMOR_ENCHANTABLE, ItemTags.LEG_ARMOR_ENCHANTABLE, 10, 1, Enchantment.dynamicCost(6, 11), Enchantment.dynamicCost(26, 11), 2, new EquipmentSlot[]{EquipmentSlot.LEGS})));
    /**
     * dynamicCost(base, perLevel) is base + perLevel × (level − 1). At max level 2 the min cost
     * runs 6 then 17, and the max cost runs 26 then 37. TestingProcedure reads this from the
     * leggings slot.
     */
    public static final RegistryObject<Enchantment> AGILITY = REGISTRY.register("agility", () -> new AgilityEnchantment(Enchantment.definition(ItemTags.ARMOR_ENCHANTABLE, ItemTags.LEG_ARMOR_ENCHANTABLE, 5, 2, Enchantment.dynamicCost(6, 11), Enchantment.dynamicCost(26, 11), 4, new EquipmentSlot[]{EquipmentSlot.LEGS})));
    public static final RegistryObject<Enchantment> LIFESTEAL = REGISTRY.register("lifesteal", () -> new LifestealEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 10, 1, Enchantment.dynamicCost(6, 11), Enchantment.dynamicCost(26, 11), 2, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    public static final RegistryObject<Enchantment> LIGHT_WEIGHT = REGISTRY.register("light_weight", () -> new LightWeightEnchantment(Enchantment.definition(ItemTags.ARMOR_ENCHANTABLE, ItemTags.FOOT_ARMOR_ENCHANTABLE, 5, 3, Enchantment.dynamicCost(6, 11), Enchantment.dynamicCost(26, 11), 4, new EquipmentSlot[]{EquipmentSlot.FEET})));
    public static final RegistryObject<Enchantment> ENVENOMED = REGISTRY.register("envenomed", () -> new EnvenomedEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 5, 3, Enchantment.dynamicCost(6, 11), Enchantment.dynamicCost(26, 11), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * Weight 1 makes this among the rarest entries here. Level 5 needs a min cost of 30 + 35 × 4 =
     * 170. TestingProcedure reads it from the chestplate.
     */
    public static final RegistryObject<Enchantment> VITALITY = REGISTRY.register("vitality", () -> new VitalityEnchantment(Enchantment.definition(ItemTags.ARMOR_ENCHANTABLE, ItemTags.CHEST_ARMOR_ENCHANTABLE, 1, 5, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 4, new EquipmentSlot[]{EquipmentSlot.CHEST})));
    public static final RegistryObject<Enchantment> PURGE = REGISTRY.register("purge", () -> new PurgeEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 5, 5, Enchantment.dynamicCost(20, 28), Enchantment.dynamicCost(37, 28), 2, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    public static final RegistryObject<Enchantment> ASH_DESTROYER = REGISTRY.register("ash_destroyer", () -> new AshDestroyerEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 5, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 2,new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * Any weapon can carry this, but the table offers it only for axes.
     */
    public static final RegistryObject<Enchantment> HEADLESS = REGISTRY.register("headless", () -> new HeadlessEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.AXES, 1, 1, Enchantment.dynamicCost(12, 21), Enchantment.dynamicCost(30, 21), 2, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    public static final RegistryObject<Enchantment> VIPER = REGISTRY.register("viper", () -> new ViperEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 5, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 2, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    public static final RegistryObject<Enchantment> CURSE_OF_POSSESSION = REGISTRY.register("curse_of_possession", () -> new CurseOfPossessionEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 1, Enchantment.dynamicCost(12, 21), Enchantment.dynamicCost(30, 21), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * No definition is passed here; its items, weight and costs are set by its own constructor.
     */
    public static final RegistryObject<Enchantment> SWIFTER_SLASHES = REGISTRY.register("swifter_slashes", () -> new SwifterSlashesEnchantment());
    public static final RegistryObject<Enchantment> ADVANCED_LOOTING = REGISTRY.register("advanced_looting", () -> new AdvancedLootingEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 3, Enchantment.dynamicCost(20, 25), Enchantment.dynamicCost(30, 25), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    public static final RegistryObject<Enchantment> ADEPT = REGISTRY.register("adept", () -> new AdeptEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 2, 3, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * The three advanced damage entries share one definition and differ only in the entity tag
     * passed second, with Optional.empty() meaning no tag.
     */
    public static final RegistryObject<Enchantment> ADVANCED_SHARPNESS = REGISTRY.register("advanced_sharpness", () -> new AdvancedDamageEnchantment(Enchantment.definition(ItemTags.SHARP_WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 2, 5, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 2, new EquipmentSlot[]{EquipmentSlot.MAINHAND}), Optional.empty()));
    public static final RegistryObject<Enchantment> ADVANCED_BA = REGISTRY.register("advanced_ba", () -> new AdvancedDamageEnchantment(Enchantment.definition(ItemTags.SHARP_WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 2, 5, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 2, new EquipmentSlot[]{EquipmentSlot.MAINHAND}), Optional.of(EntityTypeTags.SENSITIVE_TO_BANE_OF_ARTHROPODS)));
    public static final RegistryObject<Enchantment> ADVANCED_SMITE = REGISTRY.register("advanced_smite", () -> new AdvancedDamageEnchantment(Enchantment.definition(ItemTags.SHARP_WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 2, 5, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 2, new EquipmentSlot[]{EquipmentSlot.MAINHAND}), Optional.of(EntityTypeTags.SENSITIVE_TO_SMITE)));
    public static final RegistryObject<Enchantment> PIERCING_CAPABILITIES = REGISTRY.register("piercing_capabilities", () -> new PiercingCapabilitiesEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 4, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * No separate table tag is given, only the armor tag, and it acts in all four armor slots.
     */
    public static final RegistryObject<Enchantment> ADVANCED_PROTECTION = REGISTRY.register("advanced_protection", () -> new AdvancedProtectionEnchantment(Enchantment.definition(ItemTags.ARMOR_ENCHANTABLE, 1, 4, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 4, ARMOR_SLOTS)));
    /**
     * This is level 1 only, at min cost 1, the same base cost as the supreme entries.
     */
    public static final RegistryObject<Enchantment> LETHAL_CADENCE = REGISTRY.register("lethal_cadence", () -> new LethalCadenceEnchantment(Enchantment.definition(ItemTags.SHARP_WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 1, Enchantment.dynamicCost(1, 11), Enchantment.dynamicCost(21, 11), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * Bows only. With max level 1, dynamicCost(25, 30) only ever yields 25.
     */
    public static final RegistryObject<Enchantment> RANGE = REGISTRY.register("range", () -> new RangeEnchantment(Enchantment.definition(ItemTags.BOW_ENCHANTABLE, 1,1,Enchantment.dynamicCost(25, 30), Enchantment.dynamicCost(37, 30), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    public static final RegistryObject<Enchantment> ADVANCED_POWER = REGISTRY.register("advanced_power", () -> new AdvancedPowerEnchantment(Enchantment.definition(ItemTags.BOW_ENCHANTABLE, 1,5,Enchantment.dynamicCost(25, 30), Enchantment.dynamicCost(37, 30), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    public static final RegistryObject<Enchantment> ARROW_PIERCING = REGISTRY.register("arrow_piercing", () -> new ArrowPiercingEnchantment(Enchantment.definition(ItemTags.BOW_ENCHANTABLE, 1,4,Enchantment.dynamicCost(25, 30), Enchantment.dynamicCost(37, 30), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    /**
     * This has the same shape as ADVANCED_PROTECTION, but with anvil cost 2 instead of 4.
     */
    public static final RegistryObject<Enchantment> VULNERABILITY = REGISTRY.register("vulnerability", () -> new VulnerabilityEnchantment(Enchantment.definition(ItemTags.ARMOR_ENCHANTABLE, 1, 4, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 2, ARMOR_SLOTS)));

    /**
     * Its level scales the attack-speed penalty applied in TestingProcedure to the main-hand item.
     */
    public static final RegistryObject<Enchantment> HEAVY_WEIGHT = REGISTRY.register("heavy_weight", () -> new HeavyWeightEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 5, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 2, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));
    public static final RegistryObject<Enchantment> DOUBLE_EDGE = REGISTRY.register("double_edge", () -> new DoubleEdgeEnchantment(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 1, Enchantment.dynamicCost(30, 35), Enchantment.dynamicCost(40, 35), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND})));

    //supreme damage
    public static final RegistryObject<Enchantment> SUPREME_SHARPNESS = REGISTRY.register("supreme_sharpness", () -> new SupremeDamageEnchantment(Enchantment.definition(ItemTags.SHARP_WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 5, Enchantment.dynamicCost(1, 11), Enchantment.dynamicCost(21, 11), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND}), Optional.empty()));
    /**
     * The supreme entries mirror the advanced ones with costs of 1 + 11 × (level − 1), so level 5
     * needs only 45 against 170 for advanced.
     */
    public static final RegistryObject<Enchantment> SUPREME_BA = REGISTRY.register("supreme_ba", () -> new SupremeDamageEnchantment(Enchantment.definition(ItemTags.SHARP_WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 5, Enchantment.dynamicCost(1, 11), Enchantment.dynamicCost(21, 11), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND}), Optional.of(EntityTypeTags.SENSITIVE_TO_BANE_OF_ARTHROPODS)));
    public static final RegistryObject<Enchantment> SUPREME_SMITE = REGISTRY.register("supreme_smite", () -> new SupremeDamageEnchantment(Enchantment.definition(ItemTags.SHARP_WEAPON_ENCHANTABLE, ItemTags.SWORD_ENCHANTABLE, 1, 5, Enchantment.dynamicCost(1, 11), Enchantment.dynamicCost(21, 11), 4, new EquipmentSlot[]{EquipmentSlot.MAINHAND}), Optional.of(EntityTypeTags.SENSITIVE_TO_SMITE)));


}
