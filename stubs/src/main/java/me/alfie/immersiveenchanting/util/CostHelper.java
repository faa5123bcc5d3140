package me.alfie.immersiveenchanting.util;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/** Stand-in for Immersive Enchanting's CostHelper: whether an enchantment may be raised to a level on a stack. */
public class CostHelper {
    /** Allowed up to the enchantment's max level. */
    public static boolean isEnchantmentNextLevel(ItemStack stack, Holder<Enchantment> enchantment, int level) {
        return level <= enchantment.m_203334_().m_6586_();
    }
}
