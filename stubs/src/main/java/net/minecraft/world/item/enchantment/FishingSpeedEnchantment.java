/*
 * Fishing enchantment stub with a cap of three levels and linear per-level formulas.
 */
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

/** Stand-in for Minecraft 1.20.1's FishingSpeedEnchantment: lure (3 levels). */
public class FishingSpeedEnchantment extends Enchantment {
    public FishingSpeedEnchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot... slots) {
        super(rarity, category, slots);
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public int m_6183_(int level) {
        return 15 + 9 * (level - 1);
    }

    @Override
    public int m_6175_(int level) {
        return super.m_6183_(level) + 50;
    }
}
