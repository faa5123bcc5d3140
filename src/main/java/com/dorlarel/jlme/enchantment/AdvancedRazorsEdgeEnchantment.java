/*
 * Defines an enchantment for throwing weapons from the spartanweaponry mod, usable only while that
 * mod is loaded and the advanced_razor_edge flag is on. Discovery, books, item checks and
 * compatibility each ask ModList first, so ThrowingWeaponItem and RazorsEdgeEnchantment are only
 * tested when the mod is present. Costs grow linearly with level, and the UpgradeableEnchantment
 * methods point to the supreme razor-edge enchantment and its upgrade item.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.items.JlmeItems;
import com.oblivioussp.spartanweaponry.enchantment.RazorsEdgeEnchantment;
import com.oblivioussp.spartanweaponry.item.ThrowingWeaponItem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.ModList;

public class AdvancedRazorsEdgeEnchantment extends Enchantment implements UpgradeableEnchantment {
    public AdvancedRazorsEdgeEnchantment(EquipmentSlot... slots) {
        super(Rarity.VERY_RARE, EnchantmentCategory.WEAPON, slots);
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // Level 1 gives 45, and level 3 gives 75.
        return 30 + enchantmentLevel * 15;
    }

    @Override
    public int m_6175_(int enchantmentLevel) {
        // Calls this class's own m_6183_, so level 2 gives 60 + 20 = 80.
        return this.m_6183_(enchantmentLevel) + 20;
    }

    @Override
    public boolean m_6592_() { //is discoverable?
        // Discovery also needs the shared are_discoverable flag, which book use in the next method
        // does not.
        return JLMEConfiguration.are_discoverable && JLMEConfiguration.advanced_razor_edge && ModList.get().isLoaded("spartanweaponry");
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_razor_edge && ModList.get().isLoaded("spartanweaponry");
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        if (ModList.get().isLoaded("spartanweaponry")) {
            // Only ThrowingWeaponItem stacks qualify; the EnchantmentCategory.WEAPON given to the
            // parent is not consulted here.
            return JLMEConfiguration.advanced_razor_edge && stack.m_41720_() instanceof ThrowingWeaponItem;
        } else {
            return false;
        }
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.are_levels;
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        // Without the mod, or with the flag off, nothing is compatible with this enchantment.
        if (ModList.get().isLoaded("spartanweaponry")) {
            return (this != ench && !(ench instanceof RazorsEdgeEnchantment)) && JLMEConfiguration.advanced_razor_edge;
        } else {
            return false;
        }
    }

    @Override
    public Enchantment getUpgrade() {
        return JlmeModEnchantments.supreme_razor_edge;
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
