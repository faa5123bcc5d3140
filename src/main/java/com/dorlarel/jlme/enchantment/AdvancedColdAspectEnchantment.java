/*
 * Fire-aspect subclass with two levels that is always bound to the main hand, with its
 * availability depending on advanced_cold_aspect. It won't combine with any FireAspectEnchantment,
 * itself included. It upgrades to supreme_cold_aspect via SUPREME_UPGRADE for any stack.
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
import net.minecraft.world.item.enchantment.FireAspectEnchantment;

public class AdvancedColdAspectEnchantment extends FireAspectEnchantment implements UpgradeableEnchantment {

    public AdvancedColdAspectEnchantment(EquipmentSlot... args) {
        // The slots passed in are ignored, and the main hand is always used.
        super(Rarity.VERY_RARE, new EquipmentSlot[]{ EquipmentSlot.MAINHAND });
    }

    @Override
    public int m_6183_(int level) {
        // Level 1 gives 70 and level 2 gives 90.
        return 10 + 20 * (level + 2);
    }

    @Override
    public int m_6175_(int level) {
        // Built on the parent's m_6183_ rather than the override above, so the two values follow
        // different formulas.
        return super.m_6183_(level) + 100;
    }

    @Override
    public int m_6586_() {
        return 2;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.advanced_cold_aspect;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_cold_aspect;
    }

    @Override
    public boolean m_5975_(Enchantment enchantment) {
        return this != enchantment && !(enchantment instanceof FireAspectEnchantment) && !JLMECompatConfig.advanced_cold_aspect.contains(enchantment);
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // Axes pass alongside whatever the parent accepts, but the flag must still be on.
        return (stack.m_41720_() instanceof AxeItem || super.m_6081_(stack)) && JLMEConfiguration.advanced_cold_aspect;
    }

    @Override
    public Enchantment getUpgrade() {
        return JlmeModEnchantments.supreme_cold_aspect;
    }

    @Override
    public Item requiredItemType() {
        return JlmeItems.SUPREME_UPGRADE.get();
    }

    @Override
    public boolean canUpgrade(ItemStack itemStack) {
        return true;
    }
}
