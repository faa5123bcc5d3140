package com.dorlarel.pml.events;

import com.dorlarel.pml.api.events.FirstAidHurtEvent;
import com.dorlarel.pml.core.DamageControl;
import com.dorlarel.pml.util.AdvancedDamageSource;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;

/**
 * Stand-in for pml's DamageHandler: keeps one DamageControl per hit, keyed by the hit's DamageSource.
 * Its static handlers are registered on MinecraftForge.EVENT_BUS by the loader: the hit's control is
 * made at LivingAttackEvent (HIGHEST), the host's armour and enchantment reductions are recorded at
 * LivingHurtEvent (LOWEST), and at LivingDamageEvent (LOWEST) the damage dealt becomes
 * calculateFinalDamage(amount), after First Aid's per-slot event for an AdvancedDamageSource.
 */
public class DamageHandler {
    private static final Map<DamageSource, DamageControl> CONTROLS = new WeakHashMap<>();
    /** Whether each player's next melee hit is critical, from the last CriticalHitEvent. */
    private static final Map<Player, Boolean> PENDING_CRITICAL = new WeakHashMap<>();
    private static final EquipmentSlot[] BODY_SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    /** The control of the hit in progress for this source, or null. */
    public static DamageControl getDamageControl(DamageSource source) {
        return CONTROLS.get(source);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onCriticalHit(CriticalHitEvent event) {
        Event.Result result = event.getResult();
        boolean critical = result == Event.Result.ALLOW || (result == Event.Result.DEFAULT && event.isVanillaCritical());
        PENDING_CRITICAL.put(event.getEntity(), critical);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onHitStart(LivingAttackEvent event) {
        DamageSource source = event.getSource();
        LivingEntity target = event.getEntity();
        DamageControl control = new DamageControl(event.getAmount(), target.m_6103_());
        CONTROLS.put(source, control);
        if (source instanceof AdvancedDamageSource ads) {
            ads.setDamageControl(control);
            if (source.m_7639_() instanceof Player attacker && source.m_7640_() == attacker) {
                Boolean critical = PENDING_CRITICAL.remove(attacker);
                if (critical != null) ads.setCritical(critical);
            }
            // With First Aid, a hit on a player lands on one body part.
            if (ads.getDamagedSlot() == null && target instanceof Player && ModList.get().isLoaded("firstaid")) {
                ads.setDamagedSlot(BODY_SLOTS[target.m_217043_().m_188503_(BODY_SLOTS.length)]);
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onHitStopped(LivingAttackEvent event) {
        if (event.isCanceled()) CONTROLS.remove(event.getSource());
    }

    /** Records what the host's armour and enchantment protection take off this amount. */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onHurt(LivingHurtEvent event) {
        if (event.isCanceled()) {
            CONTROLS.remove(event.getSource());
            return;
        }
        DamageControl control = CONTROLS.get(event.getSource());
        if (control == null) return;
        LivingEntity target = event.getEntity();
        float amount = event.getAmount();
        float afterArmor = target.getDamageAfterArmorAbsorb(event.getSource(), amount);
        float afterMagic = target.getDamageAfterMagicAbsorb(event.getSource(), afterArmor);
        control.setArmorReduction(amount - afterArmor);
        control.setEnchantmentReduction(afterArmor - afterMagic);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onDamage(LivingDamageEvent event) {
        DamageSource source = event.getSource();
        DamageControl control = CONTROLS.remove(source);
        if (event.isCanceled()) return;
        float amount = control != null ? control.calculateFinalDamage(event.getAmount()) : event.getAmount();
        if (source instanceof AdvancedDamageSource ads && ads.getDamagedSlot() != null
                && event.getEntity() instanceof Player player && ModList.get().isLoaded("firstaid")) {
            FirstAidHurtEvent firstAid = new FirstAidHurtEvent(player, source, ads.getDamagedSlot(), amount);
            if (MinecraftForge.EVENT_BUS.post(firstAid)) {
                event.setCanceled(true);
                return;
            }
            amount = firstAid.getAmount();
        }
        event.setAmount(amount);
    }
}
