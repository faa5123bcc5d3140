/*
 * Defines a weapon enchantment that also applies to axes and tridents, gated by
 * JLMEConfiguration.armor_piercing, with its maximum level taken from armor_piercing_levels. Its
 * upgrade to piercing_capabilities uses the rune upgrade item. That upgrade is allowed only once
 * the stack already carries magic_piercing at that enchantment's m_6586_ value or higher.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.items.JlmeItems;

import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class ArmorPiercingEnchantment extends Enchantment implements UpgradeableEnchantment {

    public ArmorPiercingEnchantment(EquipmentSlot... pSlots) {
        super(Rarity.VERY_RARE, EnchantmentCategory.WEAPON, pSlots);
    }

    @Override
    protected boolean m_5975_(Enchantment pEnch) {
        return this != pEnch && !JLMECompatConfig.armor_piercing.contains(pEnch);
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // Axe and trident items pass without the parent check, but every stack still fails when
        // the configuration flag is off.
        return (pStack.m_41720_() instanceof AxeItem || pStack.m_41720_() instanceof TridentItem|| super.m_6081_(pStack)) && JLMEConfiguration.armor_piercing;
    }

    @Override
    public int m_6586_() {
        // Read from configuration on each call, so the cap follows the current config value.
        return JLMEConfiguration.armor_piercing_levels;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.armor_piercing;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.armor_piercing;
    }

    @Override
    public int m_6183_(int pLevel) {
        // Level 1 gives 30 and level 3 gives 40, while m_6175_ gives 50 and 70 for the same
        // levels, so the range widens by 5 per level.
        return 25 + pLevel * 5;
    }

    @Override
    public int m_6175_(int pLevel) {
        return 40 + pLevel * 10;
    }

    @Override
    public Enchantment getUpgrade() {
        return JlmeModEnchantments.piercing_capabilities;
    }

    @Override
    public Item requiredItemType() {
        return JlmeItems.RUNE_UPGRADE.get();
    }

    @Override
    public boolean canUpgrade(ItemStack stack) {
        // Reads the stack's enchantment-to-level map. An unenchanted stack yields a map without
        // magic_piercing, and the method then returns false.
        final Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(stack);
        // The containsKey test comes first, so the get result is never null when it is unboxed for
        // the comparison. For example, if the m_6586_ value is 3, magic_piercing at level 2 fails
        // and at level 3 passes.
        return enchants.containsKey(JlmeModEnchantments.magic_piercing) && enchants.get(JlmeModEnchantments.magic_piercing) >= JlmeModEnchantments.magic_piercing.m_6586_();
    }
}
