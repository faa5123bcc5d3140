/*
 * Defines a thorns-based armor enchantment whose availability follows the
 * JLMEConfiguration.advanced_thorns switch, and which can be upgraded through the
 * UpgradeableEnchantment methods. Each gating method reads that static flag on every call, so all
 * of them follow the current configuration value. The compatibility rule rejects any other
 * ThornsEnchantment and anything listed in JLMECompatConfig.advanced_thorns.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.items.JlmeItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ThornsEnchantment;

public class AdvancedThornsEnchantment extends ThornsEnchantment implements UpgradeableEnchantment {

    public AdvancedThornsEnchantment(EquipmentSlot... pSlots) {
        super(Rarity.VERY_RARE, pSlots);
    }
    @Override
    public boolean m_6081_(ItemStack pStack) {
        // Both the parent's check and the configuration flag must pass, so turning the flag off
        // makes this false for every stack.
        return super.m_6081_(pStack) && JLMEConfiguration.advanced_thorns;
    }

    @Override
    public void m_7675_(LivingEntity pUser, Entity pAttacker, int pLevel) {
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.advanced_thorns;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_thorns;
    }

    @Override
    public boolean m_6591_() {
        return true;
    }

    @Override
    public boolean m_6594_ () {
        return false;
    }

    @Override
    public boolean m_5975_(Enchantment pEnch) {
        // Any ThornsEnchantment is rejected, including the other thorns subclasses in this
        // package, and so is any entry of the compat list.
        return this != pEnch && !(pEnch instanceof ThornsEnchantment) && !JLMECompatConfig.advanced_thorns.contains(pEnch);
    }

    @Override
    public int m_6183_(int pLevel) {
        // Grows by 40 per level: level 1 gives 20, level 2 gives 60 and level 3 gives 100.
        return 20 + 40 * (pLevel - 1);
    }

    @Override
    public int m_6175_(int pLevel) {
        // Uses the parent class's m_6183_ for the level, not the override above, and adds 50 to
        // it.
        return super.m_6183_(pLevel) + 50;
    }

    @Override
    public Enchantment getUpgrade() {
        return JlmeModEnchantments.supreme_thorns;
    }

    @Override
    public Item requiredItemType() {
        return JlmeItems.SUPREME_UPGRADE.get();
    }

    @Override
    public boolean canUpgrade(ItemStack stack) {
        // True for any stack, because the stack's enchantments are not inspected.
        return true;
    }
}
