/*
 * Defines a protection enchantment whose value grows by one point per level for every damage
 * source, excluded from the four vanilla protection kinds. It is available only while the
 * ADVANCED_PROTECTION setting is true.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public class AdvancedProtectionEnchantment extends Enchantment {
	public AdvancedProtectionEnchantment(EnchantmentDefinition definition) {
		super(definition);
	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.ADVANCED_PROTECTION.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.ADVANCED_PROTECTION.get();
	}

	public int getDamageProtection(int level, DamageSource source) {
		int protection = 1;
		// The damage source is never read, so every kind of damage gets 1 + level: level 1 returns
		// 2 and level 4 returns 5.
		return protection + level * protection;
	}

	/**
	 * Mutually exclusive with itself, all four vanilla protection kinds and the enchantments of its compatibility groups.
	 */
	protected boolean checkCompatibility(Enchantment ench) {
		return this != ench && !List.of(Enchantments.PROTECTION, Enchantments.FIRE_PROTECTION,
				Enchantments.BLAST_PROTECTION, Enchantments.PROJECTILE_PROTECTION).contains(ench) && !JLMECompatConfig.advanced_protection.contains(ench);
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// No extra item type is added here. Only items the base check accepts can qualify, and
		// only while the setting is true.
		return super.canEnchant(stack) && JLMEConfiguration.ADVANCED_PROTECTION.get();
	}
}
