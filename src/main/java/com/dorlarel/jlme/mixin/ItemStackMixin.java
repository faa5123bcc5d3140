/*
 * Adjusts two ItemStack results after they are computed. getBaseRepairCost becomes 0 whenever the
 * stack carries JlmeModEnchantments.repairable at a positive level, and getMaxDamage is scaled up
 * by the JlmeModEnchantments.durable level.
 */
package com.dorlarel.jlme.mixin;

import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/*
 * Makes the repairable enchantment work and increases item durability depending on the durable enchantment level.
 */
@Mixin(ItemStack.class)
public abstract class ItemStackMixin {

    @ModifyReturnValue(method = "getBaseRepairCost", at = @At(value = "RETURN"))
    private int modifyRepairCost(int original) {
        ItemStack self = (ItemStack) (Object) this;

        int level = self.getEnchantmentLevel(JlmeModEnchantments.repairable);

        return level > 0 ? 0 : original;
    }

    @ModifyReturnValue(method = "getMaxDamage", at = @At(value = "RETURN"))
    private int increaseMaxDurability(int original) {
        ItemStack stack = (ItemStack) (Object) this;

        int level = stack.getEnchantmentLevel(JlmeModEnchantments.durable);

        if (level <= 0) return original;

        // The multiplier is 1.25 plus 0.25 per level, so level 1 gives 1.5x and level 2 gives
        // 1.75x. An original of 250 at level 2 yields 437, because the int cast truncates 437.5.
        return (int) (original * (1.25 + (0.25 * level)));
    }
}
