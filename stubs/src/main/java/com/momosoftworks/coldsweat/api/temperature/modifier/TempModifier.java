package com.momosoftworks.coldsweat.api.temperature.modifier;

import com.momosoftworks.coldsweat.api.util.Temperature;

import java.util.function.Function;

import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Cold Sweat's TempModifier: changes one temperature trait of an entity, and may expire after a number of ticks. */
public abstract class TempModifier {
    private int expireTime = -1;
    private int ticksExisted;

    /** The change this modifier makes to the trait's temperature. */
    protected abstract Function<Double, Double> calculate(LivingEntity entity, Temperature.Trait trait);

    /** Applies this modifier to a temperature. */
    public double update(double temperature, LivingEntity entity, Temperature.Trait trait) {
        return calculate(entity, trait).apply(temperature);
    }

    /** Removed once it has existed more than this many ticks; -1 never expires. */
    public TempModifier expires(int ticks) {
        this.expireTime = ticks;
        return this;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public int getTicksExisted() {
        return ticksExisted;
    }

    public TempModifier setTicksExisted(int ticks) {
        this.ticksExisted = ticks;
        return this;
    }

    /** One tick passes; true when the modifier has now expired. */
    public boolean tick() {
        ticksExisted++;
        return expireTime >= 0 && ticksExisted > expireTime;
    }
}
