package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

/** Stand-in for NeoForge's LivingDamageEvent: Pre (before health changes, damage changeable) and Post (after). */
public class LivingDamageEvent extends LivingEvent {
    private final DamageContainer container;

    public LivingDamageEvent(LivingEntity entity, DamageContainer container) {
        super(entity);
        this.container = container;
    }

    public DamageContainer getContainer() {
        return container;
    }

    public DamageSource getSource() {
        return container.getSource();
    }

    /** Before the damage is taken from health. */
    public static class Pre extends LivingDamageEvent {
        public Pre(LivingEntity entity, DamageContainer container) {
            super(entity, container);
        }

        public float getNewDamage() {
            return getContainer().getNewDamage();
        }

        public void setNewDamage(float newDamage) {
            getContainer().setNewDamage(newDamage);
        }
    }

    /** After the damage was taken from health. */
    public static class Post extends LivingDamageEvent {
        public Post(LivingEntity entity, DamageContainer container) {
            super(entity, container);
        }

        /**
         * Reads the shared container at each call, whereas NeoForge's Post event copies the new
         * damage when it is built, so a change made to the container after posting shows here but
         * not there.
         */
        public float getNewDamage() {
            return getContainer().getNewDamage();
        }
    }
}
