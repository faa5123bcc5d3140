package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

/** Stand-in for Minecraft 1.20.1's MobEffects: the vanilla effects the mod names, registered under vanilla ids. */
public class MobEffects {
    /** MOVEMENT_SLOWDOWN (slowness): -15% movement speed per level */
    public static final MobEffect f_19597_ = register("slowness", new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81)
            .addAttributeModifier(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15D, AttributeModifier.Operation.MULTIPLY_TOTAL));
    /** FIRE_RESISTANCE: the entity takes no fire damage (LivingEntity.hurt) */
    public static final MobEffect f_19607_ = register("fire_resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0xFF9900));
    /** WEAKNESS: -4 attack damage per level */
    public static final MobEffect f_19613_ = register("weakness", new MobEffect(MobEffectCategory.HARMFUL, 0x484D48)
            .addAttributeModifier(Attributes.f_22281_, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0D, AttributeModifier.Operation.ADDITION));
    /** POISON: 1 magic damage every 25 >> amplifier ticks, never below 1 health */
    public static final MobEffect f_19614_ = register("poison", new DamageOverTime(MobEffectCategory.HARMFUL, 0x87A363, 25, true));
    /** WITHER: 1 wither damage every 40 >> amplifier ticks */
    public static final MobEffect f_19615_ = register("wither", new DamageOverTime(MobEffectCategory.HARMFUL, 0x736156, 40, false));
    /** ABSORPTION: absorption of 4 per level while active (LivingEntity adds and removes it) */
    public static final MobEffect f_19617_ = register("absorption", new MobEffect(MobEffectCategory.BENEFICIAL, 0x2552A5));
    /** LUCK: +1 luck per level */
    public static final MobEffect f_19621_ = register("luck", new MobEffect(MobEffectCategory.BENEFICIAL, 0x339900)
            .addAttributeModifier(Attributes.f_22286_, "03C3C89D-7037-4B42-869F-B146BCB64D2E", 1.0D, AttributeModifier.Operation.ADDITION));

    public static final MobEffect POISON = f_19614_;
    public static final MobEffect WITHER = f_19615_;
    public static final MobEffect ABSORPTION = f_19617_;

    private static MobEffect register(String name, MobEffect effect) {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), effect);
        return effect;
    }

    /** Poison and wither: one point of damage at a fixed interval halved per amplifier level. */
    private static final class DamageOverTime extends MobEffect {
        private final int interval;
        private final boolean poison;

        DamageOverTime(MobEffectCategory category, int color, int interval, boolean poison) {
            super(category, color);
            this.interval = interval;
            this.poison = poison;
        }

        @Override
        public boolean isDurationEffectTick(int duration, int amplifier) {
            int every = interval >> amplifier;
            return every <= 0 || duration % every == 0;
        }

        @Override
        public void applyEffectTick(LivingEntity entity, int amplifier) {
            if (poison) {
                if (entity.getHealth() > 1.0F) {
                    entity.m_6469_(entity.m_269291_().magic(), 1.0F);
                }
            } else {
                entity.m_6469_(entity.m_269291_().wither(), 1.0F);
            }
        }
    }
}
