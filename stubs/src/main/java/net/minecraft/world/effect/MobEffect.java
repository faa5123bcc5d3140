package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Stand-in for Minecraft 1.20.1's MobEffect: a status effect with a category, the attribute modifiers
 * it holds while active (amount scaled by amplifier + 1) and, for poison and wither, damage over time.
 */
public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /** isBeneficial */
    public boolean m_19486_() {
        return isBeneficial();
    }

    public boolean isBeneficial() {
        return category == MobEffectCategory.BENEFICIAL;
    }

    public MobEffectCategory getCategory() {
        return category;
    }

    public int getColor() {
        return color;
    }

    public MobEffect addAttributeModifier(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect " + this, amount, operation));
        return this;
    }

    /** Whether the effect acts on this tick of its remaining duration. */
    public boolean isDurationEffectTick(int duration, int amplifier) {
        return false;
    }

    /** The effect's action on a tick where isDurationEffectTick holds. */
    public void applyEffectTick(LivingEntity entity, int amplifier) {
    }

    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance instance = entity.getAttribute(e.getKey());
            AttributeModifier m = e.getValue();
            instance.removeModifier(m.getId());
            instance.addTransientModifier(new AttributeModifier(m.getId(), m.getName() + " " + amplifier,
                    m.getAmount() * (amplifier + 1), m.getOperation()));
        }
    }

    public void removeAttributeModifiers(LivingEntity entity, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            entity.getAttribute(e.getKey()).removeModifier(e.getValue().getId());
        }
    }

    @Override
    public String toString() {
        return "MobEffect[" + category + ", " + Integer.toHexString(color) + "]";
    }
}
