/*
 * Defines an uncommon loot-bonus weapon enchantment that also fits axes, gated by
 * JLMEConfiguration.butcher, with its cap from butcher_levels. Through UpgradeableEnchantment it
 * upgrades to advanced_butcher, using the item from JlmeItems.ADVANCED_UPGRADE, with no condition
 * on the stack.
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
import net.minecraft.world.item.enchantment.LootBonusEnchantment;

public class ButcherEnchantment extends LootBonusEnchantment implements UpgradeableEnchantment {

    public ButcherEnchantment(EquipmentSlot... pSlots) {
        super(Rarity.UNCOMMON, EnchantmentCategory.WEAPON, pSlots);
    }

    @Override
    public boolean m_5975_(Enchantment pEnch) {
        // Rejects every LootBonusEnchantment, so it cannot combine with another loot-bonus
        // enchantment on the same item; entries in the configured compat list are rejected too.
        return this != pEnch && !(pEnch instanceof LootBonusEnchantment) && !JLMECompatConfig.butcher.contains(pEnch);
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // The parentheses make the flag apply to both the axe case and the parent check.
        return (pStack.m_41720_() instanceof AxeItem || super.m_6081_(pStack)) && JLMEConfiguration.butcher;
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.butcher_levels;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.butcher;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.butcher;
    }

    @Override
    public Enchantment getUpgrade() {
        return JlmeModEnchantments.advanced_butcher;
    }

    @Override
    public Item requiredItemType() {
        // The item is fetched with get() on each call.
        return JlmeItems.ADVANCED_UPGRADE.get();
    }

    @Override
    public boolean canUpgrade(ItemStack stack) {
        // True for any stack, because its enchantments are not inspected.
        return true;
    }
}
