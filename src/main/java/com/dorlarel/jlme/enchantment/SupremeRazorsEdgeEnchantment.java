/*
 * A weapon enchantment for spartanweaponry throwing weapons. Its item check, its compatibility
 * check, m_6592_ and isAllowedOnBooks all ask ModList whether spartanweaponry is loaded and return
 * false when it is not. Its levels come from JLMEConfiguration.sre_levels, and its bonus grows 0.5
 * per level. m_6592_ also requires sre_discoverable.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.oblivioussp.spartanweaponry.enchantment.RazorsEdgeEnchantment;
import com.oblivioussp.spartanweaponry.item.ThrowingWeaponItem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.ModList;

public class SupremeRazorsEdgeEnchantment extends Enchantment {

    public SupremeRazorsEdgeEnchantment(EquipmentSlot... pApplicableSlots) {
        super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, pApplicableSlots);
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // Level 1 gives 45 and level 3 gives 75; m_6175_ stays 20 above these.
        return 30 + (enchantmentLevel * 15);
    }

    @Override
    public int m_6175_(int enchantmentLevel) {
        return m_6183_(enchantmentLevel) + 20;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.sre_discoverable && JLMEConfiguration.supreme_razor_edge && ModList.get().isLoaded("spartanweaponry");
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.supreme_razor_edge && ModList.get().isLoaded("spartanweaponry");
    }

    @Override
    public boolean m_6081_(ItemStack p_44646_) {
        // The ThrowingWeaponItem test runs only when spartanweaponry is loaded; otherwise every
        // stack is rejected.
        if (ModList.get().isLoaded("spartanweaponry")) {
            return (p_44646_.m_41720_() instanceof ThrowingWeaponItem) && JLMEConfiguration.supreme_razor_edge;
        } return false;
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.sre_levels;
    }

    @Override
    public float m_7335_(int level, MobType mobType) {
        // Level 1 gives 0.5 and level 4 gives 2.0; MobType is ignored.
        return 0.5f + Math.max(0, level - 1) * 0.5f;
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        if (ModList.get().isLoaded("spartanweaponry")) {
            // No JLMECompatConfig list is consulted here; only itself, RazorsEdgeEnchantment and
            // AdvancedRazorsEdgeEnchantment are refused, and without spartanweaponry everything
            // is.
            return this != ench && !(ench instanceof RazorsEdgeEnchantment) && !(ench instanceof AdvancedRazorsEdgeEnchantment);
        } return false;
    }
}
