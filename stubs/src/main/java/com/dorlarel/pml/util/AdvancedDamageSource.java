package com.dorlarel.pml.util;

import com.dorlarel.pml.core.DamageControl;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;

/** Stand-in for pml's AdvancedDamageSource: a melee attack source carrying the damaged slot, the sweeping and critical flags and its hit's DamageControl. */
public class AdvancedDamageSource extends DamageSource {
    private EquipmentSlot damagedSlot;
    private boolean sweeping;
    private boolean critical;
    private DamageControl damageControl;

    public AdvancedDamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        super(type, directEntity, causingEntity);
    }

    public EquipmentSlot getDamagedSlot() {
        return damagedSlot;
    }

    public void setDamagedSlot(EquipmentSlot damagedSlot) {
        this.damagedSlot = damagedSlot;
    }

    public boolean isSweeping() {
        return sweeping;
    }

    public void setSweeping(boolean sweeping) {
        this.sweeping = sweeping;
    }

    public boolean isCritical() {
        return critical;
    }

    public void setCritical(boolean critical) {
        this.critical = critical;
    }

    public DamageControl getDamageControl() {
        return damageControl;
    }

    public void setDamageControl(DamageControl damageControl) {
        this.damageControl = damageControl;
    }
}
