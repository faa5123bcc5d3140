/*
 * Defines a rare fire-aspect-derived weapon enchantment that also fits axes, gated by
 * JLMEConfiguration.cold_aspect, with its cap from cold_aspect_levels. It refuses every
 * FireAspectEnchantment, so it cannot share a stack with the parent enchantment. It upgrades to
 * advanced_cold_aspect using the advanced upgrade item, with no condition on the stack.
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

public class ColdAspectEnchantment extends FireAspectEnchantment implements UpgradeableEnchantment {

    public ColdAspectEnchantment(EquipmentSlot... pSlots) {
        super(Rarity.RARE, EquipmentSlot.MAINHAND);
    }

    @Override
    public int m_6183_(int pLevel) {
        // Steps by 20 per level: level 1 gives 10, level 2 gives 30 and level 3 gives 50.
        return 10 + 20 * (pLevel - 1);
    }

    @Override
    public int m_6175_(int pLevel) {
        // Built from the parent class's m_6183_ for the level plus 50, not from the override
        // above.
        return super.m_6183_(pLevel) + 50;
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.cold_aspect_levels;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.cold_aspect;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.cold_aspect;
    }

    @Override
    public boolean m_5975_(Enchantment pEnch) {
        return this != pEnch && !(pEnch instanceof FireAspectEnchantment) && !JLMECompatConfig.cold_aspect.contains(pEnch);
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // The axe case skips the parent check, while the flag gates both cases.
        return (pStack.m_41720_() instanceof AxeItem || super.m_6081_(pStack)) && JLMEConfiguration.cold_aspect;
    }

    @Override
    public Enchantment getUpgrade() {
        return JlmeModEnchantments.advanced_cold_aspect;
    }

    @Override
    public Item requiredItemType() {
        return JlmeItems.ADVANCED_UPGRADE.get();
    }

    @Override
    public boolean canUpgrade(ItemStack stack) {
        // True for any stack, because the stack's current enchantments are not checked.
        return true;
    }
}
