package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;

/** Stand-in for Minecraft 1.20.1's DamageEnchantment: type 0 all mobs, 1 undead, 2 arthropods. */
public class DamageEnchantment extends Enchantment {
    public final int f_44621_;

    public DamageEnchantment(Rarity rarity, int type, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.WEAPON, slots);
        this.f_44621_ = type;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }

    @Override
    public float m_7335_(int level, MobType mobType) {
        if (f_44621_ == 0) return 1.0F + 0.5F * Math.max(0, level - 1);
        if (f_44621_ == 1 && mobType == MobType.f_21641_) return level * 2.5F;
        if (f_44621_ == 2 && mobType == MobType.f_21642_) return level * 2.5F;
        return 0.0F;
    }

    @Override
    protected boolean checkCompatibility(Enchantment other) {
        return !(other instanceof DamageEnchantment);
    }
}
