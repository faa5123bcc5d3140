/*
 * Defines a very rare sweeping-edge variant that extends the applicable items to swords, axes,
 * hoes, shovels and pickaxes. All of them are gated by JLMEConfiguration.cleaving, and the cap
 * comes from cleaving_levels. Enchanting costs are overridden with a small per-level step.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.SweepingEdgeEnchantment;

public class CleavingEnchantment extends SweepingEdgeEnchantment {

    public CleavingEnchantment(EquipmentSlot... pSlots) {
        super(Rarity.VERY_RARE, pSlots);
    }

    @Override
    public boolean m_5975_(Enchantment pEnch) {
        // Rejecting every SweepingEdgeEnchantment keeps it off items that already carry the parent
        // enchantment or another subclass of it.
        return this != pEnch && !(pEnch instanceof SweepingEdgeEnchantment) && !JLMECompatConfig.cleaving.contains(pEnch);
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        final Item item = pStack.m_41720_();
        // Any of the five tool classes qualifies without the parent check, but the configuration
        // flag still applies to all of them.
        return (item instanceof SwordItem || item instanceof AxeItem || item instanceof HoeItem || item instanceof ShovelItem || item instanceof PickaxeItem || super.m_6081_(pStack)) && JLMEConfiguration.cleaving;
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.cleaving_levels;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.cleaving;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.cleaving;
    }

    @Override
    public int m_6183_(int pLevel) {
        // Level 1 gives 22, with an m_6175_ of 25; level 3 gives 30 and 35, so the window grows by
        // one per level.
        return 18 + pLevel * 4;
    }

    @Override
    public int m_6175_(int pLevel) {
        return 20 + pLevel * 5;
    }
}
