/*
 * Defines a rare weapon enchantment, also allowed on axes, where every gating method, m_6594_
 * included, returns JLMEConfiguration.crippling_edge, and the cap comes from crippling_levels.
 * Conflicts are limited to itself and entries of JLMECompatConfig.crippling.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class CripplingEdgeEnchantment extends Enchantment {
    public CripplingEdgeEnchantment(EquipmentSlot... pSlots) {
        super(Rarity.RARE, EnchantmentCategory.WEAPON, pSlots);
    }

    @Override
    protected boolean m_5975_(Enchantment pEnch) {
        return this != pEnch && !JLMECompatConfig.crippling.contains(pEnch);
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        return (pStack.m_41720_() instanceof AxeItem || super.m_6081_(pStack)) && JLMEConfiguration.crippling_edge;
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.crippling_levels;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.crippling_edge;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.crippling_edge;
    }

    @Override
    public int m_6183_(int pLevel) {
        // Level 1 gives 22 and level 2 gives 26.
        return 18 + pLevel * 4;
    }

    @Override
    public int m_6175_(int pLevel) {
        // Calls this class's own m_6183_, so the result is 18 plus 9 per level: 27 at level 1 and
        // 36 at level 2. Changing m_6183_ changes this value as well.
        return this.m_6183_(pLevel) + pLevel * 5;
    }

    @Override
    public boolean m_6594_() {
        return JLMEConfiguration.crippling_edge;
    }
}
