/*
 * A very rare, five-level damage enchantment for blunt weapons, usable only while
 * JLMEConfiguration.supreme_density and isRLCLoaded are both true. m_6592_ additionally needs
 * sd_discoverable. Its bonus starts at 7.0, rises 1.25 per level and ignores MobType. It refuses
 * every DamageEnchantment and every entry in JLMECompatConfig.supreme_density.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.utils.ModCompatHelpers;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.DamageEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;

public class SupremeDensityEnchantment extends DamageEnchantment {

    public SupremeDensityEnchantment(EquipmentSlot... pApplicableSlots) {
        super(Rarity.VERY_RARE, 0, pApplicableSlots);
    }

    @Override
    public int m_6586_() {
        return 5;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.supreme_density && JLMEConfiguration.isRLCLoaded && JLMEConfiguration.sd_discoverable;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.supreme_density && JLMEConfiguration.isRLCLoaded;
    }

    @Override
    public float m_7335_(int p_44688_, MobType p_44689_) {
        // Level 1 gives 7.0 and level 5 gives 7 + 4 × 1.25 = 12.0; levels below 1 also give 7.0.
        return 7.0f + Math.max(0, p_44688_ - 1) * 1.25f;
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        // Every DamageEnchantment is excluded, including SkewerEnchantment and
        // SupremeBaneofArthropodsEnchantment.
        return this != ench && !(ench instanceof DamageEnchantment) && !JLMECompatConfig.supreme_density.contains(ench);
    }

    @Override
    public boolean m_6081_(ItemStack p_44646_) {
        // Flags are tested before the item, so a disabled enchantment rejects every stack.
        // Otherwise both canApplyAtEnchantingTable and ModCompatHelpers.isBluntWeapon must accept
        // it.
        if (JLMEConfiguration.supreme_density && JLMEConfiguration.isRLCLoaded) {
            return this.canApplyAtEnchantingTable(p_44646_) && ModCompatHelpers.isBluntWeapon(p_44646_.m_41720_());
        } return false;
    }

    @Override
    public boolean m_6591_() {
        return true;
    }

    @Override
    public boolean m_6594_() {
        return false;
    }

    @Override
    public int m_6183_(int p_45333_) {
        // Level 1 gives 40 and level 5 gives 80; m_6175_ gives 70 and 150 for the same levels.
        return 30 + p_45333_ * 10;
    }

    @Override
    public int m_6175_(int p_45343_) {
        return 50 + p_45343_ * 20;
    }

}
