/*
 * Defines a DamageEnchantment, built with type index 1, whose bonus applies only to mobs of
 * MobType.f_21641_. Its availability follows JLMEConfiguration.supreme_smite, and its m_6592_ also
 * needs supreme_smite_findable. It accepts axes in addition to the superclass's items.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.DamageEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;

public class SupremeSmiteEnchantment extends DamageEnchantment {

   public SupremeSmiteEnchantment(EquipmentSlot... pSlots) {
      // The 1 here is the value that m_7335_ compares with f_44621_.
      super(Rarity.VERY_RARE, 1, pSlots);

   }

   @Override
   public int m_6586_() {
      return 5;
   }

   @Override
   public float m_7335_(int pLevel, MobType pMobType) {
      // The bonus is paid only when f_44621_ is 1 and the mob type matches; level 3 then gives
      // 30.0, and every other case gives 0.
      if (this.f_44621_ == 1 && pMobType == MobType.f_21641_) {
         return (float)pLevel * 10.0F;
      }
      return 0.0F;
   }

   @Override
   public boolean m_5975_(Enchantment pOther) {
      // Since this class is itself a DamageEnchantment, the instanceof test already rejects it, so
      // no separate self check is needed.
      return !(pOther instanceof DamageEnchantment) && !JLMECompatConfig.supreme_smite.contains(pOther);
   }

   @Override
   public boolean m_6081_(ItemStack stack) {
      // Axes pass as well as anything the superclass accepts, but only while supreme_smite is
      // true.
      return ((stack.m_41720_() instanceof AxeItem) || super.m_6081_(stack)) && JLMEConfiguration.supreme_smite;
   }

   @Override
   public boolean m_6592_() {
      return JLMEConfiguration.supreme_smite && JLMEConfiguration.supreme_smite_findable;
   }

   @Override
   public boolean isAllowedOnBooks() {
      return JLMEConfiguration.supreme_smite;
   }

   @Override
   public boolean m_6591_() {
       return true;
   }

}
