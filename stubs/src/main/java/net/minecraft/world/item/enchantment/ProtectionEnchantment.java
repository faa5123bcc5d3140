package net.minecraft.world.item.enchantment;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;

/** Stand-in for Minecraft 1.20.1's ProtectionEnchantment: protection of one type (all, fire, fall, explosion, projectile). */
public class ProtectionEnchantment extends Enchantment {

    /** Stand-in for ProtectionEnchantment.Type. */
    public enum Type {
        ALL(1, 11), FIRE(10, 8), FALL(5, 6), EXPLOSION(5, 8), PROJECTILE(3, 6);

        private final int minCost;
        private final int levelCost;

        Type(int minCost, int levelCost) {
            this.minCost = minCost;
            this.levelCost = levelCost;
        }
    }

    public final Type type;

    public ProtectionEnchantment(Rarity rarity, Type type, EquipmentSlot... slots) {
        super(rarity, type == Type.FALL ? EnchantmentCategory.ARMOR_FEET : EnchantmentCategory.ARMOR, slots);
        this.type = type;
    }

    @Override
    public int getMaxLevel() {
        return 4;
    }

    @Override
    public int m_6183_(int level) {
        return type.minCost + (level - 1) * type.levelCost;
    }

    @Override
    public int m_6175_(int level) {
        return m_6183_(level) + type.levelCost;
    }

    /** ALL: level for any damage; FIRE, EXPLOSION, PROJECTILE: 2 × level for their kind; FALL: 3 × level for falls. */
    @Override
    public int getDamageProtection(int level, DamageSource source) {
        return switch (type) {
            case ALL -> level;
            case FIRE -> source.m_269533_(DamageTypeTags.f_268745_) ? level * 2 : 0;
            case FALL -> source.m_269533_(DamageTypeTags.f_268549_) ? level * 3 : 0;
            case EXPLOSION -> source.m_269533_(DamageTypeTags.f_268415_) ? level * 2 : 0;
            case PROJECTILE -> source.m_269533_(DamageTypeTags.f_268524_) ? level * 2 : 0;
        };
    }

    /** Two protections combine only when they differ and one of them is FALL. */
    @Override
    protected boolean checkCompatibility(Enchantment other) {
        if (other instanceof ProtectionEnchantment p) {
            return type != p.type && (type == Type.FALL || p.type == Type.FALL);
        }
        return super.checkCompatibility(other);
    }
}
