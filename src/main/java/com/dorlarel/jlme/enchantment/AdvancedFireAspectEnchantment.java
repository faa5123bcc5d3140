/*
 * Defines a stronger fire-aspect enchantment capped at level 2, whose item, book and discovery
 * checks all follow one config flag. Its cost numbers shift the level by two before applying a
 * formula. Through UpgradeableEnchantment it names the supreme variant and the upgrade item needed
 * to reach it, and it accepts any stack for upgrading.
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

public class AdvancedFireAspectEnchantment extends FireAspectEnchantment implements UpgradeableEnchantment {

    public AdvancedFireAspectEnchantment(EquipmentSlot... slots) {
        // The slots argument is ignored; only EquipmentSlot.MAINHAND reaches the parent.
        super(Rarity.VERY_RARE, EquipmentSlot.MAINHAND);
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // Level 1 gives 10 + 20 * 3 = 70, and level 2 gives 90.
        return 10 + 20 * (enchantmentLevel + 2);
    }

    @Override
    public int m_6175_(int enchantmentLevel) {
        // Uses the parent's m_6183_ on level + 2, not the override above, then adds 50.
        return super.m_6183_(enchantmentLevel + 2) + 50;
    }

    @Override
    public int m_6586_() {
        return 2;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.advanced_fire_aspect;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_fire_aspect;
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        // Any FireAspectEnchantment is rejected, this class included through the instanceof test,
        // and so is anything in the compat list.
        return this != ench
                && !(ench instanceof FireAspectEnchantment)
                && !JLMECompatConfig.advanced_fire_aspect.contains(ench);
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        return (stack.m_41720_() instanceof AxeItem || super.m_6081_(stack)) && JLMEConfiguration.advanced_fire_aspect;
    }

    @Override
    public Enchantment getUpgrade() {
        return JlmeModEnchantments.supreme_fire_aspect;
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
