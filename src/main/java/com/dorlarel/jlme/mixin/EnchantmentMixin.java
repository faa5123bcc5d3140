/*
 * Two hooks on Enchantment read the same server_map restrictions and refuse the enchantment for an
 * item once the stack already carries it at or above a matching restriction's maxLevel.
 * canApplyAtEnchantingTable is cancelled at its head with false, while canEnchant's computed
 * result is replaced after it returns. Unlike CostHelperMixin and EnchantmentMenuMixin, these
 * hooks compare the stack's existing level, not a proposed one, and they use >= rather than >.
 */
package com.dorlarel.jlme.mixin;

import com.dorlarel.jlme.data.EnchantmentRestriction;
import com.dorlarel.jlme.data.EnchantmentRestrictionReloadListener;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Debug;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/*
 * This class checks if the enchantment is allowed for the given item.
 */
@Debug(export = true)
@Mixin(Enchantment.class)
public class EnchantmentMixin {

    @Inject(method = "canApplyAtEnchantingTable(Lnet/minecraft/world/item/ItemStack;)Z", at = @At(value = "HEAD"), cancellable = true, remap = false)
    private void checkEnchantmentRestriction(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // The double cast lets the mixin refer to the Enchantment instance it is merged into.
        Enchantment enchantment = (Enchantment) (Object) this;
        List<EnchantmentRestriction> restrictions = EnchantmentRestrictionReloadListener.server_map.get(enchantment);
        // With no restrictions, or when stack.m_41619_() is true, the original method runs.
        if (restrictions == null || stack.m_41619_()) return;

        for (EnchantmentRestriction restriction : restrictions) {
            if (!restriction.items().contains(stack.m_41720_())) continue;

            // The first matching restriction that the stack's current level of this enchantment
            // already reaches refuses it.
            if (stack.getEnchantmentLevel(enchantment) >= restriction.maxLevel()) {
                cir.setReturnValue(false);
                return;

            }
        }
    }

    @ModifyReturnValue(method = "canEnchant(Lnet/minecraft/world/item/ItemStack;)Z", at = @At(value = "RETURN"))
    private boolean enchantmentRestriction(boolean original, ItemStack stack) {
        Enchantment enchantment = (Enchantment) (Object) this;
        List<EnchantmentRestriction> restrictions = EnchantmentRestrictionReloadListener.server_map.get(enchantment);
        // Same early exit as above, returning canEnchant's own result.
        if (restrictions == null || stack.m_41619_()) return original;

        for (EnchantmentRestriction restriction : restrictions) {
            if (!restriction.items().contains(stack.m_41720_())) continue;

            // A stack without the enchantment reads level 0, so maxLevel 0 blocks it outright,
            // while maxLevel 2 still lets levels 0 and 1 through.
            if (stack.getEnchantmentLevel(enchantment) >= restriction.maxLevel())
            return false;
        }

        // A true original can still become false above, but a false original is never turned true.
        return original;
    }
}
