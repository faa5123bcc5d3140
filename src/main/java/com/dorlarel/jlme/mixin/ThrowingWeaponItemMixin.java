/*
 * Rewrites two locals inside ThrowingWeaponItem.releaseUsing as they are stored: the int local at
 * ordinal 6 and the double local at ordinal 0. Both hooks read enchantment levels from the same
 * stack through JlmeModEnchantments. For the int local, advanced razor edge takes priority over
 * supreme. Only supreme changes the double.
 */
package com.dorlarel.jlme.mixin;

import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.oblivioussp.spartanweaponry.item.ThrowingWeaponItem;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/*
 * Replaces the razor edge level of throwing weapons with the advanced or supreme razor edge level.
 * Increases the damage multiplier for the supreme razor edge enchantment.
 */
@Mixin(value = ThrowingWeaponItem.class)
public class ThrowingWeaponItemMixin {

    @ModifyVariable(
            method = "releaseUsing",
            at = @At(value = "STORE"),
            ordinal = 6)
    private int modifyRazorsEdgeLevel(int original, ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        int advancedLevel = stack.getEnchantmentLevel(JlmeModEnchantments.ADVANCED_RAZOR_EDGE.get());
        int supremeLevel = stack.getEnchantmentLevel(JlmeModEnchantments.supreme_razor_edge);
        // An advanced level of 2 yields 7, and supreme is ignored when both enchantments are
        // present.
        if (advancedLevel > 0) return advancedLevel + 5;
        if (supremeLevel > 0) {
            int modifierCreature = (int) EnchantmentHelper.m_44833_(stack, MobType.f_21640_);
            // Adds twice the sum of entity.m_21133_(Attributes.f_22281_), the truncated m_44833_
            // value and 0.5, truncated to int. For example, supreme 1 with values 4.0 and 0 gives
            // 6 + (int)(4.5 * 2.0) = 15.
            return supremeLevel + 5 + (int) ((entity.m_21133_(Attributes.f_22281_) + modifierCreature + 0.5) * 2.0);
        }
        // Without either enchantment the stored value is kept.
        return original;
    }

    @ModifyVariable(
            method = "releaseUsing",
            at = @At(value = "STORE"),
            ordinal = 0)
    private double modifyRazorsEdgeMultiplier(double original, ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        int supremeLevel = stack.getEnchantmentLevel(JlmeModEnchantments.supreme_razor_edge);
        // Supreme level 3 adds 0.6 to the stored value.
        if (supremeLevel > 0) return original + (0.2 * supremeLevel);
        return original;
    }
}
