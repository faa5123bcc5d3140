/*
 * Defines a very rare weapon enchantment that also fits axes, fishing rods and crossbows, plus a
 * high-priority critical-hit listener that scales with the attacker's attribute value read into
 * luck. The listener acts only when the stack from m_21205_ carries the enchantment, the target is
 * a LivingEntity, luck is positive and the result is not DENY. It may first set ALLOW on a hit
 * that is not a vanilla critical, then, for a hit that is allowed or is vanilla-critical with a
 * DEFAULT result, makes a second roll that raises the damage modifier.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class LuckyOddsEnchantment extends Enchantment {
	public LuckyOddsEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		// Fishing rods and crossbows join axes here, but the lucky_odds flag still gates all of
		// them.
		return (stack.m_41720_() instanceof AxeItem || stack.m_41720_() instanceof FishingRodItem
				|| stack.m_41720_() instanceof CrossbowItem || super.m_6081_(stack))
				&& JLMEConfiguration.lucky_odds;
	}

	@Override
	public int m_6586_() {
		return JLMEConfiguration.lucky_odds_levels;
	}

	@Override
	public boolean m_6592_() {
		return JLMEConfiguration.lucky_odds;
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.lucky_odds;
	}

	@Override
	public boolean m_5975_(Enchantment ench) {

		return this != ench && !JLMECompatConfig.lucky_odds.contains(ench);
	}

	/**
	 * HIGH priority runs this before normal-priority listeners, so they see any ALLOW or modifier
	 * set here, while a DENY from an earlier listener stops it.
	 */
	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onCriticalHitEvent(net.minecraftforge.event.entity.player.CriticalHitEvent event) {
		// Null or air or crits are denied, just return
		final Player attacker = event.getEntity();
		if (attacker == null) {
			return;
		}
		final Entity entityToAttack = event.getTarget();
		if (!(entityToAttack instanceof LivingEntity)) {
			return;
		}
		final ItemStack stack = attacker.m_21205_();
		// Stacks for which m_41619_ is true carry no enchantment to read, so the handler stops
		// here.
		if (stack.m_41619_()) {
			return;
		}
		int level = stack.getEnchantmentLevel(JlmeModEnchantments.lucky_odds);
		// A level of 0 means the stack lacks the enchantment, and the event is left unchanged.
		if (level > 0) {

			// A DENY already set is respected: no roll and no bonus apply.
			if (event.getResult() == Event.Result.DENY) {
				return;
			}

			float luck = (float) attacker.m_21133_(Attributes.f_22286_);

			// Zero or negative luck stops both rolls; their chances would be zero or below anyway.
			if (luck <= 0) {
				return;
			}

			// An ALLOW from an earlier listener or a vanilla critical skips the first roll, so
			// only plain hits with a DEFAULT result can be promoted.
			if (event.getResult() != Event.Result.ALLOW) {
				if (!event.isVanillaCritical()) {
					// The chance is min(0.2, 0.01 * luck * level). With luck 4 and level 2
					// this is 0.08; it caps at 0.2 once luck * level reaches 20.
					if ((attacker.m_217043_().m_188501_() < Math.min(0.2f, 0.01f * luck * level))) {

						event.setResult(Event.Result.ALLOW);
					}
				}
			}

			// A hit promoted by the first roll also reaches this branch, so one hit can get both
			// the forced crit and the bonus.
			if ((event.getResult() == Event.Result.ALLOW
					|| (event.isVanillaCritical() && event.getResult() == Event.Result.DEFAULT))) {

				// A second, independent roll with chance min(0.2, 0.02 * luck * level). With
				// luck 4 and level 2 this is 0.16, and it caps once luck * level reaches 10.
				if ((attacker.m_217043_().m_188501_() < Math.min(0.2f, 0.02f * luck * level))) {
					// The bonus adds to the existing modifier: luck 4 and level 2 add 0.8.
					event.setDamageModifier(event.getDamageModifier() + luck * 0.1f * level);
				}

			}

		}
	}
}
