/*
 * Weapon enchantment stub with a cap of three levels and linear per-level formulas.
 */
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

/** Stand-in for Minecraft 1.20.1's SweepingEdgeEnchantment: a sword enchantment of 3 levels. */
public class SweepingEdgeEnchantment extends Enchantment {
    public SweepingEdgeEnchantment(Rarity rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.WEAPON, slots);
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public int m_6183_(int level) {
        return 5 + 9 * (level - 1);
    }

    @Override
    public int m_6175_(int level) {
        return m_6183_(level) + 15;
    }
}
