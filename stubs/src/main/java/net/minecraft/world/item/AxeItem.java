package net.minecraft.world.item;

import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/** Stand-in for Minecraft 1.20.1's AxeItem: a digging tool that also adds attack damage and speed in the main hand. */
public class AxeItem extends Item {
    private final float attackDamage;
    private final float attackSpeed;

    public AxeItem(float attackDamage, float attackSpeed, Properties properties) {
        super(properties);
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) {
        return SwordItem.weaponModifiers(slot, attackDamage, attackSpeed);
    }
}
