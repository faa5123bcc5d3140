package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

/** Stand-in for Minecraft 1.20.1's FireAspectEnchantment: a weapon enchantment of 2 levels (the fire is set by the attack). */
public class FireAspectEnchantment extends Enchantment {
    public FireAspectEnchantment(Rarity rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.WEAPON, slots);
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }

    @Override
    public int m_6183_(int level) {
        return 10 + 20 * (level - 1);
    }

    @Override
    public int m_6175_(int level) {
        return super.m_6183_(level) + 50;
    }
}
