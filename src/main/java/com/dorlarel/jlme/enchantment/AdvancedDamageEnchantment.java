/*
 * Defines a damage enchantment with two modes chosen by its optional tag. With no tag it adds a
 * flat bonus against every entity. With a tag it adds a larger bonus only against entity types in
 * that tag, and may slow the target after a hit.
 */
package com.dorlarel.jlme.enchantment;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.DamageEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;

public class AdvancedDamageEnchantment extends Enchantment {
	/**
	 * Empty means the enchantment applies to all entity types. A present tag limits both the bonus
	 * and the after-hit effect.
	 */
	private final Optional<TagKey<EntityType<?>>> targets;

	public AdvancedDamageEnchantment(EnchantmentDefinition definition, Optional<TagKey<EntityType<?>>> targets) {
		super(definition);
		this.targets = targets;
	}

	public float getDamageBonus(int level, @Nullable EntityType<?> entityType) {
		if (this.targets.isEmpty()) {
			// Level 1 gives 2.0 and level 3 gives 2 + 2 = 4.0; because of the max, level 0 or
			// below still gives 2.0.
			return 2.0F + (float) Math.max(0, level - 1) * 1.0F;
		} else {
			// On a match the bonus is 5 per level, so level 2 gives 10.0. A null or non-matching
			// type gives 0.
			return entityType != null && entityType.is(this.targets.get()) ? (float) level * 5.0F : 0.0F;
		}
	}

	@Override
	public boolean checkCompatibility(Enchantment other) {
		// No check against this is needed, since an instance of this class is itself rejected.
		return !(other instanceof DamageEnchantment) && !(other instanceof AdvancedDamageEnchantment)
				&& !(other instanceof SupremeDamageEnchantment);
	}

	@Override
	public void doPostAttack(LivingEntity attacker, Entity target, int level) {
		if (this.targets.isPresent() && target instanceof LivingEntity livingentity) {
			// The tag is compared by reference, so only the arthropod-sensitive tag slows targets.
			// Requiring level above 0 keeps the nextInt bound positive.
			if (this.targets.get() == EntityTypeTags.SENSITIVE_TO_BANE_OF_ARTHROPODS && level > 0
					&& livingentity.getType().is(this.targets.get())) {
				// Level 2 lasts 40 plus 0 to 39 ticks, with amplifier 3.
				int duration = 40 + attacker.getRandom().nextInt(20 * level);
				livingentity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, duration, 3));
			}

		}
	}

}
