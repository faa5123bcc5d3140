/*
 * Stronger arthropod-damage enchantment built on DamageEnchantment with damage type 2, up to level
 * 5. Its availability at the table, on books and on items depends on the
 * JLMEConfiguration.advanced_ba flag. It won't combine with any other damage enchantment or with
 * anything in its compat list. Through UpgradeableEnchantment it names supreme_bane_of_arthropods
 * as its upgrade, reached with the SUPREME_UPGRADE item, and every stack qualifies.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.items.JlmeItems;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.DamageEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;

public class AdvancedBaneofArthropodsEnchantment extends DamageEnchantment implements UpgradeableEnchantment {

    public AdvancedBaneofArthropodsEnchantment(EquipmentSlot... args) {
        super(Rarity.RARE, 2, args);
    }

    @Override
    public int m_6586_() {
        return 5;
    }

    @Override
    public float m_7335_(int level, MobType creatureAttribute) {
        // The bonus is level × 5 only when f_44621_ is 2 and the target's MobType is f_21642_,
        // otherwise 0; level 3 gives 15.
        return this.f_44621_ == 2 && creatureAttribute == MobType.f_21642_ ? (float) level * 5.0F : 0.0F;
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        // Every DamageEnchantment, this one included, is rejected as a companion.
        return !(ench instanceof DamageEnchantment) && !JLMECompatConfig.advanced_bane_of_arthropods.contains(ench);
    }

    public boolean m_6081_(ItemStack stack) {
        return (stack.m_41720_() instanceof AxeItem || super.m_6081_(stack)) && JLMEConfiguration.advanced_ba;
    }

    public boolean m_6592_() {
        return JLMEConfiguration.advanced_ba;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_ba;
    }

    /**
     * Rises by 10 per level, from 40 at level 1 to 80 at level 5. m_6175_ below rises by 20 per
     * level, from 70 to 150.
     */
    public int m_6183_(int level) {
        return 30 + (level * 10);
    }

    public int m_6175_(int level) {
        return 50 + (level * 20);
    }

    @Override
    public Enchantment getUpgrade() {
        return JlmeModEnchantments.supreme_bane_of_arthropods;
    }

    @Override
    public Item requiredItemType() {
        return JlmeItems.SUPREME_UPGRADE.get();
    }

    @Override
    public boolean canUpgrade(ItemStack itemStack) {
        return true;
    }
}
