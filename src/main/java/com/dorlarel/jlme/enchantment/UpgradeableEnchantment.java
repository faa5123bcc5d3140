package com.dorlarel.jlme.enchantment;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Declares a contract that returns an Enchantment from getUpgrade and an Item from
 * requiredItemType, plus a per-stack yes-or-no from canUpgrade.
 */
public interface UpgradeableEnchantment {
    Enchantment getUpgrade();
    Item requiredItemType();
    boolean canUpgrade(ItemStack stack);
}
