/*
 * A very rare, five-level damage enchantment that adds 10 per level against one MobType and
 * nothing otherwise. It can go on axes or on whatever the inherited check accepts, as long as
 * JLMEConfiguration.supreme_ba is on. m_6592_ also requires supreme_ba_findable, while
 * isAllowedOnBooks needs only supreme_ba.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.DamageEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;

public class SupremeBaneofArthropodsEnchantment extends DamageEnchantment {

    public SupremeBaneofArthropodsEnchantment(EquipmentSlot... pApplicableSlots) {
        // m_7335_ grants its bonus only while f_44621_ equals 2, the same value passed here.
        super(Enchantment.Rarity.VERY_RARE, 2, pApplicableSlots);
    }

    @Override
    public int m_6586_() {
        return 5;
    }

    @Override
    public float m_7335_(int p_44688_, MobType p_44689_) {
        // Example: level 5 against MobType.f_21642_ gives 50.0; any other MobType gives 0.
        return (f_44621_ == 2) && (p_44689_ == MobType.f_21642_) ? (float)p_44688_ * 10.0F : 0.0F;
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        // There is no this != ench test, but since this class is itself a DamageEnchantment the
        // instanceof check already rejects it.
        return !(ench instanceof DamageEnchantment) && !JLMECompatConfig.supreme_bane_of_arthropods.contains(ench);
    }

    /**
     * The axe test is ORed with the inherited check, but the supreme_ba flag is ANDed over both,
     * so with the flag off even axes are rejected.
     */
    @Override
    public boolean m_6081_(ItemStack p_44646_) {
        // Always applicable on axes
        return ((p_44646_.m_41720_() instanceof AxeItem) || super.m_6081_(p_44646_)) && JLMEConfiguration.supreme_ba;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.supreme_ba && JLMEConfiguration.supreme_ba_findable;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.supreme_ba;
    }

    @Override
    public boolean m_6591_() {
        return true;
    }
}
