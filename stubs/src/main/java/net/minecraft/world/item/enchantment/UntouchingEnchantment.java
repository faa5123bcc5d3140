package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

/** Stand-in for Minecraft 1.20.1's UntouchingEnchantment (silk touch): a digging-tool enchantment. */
public class UntouchingEnchantment extends Enchantment {
    public UntouchingEnchantment(Rarity rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.DIGGER, slots);
    }
}
