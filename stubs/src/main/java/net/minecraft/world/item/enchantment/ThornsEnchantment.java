package net.minecraft.world.item.enchantment;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Minecraft 1.20.1's ThornsEnchantment: a chance of 15% per level to hurt the attacker for 1-4. */
public class ThornsEnchantment extends Enchantment {
    public ThornsEnchantment(Rarity rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.ARMOR_CHEST, slots);
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public int m_6183_(int level) {
        return 10 + 20 * (level - 1);
    }

    @Override
    public int m_6175_(int level) {
        return super.m_6183_(level) + 50;
    }

    /**
     * Unlike Minecraft, the armor loses no durability here, and levels above 10 still deal 1-4.
     */
    @Override
    public void m_7675_(LivingEntity user, Entity attacker, int level) {
        if (attacker == null || level <= 0) return;
        RandomSource random = user.m_217043_();
        if (random.m_188501_() < 0.15F * level) {
            attacker.m_6469_(user.m_269291_().m_269374_(user), 1 + random.m_188503_(4));
        }
    }
}
