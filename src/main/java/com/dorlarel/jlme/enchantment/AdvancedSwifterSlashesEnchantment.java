/*
 * Defines a weapon enchantment with a level cap from config, whose item, book, discovery and
 * m_6594_ checks all follow the advanced_ss flag. It cannot be combined with itself, with the
 * swifter-slashes enchantment classes or with compat-list entries. Through UpgradeableEnchantment
 * it names the supreme version and the upgrade item, and it accepts any stack.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.items.JlmeItems;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class AdvancedSwifterSlashesEnchantment extends Enchantment implements UpgradeableEnchantment {
    public AdvancedSwifterSlashesEnchantment(EquipmentSlot... slots) {
        super(Rarity.RARE, EnchantmentCategory.WEAPON, slots);
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // Axes qualify alongside the WEAPON category, as long as the flag is on.
        return (stack.m_41720_() instanceof AxeItem || super.m_6081_(stack)) && JLMEConfiguration.advanced_ss;
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.advanced_ss_levels;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.advanced_ss;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_ss;
    }

    @Override
    protected boolean m_5975_(Enchantment ench) { //checkCompatibility
        // SwifterSlashesEnchantment and SupremeSwifterSlashesEnchantment are excluded by type,
        // along with this instance and compat-list entries.
        return this != ench
                && !JLMECompatConfig.advanced_ss.contains(ench)
                && !(ench instanceof SwifterSlashesEnchantment)
                && !(ench instanceof SupremeSwifterSlashesEnchantment);
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // Level 1 gives 24 here and 28 from the next method; level 5 gives 40 and 60.
        return 20 + enchantmentLevel * 4;
    }

    @Override
    public int m_6175_(int enchantmentLevel) {
        return 20 + enchantmentLevel * 8;
    }

    @Override
    public boolean m_6594_() {
        // The other m_6594_ overrides in this package return a fixed false, but this one follows
        // the flag.
        return JLMEConfiguration.advanced_ss;
    }

    @Override
    public Enchantment getUpgrade() {
        return JlmeModEnchantments.supreme_ss;
    }

    @Override
    public Item requiredItemType() {
        return JlmeItems.SUPREME_UPGRADE.get();
    }

    @Override
    public boolean canUpgrade(ItemStack stack) {
        return true;
    }
}
