/*
 * Flat-damage enchantment on DamageEnchantment type 0, up to level 5, for blunt weapons. Every
 * availability check needs both the advanced_density flag and JLMEConfiguration.isRLCLoaded.
 * Whether it fits an item also depends on ModCompatHelpers.isBluntWeapon. It excludes other damage
 * enchantments and upgrades to supreme_density with SUPREME_UPGRADE.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.items.JlmeItems;
import com.dorlarel.jlme.utils.ModCompatHelpers;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.DamageEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;

public class AdvancedDensityEnchantment extends DamageEnchantment implements UpgradeableEnchantment {

    public AdvancedDensityEnchantment(EquipmentSlot... args) {
        super(Rarity.RARE, 0, args);
    }

    @Override
    public int m_6586_() {
        return 5;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.advanced_density && JLMEConfiguration.isRLCLoaded;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_density && JLMEConfiguration.isRLCLoaded;
    }

    @Override
    public float m_7335_(int level, MobType mobType) {
        // The mob type is ignored. Level 1 gives 4.0 and each further level adds 0.5, so level 5
        // gives 6.0; levels below 1 are clamped to the level-1 value.
        return 4.0F + (Math.max(0, level - 1) * 0.5F);
    }

    @Override
    public boolean m_5975_(Enchantment enchantment) {
        return this != enchantment && !(enchantment instanceof DamageEnchantment) && !JLMECompatConfig.advanced_density.contains(enchantment);
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // With either switch off, no stack is accepted; otherwise both canApplyAtEnchantingTable
        // and the blunt-weapon test must pass.
        return JLMEConfiguration.advanced_density && JLMEConfiguration.isRLCLoaded ?
                canApplyAtEnchantingTable(stack) && ModCompatHelpers.isBluntWeapon(stack.m_41720_()) :
                false;
    }

    /**
     * Level 1 gives 40 and level 5 gives 80, while m_6175_ gives 70 and 150.
     */
    public int m_6183_(int level) {
        return 30 + (level * 10);
    }

    public int m_6175_(int level) {
        return 50 + (level * 20);
    }

    @Override
    public Enchantment getUpgrade() {
        return JlmeModEnchantments.supreme_density;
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
