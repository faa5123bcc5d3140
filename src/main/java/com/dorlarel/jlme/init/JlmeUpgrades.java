/*
 * Builds the lookup tables for the enchantment upgrade tiers and answers queries against them.
 * advanced_map leads from a base enchantment up to its advanced form, and reverse_upgrade_map
 * leads from each advanced or supreme form one tier down. Three lists name the members of the
 * advanced, supreme and rune groups. init must run before any query, since the maps start empty
 * and the lists null. Each query first defers to an UpgradeableEnchantment's own answer and uses
 * the maps only for other enchantments.
 */
package com.dorlarel.jlme.init;

import com.dorlarel.jlme.enchantment.UpgradeableEnchantment;
import com.dorlarel.jlme.items.JlmeItems;
import com.oblivioussp.spartanweaponry.init.ModEnchantments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.fml.loading.FMLLoader;

public class JlmeUpgrades {
    /**
     * Maps a base enchantment one step up to its advanced form. It holds no advanced-to-supreme
     * entries, so those steps can come only from UpgradeableEnchantment.
     */
    private static HashMap<Enchantment, Enchantment> advanced_map = new HashMap<>();
    /**
     * Maps an upgraded form to the form one tier below. Advanced and supreme forms are both keys,
     * so following it twice from a supreme form reaches the base.
     */
    private static HashMap<Enchantment, Enchantment> reverse_upgrade_map = new HashMap<>();
    /**
     * All three lists stay null until init assigns them. They are mutable ArrayLists because
     * advanced_list is appended to when optional mods are found.
     */
    public static List<Enchantment> advanced_list;
    public static List<Enchantment> supreme_list;
    public static List<Enchantment> rune_list;

