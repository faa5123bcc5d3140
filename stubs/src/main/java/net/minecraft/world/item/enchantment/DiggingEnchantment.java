/*
 * Unlike the game's class, this one does not accept shears.
 */
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

/** Stand-in for Minecraft 1.20.1's DiggingEnchantment: efficiency (5 levels, digging tools). */
public class DiggingEnchantment extends Enchantment {
    public DiggingEnchantment(Rarity rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.DIGGER, slots);
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }

    @Override
    public int m_6183_(int level) {
        return 1 + 10 * (level - 1);
    }

    @Override
    public int m_6175_(int level) {
        return super.m_6183_(level) + 50;
    }
}
