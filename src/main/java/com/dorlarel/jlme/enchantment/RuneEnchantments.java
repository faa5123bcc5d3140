package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;

import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class RuneEnchantments extends Enchantment {

    /**
     * The first argument is not passed on. Every rune is VERY_RARE.
     */
    public RuneEnchantments(Rarity p_44684_, EnchantmentCategory p_44685_, EquipmentSlot... p_44686_) {
        super(Rarity.VERY_RARE, p_44685_, p_44686_);
    }

    @Override
    public boolean m_6081_(ItemStack p_44646_) {
        // Once an item holds max_runes runes, every further rune is refused, including more of one
        // already present.
        return super.m_6081_(p_44646_) && isBelowRuneLimit(p_44646_);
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
    public boolean m_6592_() {
        // Every subclass inherits this gate unless it overrides m_6592_.
        return JLMECompatConfig.runes_discoverable;
    }

    /**
     * Returns how many runes are on the item
     *
     * @param stack item stack to count runes from
     * @return number of Rune Enchantments on item
     */
    public static int countRunes(ItemStack stack) {
        // Counts distinct rune enchantments, not their levels. An item with no enchantments yields
        // 0.
        int count = 0;
        Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(stack);
        for (Enchantment enchantment : enchants.keySet()) {
            if (enchantment instanceof RuneEnchantments) {
                count++;
            }
        }
        return count;
    }

    /**
     * Check for if there are less than the maximum number of runes allowed
     *
     * @param stack item with enchantments to check for runes
     * @return true if there is less than the limit of runes allowed
     */
    public static boolean isBelowRuneLimit(ItemStack stack) {
        // The comparison is strict, so max_runes 2 allows a third rune to be refused and max_runes
        // 0 refuses all runes.
        return countRunes(stack) < JLMECompatConfig.max_runes;
    }

    @Override
    public Component m_44700_(int pLevel) {
        MutableComponent mutablecomponent = Component.m_237115_(m_44704_());
        // The colour depends only on m_6589_, not on the level.
        if (m_6589_()) {
            mutablecomponent.m_130940_(ChatFormatting.DARK_PURPLE);
        } else {
            // Green for normal rune
            mutablecomponent.m_130940_(ChatFormatting.GREEN);
        }

        // The level suffix is skipped only for level 1 of a one-level rune. Level 1 of a
        // three-level rune still shows "enchantment.level.1".
        if (pLevel != 1 || this.m_6586_() != 1) {
            mutablecomponent.m_7220_(CommonComponents.f_263701_).m_7220_(Component.m_237115_("enchantment.level." + pLevel));
        }

        return mutablecomponent;
    }

}