    public static void init(){
        // Sixteen vanilla entries, each mirrored by an entry in reverse_upgrade_map below.
        advanced_map.put(Enchantments.f_44977_,        JlmeModEnchantments.advanced_sharpness);
        advanced_map.put(Enchantments.f_44979_,       JlmeModEnchantments.advanced_bane_of_arthropods);
        advanced_map.put(Enchantments.f_44978_,           JlmeModEnchantments.advanced_smite);
        advanced_map.put(Enchantments.f_44984_,         JlmeModEnchantments.advanced_efficiency);
        advanced_map.put(Enchantments.f_44987_,            JlmeModEnchantments.advanced_fortune);
        advanced_map.put(Enchantments.f_44982_,              JlmeModEnchantments.advanced_looting);
        advanced_map.put(Enchantments.f_44988_,             JlmeModEnchantments.advanced_power);
        advanced_map.put(Enchantments.f_44954_,            JlmeModEnchantments.advanced_lure);
        advanced_map.put(Enchantments.f_44953_,             JlmeModEnchantments.advanced_luck_of_the_sea);
        advanced_map.put(Enchantments.f_44981_,              JlmeModEnchantments.advanced_fire_aspect);
        advanced_map.put(Enchantments.f_44965_,    JlmeModEnchantments.advanced_protection);
        advanced_map.put(Enchantments.f_44966_,          JlmeModEnchantments.advanced_fire_protection);
        advanced_map.put(Enchantments.f_44968_,         JlmeModEnchantments.advanced_blast_protection);
        advanced_map.put(Enchantments.f_44969_,    JlmeModEnchantments.advanced_projectile_protection);
        advanced_map.put(Enchantments.f_44972_,                   JlmeModEnchantments.advanced_thorns);
        advanced_map.put(Enchantments.f_44967_,          JlmeModEnchantments.advanced_feather_falling);

        reverse_upgrade_map.put(JlmeModEnchantments.advanced_blast_protection,          Enchantments.f_44968_);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_feather_falling,           Enchantments.f_44967_);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_fire_protection,           Enchantments.f_44966_);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_thorns,                    Enchantments.f_44972_);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_smite,                     Enchantments.f_44978_);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_sharpness,                 Enchantments.f_44977_);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_protection,                Enchantments.f_44965_);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_projectile_protection,     Enchantments.f_44969_);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_power,                     Enchantments.f_44988_);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_lure,                      Enchantments.f_44954_);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_luck_of_the_sea,           Enchantments.f_44953_);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_looting,                   Enchantments.f_44982_);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_fortune,                   Enchantments.f_44987_);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_fire_aspect,               Enchantments.f_44981_);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_efficiency,                Enchantments.f_44984_);
        // butcher, cold_aspect and swifter_slashes appear in advanced_list but have no
        // advanced_map entry. hasUpgrade and getUpgrade can therefore report their next tier only
        // through the UpgradeableEnchantment branch.
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_butcher,                   JlmeModEnchantments.butcher);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_bane_of_arthropods,        Enchantments.f_44979_);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_cold_aspect,               JlmeModEnchantments.cold_aspect);
        reverse_upgrade_map.put(JlmeModEnchantments.advanced_ss,                        JlmeModEnchantments.swifter_slashes);

        // Each supreme form steps down to its advanced form, so isAnUpgrade is true for both
        // upgraded tiers and false for base enchantments.
        reverse_upgrade_map.put(JlmeModEnchantments.supreme_bane_of_arthropods,     JlmeModEnchantments.advanced_bane_of_arthropods);
        reverse_upgrade_map.put(JlmeModEnchantments.supreme_cold_aspect,            JlmeModEnchantments.advanced_cold_aspect);
        reverse_upgrade_map.put(JlmeModEnchantments.supreme_fire_aspect,            JlmeModEnchantments.advanced_fire_aspect);
        reverse_upgrade_map.put(JlmeModEnchantments.supreme_sharpness,              JlmeModEnchantments.advanced_sharpness);
        reverse_upgrade_map.put(JlmeModEnchantments.supreme_smite,                  JlmeModEnchantments.advanced_smite);
        reverse_upgrade_map.put(JlmeModEnchantments.supreme_ss,                     JlmeModEnchantments.advanced_ss);
        reverse_upgrade_map.put(JlmeModEnchantments.supreme_thorns,                 JlmeModEnchantments.advanced_thorns);
        reverse_upgrade_map.put(JlmeModEnchantments.supreme_protection,             JlmeModEnchantments.advanced_protection);

        // List.of is immutable, so the list is wrapped in an ArrayList to let the mod checks below
        // append to it.
        advanced_list = new ArrayList<>(List.of(Enchantments.f_44977_, Enchantments.f_44979_, Enchantments.f_44978_, Enchantments.f_44984_, Enchantments.f_44987_, Enchantments.f_44982_, Enchantments.f_44988_, Enchantments.f_44954_, Enchantments.f_44953_, Enchantments.f_44981_, Enchantments.f_44965_, Enchantments.f_44966_, Enchantments.f_44968_, Enchantments.f_44969_, Enchantments.f_44972_, Enchantments.f_44967_, JlmeModEnchantments.butcher, JlmeModEnchantments.cold_aspect, JlmeModEnchantments.swifter_slashes));
        // RAZORS_EDGE is referenced only inside this check. The map, the list and the reverse map
        // each get their entries together, so the tables stay in step.
        if (FMLLoader.getLoadingModList().getModFileById("spartanweaponry") != null) {
            advanced_map.put(ModEnchantments.RAZORS_EDGE.get(), JlmeModEnchantments.advanced_razor_edge);
            advanced_list.add(ModEnchantments.RAZORS_EDGE.get());
            reverse_upgrade_map.put(JlmeModEnchantments.supreme_razor_edge, JlmeModEnchantments.advanced_razor_edge);
            reverse_upgrade_map.put(JlmeModEnchantments.advanced_razor_edge, ModEnchantments.RAZORS_EDGE.get());
        }
        // Same pattern for rlcombat: skewer and density each get an advanced step and a supreme
        // step.
        if (FMLLoader.getLoadingModList().getModFileById("rlcombat") != null) {
            advanced_map.put(JlmeModEnchantments.skewer, JlmeModEnchantments.advanced_skewer);
            advanced_map.put(JlmeModEnchantments.density, JlmeModEnchantments.advanced_density);
            reverse_upgrade_map.put(JlmeModEnchantments.supreme_skewer, JlmeModEnchantments.advanced_skewer);
            reverse_upgrade_map.put(JlmeModEnchantments.advanced_skewer, JlmeModEnchantments.skewer);
            reverse_upgrade_map.put(JlmeModEnchantments.supreme_density, JlmeModEnchantments.advanced_density);
            reverse_upgrade_map.put(JlmeModEnchantments.advanced_density, JlmeModEnchantments.density);
            advanced_list.add(JlmeModEnchantments.skewer);
            advanced_list.add(JlmeModEnchantments.density);
        }
        // Unlike advanced_list, this names advanced_razor_edge, advanced_skewer and
        // advanced_density whether or not their mods are loaded. It leaves out advanced_thorns and
        // advanced_protection, which go in rune_list.
        supreme_list = new ArrayList<>(List.of(JlmeModEnchantments.advanced_sharpness, JlmeModEnchantments.advanced_bane_of_arthropods, JlmeModEnchantments.advanced_smite, JlmeModEnchantments.advanced_efficiency, JlmeModEnchantments.advanced_fortune, JlmeModEnchantments.advanced_looting, JlmeModEnchantments.advanced_power, JlmeModEnchantments.advanced_lure, JlmeModEnchantments.advanced_luck_of_the_sea, JlmeModEnchantments.advanced_fire_aspect, JlmeModEnchantments.advanced_fire_protection, JlmeModEnchantments.advanced_blast_protection, JlmeModEnchantments.advanced_projectile_protection, JlmeModEnchantments.advanced_feather_falling, JlmeModEnchantments.advanced_butcher, JlmeModEnchantments.advanced_cold_aspect, JlmeModEnchantments.advanced_razor_edge, JlmeModEnchantments.advanced_ss, JlmeModEnchantments.advanced_skewer, JlmeModEnchantments.advanced_density));
        rune_list =  new ArrayList<>(List.of(JlmeModEnchantments.advanced_thorns, JlmeModEnchantments.magic_piercing, JlmeModEnchantments.armor_piercing, JlmeModEnchantments.advanced_protection));
    }

    /**
     * True for any advanced or supreme form put into reverse_upgrade_map by init; false for base
     * enchantments and for every enchantment before init runs.
     */
    public static boolean isAnUpgrade(Enchantment ench) {
        return reverse_upgrade_map.containsKey(ench);
    }

    /**
     * An UpgradeableEnchantment's own getUpgrade decides, even when the enchantment is also an
     * advanced_map key; other enchantments are looked up in advanced_map.
     */
    public static boolean hasUpgrade(Enchantment ench) {
        if (ench instanceof UpgradeableEnchantment up) return up.getUpgrade() != null;
        return advanced_map.containsKey(ench);
    }

    /**
     * Returns null when neither source has a next tier, as HashMap.get does for a missing key, so
     * callers must check hasUpgrade first or handle null.
     */
    public static Enchantment getUpgrade(Enchantment ench) {
        if (ench instanceof UpgradeableEnchantment up) return up.getUpgrade();
        return advanced_map.get(ench);
    }

    /**
     * Falls back to the ADVANCED_UPGRADE item for every enchantment that is not an
     * UpgradeableEnchantment, even one with no upgrade at all.
     */
    public static Item requiredItemType(Enchantment ench) {
        if (ench instanceof UpgradeableEnchantment up) return up.requiredItemType();
        return JlmeItems.ADVANCED_UPGRADE.get();
    }

    /**
     * For enchantments that are not UpgradeableEnchantment, the stack is ignored and the result
     * equals hasUpgrade's map lookup.
     */
    public static boolean canUpgrade(Enchantment ench, ItemStack stack) {
        if (ench instanceof UpgradeableEnchantment up) return up.canUpgrade(stack);
        return advanced_map.containsKey(ench);
    }
}
