/*
 * Injects at the start of CostHelper.isEnchantmentNextLevel and forces a false result when a
 * restriction in EnchantmentRestrictionReloadListener.server_map for the enchantment lists the
 * stack's item and the requested level exceeds that restriction's maxLevel. In every other case
 * the original method runs unchanged.
 */
package com.dorlarel.jlme.mixin;

import com.dorlarel.jlme.data.EnchantmentRestriction;
import com.dorlarel.jlme.data.EnchantmentRestrictionReloadListener;

import java.util.List;

import me.alfie.immersiveenchanting.util.CostHelper;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/*
 * Rejects enchantment levels above the configured restriction for the item.
 */
@Mixin(value = CostHelper.class)
public abstract class CostHelperMixin {

    @Inject(method = "isEnchantmentNextLevel", at = @At(value = "HEAD"), cancellable = true, remap = false)
    private static void checkEnchantmentRestriction(ItemStack stack, Holder<Enchantment> enchantmentHolder, int level, CallbackInfoReturnable<Boolean> cir) {
        Enchantment enchantment = enchantmentHolder.m_203334_();
        List<EnchantmentRestriction> restrictions = EnchantmentRestrictionReloadListener.server_map.get(enchantment);
        // With no server_map entry for this enchantment, or when stack.m_41619_() is true, the
        // original method decides.
        if (restrictions == null || stack.m_41619_()) return;

        for (EnchantmentRestriction restriction : restrictions) {
            if (!restriction.items().contains(stack.m_41720_())) continue;

            // The test is strictly greater: with maxLevel 3, level 3 passes and level 4 returns
            // false. The first such match ends the check.
            if (level > restriction.maxLevel()) {
                cir.setReturnValue(false);
                return;
            }
        }
    }
}
