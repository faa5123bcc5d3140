package com.dorlarel.pml.api.events;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.neoforged.bus.api.ICancellableEvent;

/** Stand-in for pml's FirstAidHurtEvent: with First Aid, a player's hit on one body part (the damaged slot); cancelable, its amount is the damage dealt. */
public class FirstAidHurtEvent extends PlayerEvent implements ICancellableEvent {
    private final DamageSource source;
    private final EquipmentSlot damagedSlot;
    private float amount;

    public FirstAidHurtEvent(Player player, DamageSource source, EquipmentSlot damagedSlot, float amount) {
        super(player);
        this.source = source;
        this.damagedSlot = damagedSlot;
        this.amount = amount;
    }

    public DamageSource getSource() {
        return source;
    }

    public EquipmentSlot getDamagedSlot() {
        return damagedSlot;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
