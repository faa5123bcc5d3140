/*
 * Post-processes the list that EnchantmentMenu.getEnchantmentList returns. Each offer whose level
 * is above a matching restriction's maxLevel is replaced with a new EnchantmentInstance of the
 * same enchantment at that maxLevel. Offers with no server_map entry, or whose restrictions don't
 * list the stack's item, are copied through as they are, so the list keeps its size and order. The
 * restrictions come from the same server_map the other restriction mixins read.
 */
package com.dorlarel.jlme.mixin;

import com.dorlarel.jlme.data.EnchantmentRestriction;
import com.dorlarel.jlme.data.EnchantmentRestrictionReloadListener;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentMenu.class)
public abstract class EnchantmentMenuMixin {

    @Inject(method = "getEnchantmentList(Lnet/minecraft/world/item/ItemStack;II)Ljava/util/List;", at = @At(value = "RETURN"), cancellable = true)
    private void filterRestrictedEnchantments(ItemStack stack, int enchantmentSlot, int level, CallbackInfoReturnable<List<EnchantmentInstance>> cir) {
        List<EnchantmentInstance> original = cir.getReturnValue();
        // A null or empty result, or a true stack.m_41619_(), keeps the original return value.
        if (original == null || original.isEmpty() || stack.m_41619_()) return;

        List<EnchantmentInstance> filtered = new ArrayList<>(original.size());

        for (EnchantmentInstance instance : original) {

            List<EnchantmentRestriction> restrictions = EnchantmentRestrictionReloadListener.server_map.get(instance.f_44947_);
            boolean withinLimits = true;
            // Only read when withinLimits becomes false, and then it holds the maxLevel that was
            // exceeded.
            int newlevel = 0;

            if (restrictions != null) {
                for (EnchantmentRestriction restriction : restrictions) {
                    if (!restriction.items().contains(stack.m_41720_())) continue;
                    // The first restriction for this item that the level exceeds sets the clamp:
                    // an offered level 5 with maxLevel 3 becomes level 3. A maxLevel of 0 yields a
                    // level-0 instance rather than dropping the offer.
                    if (instance.f_44948_ > restriction.maxLevel()) {
                        withinLimits = false;
                        newlevel = restriction.maxLevel();
                        break;
                    }
                }
            }

            if (withinLimits) {
                filtered.add(instance);
                continue;
            }

            // Clamp the offered level to the restriction's maximum
            filtered.add(new EnchantmentInstance(instance.f_44947_, newlevel));
        }
        // The filtered copy replaces the return value even when nothing was clamped.
        cir.setReturnValue(filtered);
    }
}
