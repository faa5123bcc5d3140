package com.oblivioussp.spartanweaponry.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/** Stand-in for Spartan Weaponry's RazorsEdgeEnchantment: a weapon enchantment whose level adds thrown damage (ThrowingWeaponItem.releaseUsing). */
public class RazorsEdgeEnchantment extends Enchantment {
    public RazorsEdgeEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.WEAPON, EquipmentSlot.MAINHAND);
    }
}
