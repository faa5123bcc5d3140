package com.momosoftworks.coldsweat.api.util;

import com.momosoftworks.coldsweat.api.temperature.modifier.TempModifier;
import com.momosoftworks.coldsweat.api.util.placement.Placement;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Stand-in for Cold Sweat's Temperature: each entity's temperature per trait and the modifiers on it.
 * A trait's temperature is its stored value run through its modifiers in order. Modifiers age on each
 * player tick (END) and are removed when they expire; the loader registers this class on the game bus
 * when Cold Sweat is loaded.
 */
public class Temperature {
    public enum Trait { CORE, WORLD }

    private static final Map<LivingEntity, EntityTemperature> ENTITIES = new WeakHashMap<>();

    private static final class EntityTemperature {
        final Map<Trait, Double> values = new EnumMap<>(Trait.class);
        final Map<Trait, List<TempModifier>> modifiers = new EnumMap<>(Trait.class);

        List<TempModifier> modifiers(Trait trait) {
            return modifiers.computeIfAbsent(trait, t -> new ArrayList<>());
        }
    }

    private static EntityTemperature of(LivingEntity entity) {
        return ENTITIES.computeIfAbsent(entity, e -> new EntityTemperature());
    }

    public static double get(LivingEntity entity, Trait trait) {
        EntityTemperature temps = of(entity);
        double temperature = temps.values.getOrDefault(trait, 0.0);
        for (TempModifier modifier : temps.modifiers(trait)) {
            temperature = modifier.update(temperature, entity, trait);
        }
        return temperature;
    }

    public static void set(LivingEntity entity, Trait trait, double value) {
        of(entity).values.put(trait, value);
    }

    public static void add(LivingEntity entity, Trait trait, double amount) {
        of(entity).values.merge(trait, amount, Double::sum);
    }

    public static void addModifier(LivingEntity entity, TempModifier modifier, Trait trait, Placement placement) {
        of(entity).modifiers(trait).add(modifier);
    }

    public static boolean hasModifier(LivingEntity entity, Trait trait, Class<? extends TempModifier> type) {
        return getModifier(entity, trait, type).isPresent();
    }

    public static <T extends TempModifier> Optional<T> getModifier(LivingEntity entity, Trait trait, Class<T> type) {
        for (TempModifier modifier : of(entity).modifiers(trait)) {
            if (type.isInstance(modifier)) return Optional.of(type.cast(modifier));
        }
        return Optional.empty();
    }

    /** Ages the player's modifiers once per tick and drops the expired ones. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        EntityTemperature temps = ENTITIES.get(event.player);
        if (temps == null) return;
        for (List<TempModifier> list : temps.modifiers.values()) {
            list.removeIf(TempModifier::tick);
        }
    }
}
