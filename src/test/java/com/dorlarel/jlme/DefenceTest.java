/*
 * Sends damage and healing to a player through the game's own hurt and heal paths so that the
 * mod's registered handlers apply the defensive enchantments. Before each test, world() builds a
 * fresh level with a zombie beside the player, and player() equips gear and fixes the rolls with a
 * Rolls value. take() then measures the health lost. Expected values are written as products of
 * the vanilla armour factor and each enchantment's own factor, so a change to either shows up as a
 * mismatch. Chance-based effects are tested on both sides of their threshold by swapping the
 * player's Rolls between hits.
 */
package com.dorlarel.jlme;

import static com.dorlarel.jlme.init.JlmeModEnchantments.*;
import static com.dorlarel.jlme.CombatTest.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlarel.jlme.Scene.Rolls;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Defence-side jobs: a zombie or an arrow hurts a player wearing enchanted gear, through the registered handlers. */
class DefenceTest {
    @TempDir
    static Path dir;
    /**
     * Rebuilt for each test by world(), so the zombie's health, fire and freeze never carry over
     * from one test to the next.
     */
    ServerLevel level;
    Mob zombie;

    @BeforeAll
    static void start() {
        Scene.start(dir);
    }

    @BeforeEach
    void world() {
        level = new ServerLevel();
        // The zombie is the attacker behind bite() and arrow() and the target that the thorns
        // kinds hit back.
        zombie = EntityType.ZOMBIE.create(level);
        zombie.setPos(1, 0, 0);
        level.addFreshEntity(zombie);
    }

    /** A player wearing the given stacks (each in its own slot; a shield in the off hand), rolling 0.99 unless told. */
    Player player(ItemStack... gear) {
        Player p = new Player(level, "Alex");
        level.addFreshEntity(p);
        for (ItemStack s : gear) {
            // Armour goes to its own slot. An item with no equipment slot goes to the off hand if
            // it is a shield and to the main hand otherwise, so a sword becomes the held weapon.
            p.setItemSlot(s.getEquipmentSlot() != null ? s.getEquipmentSlot() : s.is(Items.SHIELD) ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND, s);
        }
        // A high default roll means that, in these tests, chance effects such as parry, evasive
        // and the thorns kinds fire only where a test sets a lower roll.
        p.f_19796_ = new Rolls(0.99F);
        return p;
    }

    /** The health the player lost to the source. */
    static float take(Player p, DamageSource source, float amount) {
        float before = p.getHealth();
        p.hurt(source, amount);
        // Measured from health alone, so any part of a hit soaked by absorption does not count as
        // lost.
        return before - p.getHealth();
    }

    DamageSource bite() {
        // A mob-attack source with the zombie as attacker, so handlers that look for a living
        // attacker find one.
        return level.damageSources().m_269333_(zombie);
    }

    DamageSource arrow() {
        // The arrow entity is created but never added to the level; its owner is the zombie, so
        // the source is a projectile with a living shooter.
        return level.damageSources().arrow(EntityType.ARROW.create(level), zombie);
    }

    /**
     * Tolerance for the float comparisons, which are products of several float factors.
     */
    static final float E = 1.0E-4F;
    /** Diamond chestplate armour 8 takes 32% off. */
    static final float CHEST = 17 / 25F;

    @Test
    void parryCancelsTheAttackAndWearsTheWeapon() {
        ItemStack sword = item(Items.DIAMOND_SWORD, PARRY.get(), 1);
        Player p = player(sword);
        // Parry at level 1 fires on a roll of 0.15 but not on 0.16, so its threshold lies between
        // the two.
        p.f_19796_ = new Rolls(0.15F);
        assertEquals(0, take(p, bite(), 5), E);
        // Even a cancelled hit costs the parrying sword 2 durability.
        assertEquals(2, sword.getDamageValue());
        p.f_19796_ = new Rolls(0.16F);
        assertEquals(5, take(p, bite(), 5), E, "a roll against the player changes nothing");
    }

    @Test
    void evasiveDodgesSideways() {
        Player p = player(item(Items.DIAMOND_LEGGINGS, EVASIVE.get(), 1));
        p.f_19796_ = new Rolls(0.1F);
        assertEquals(0, take(p, bite(), 5), E);
        // The dodge sets upward motion to 0.5 and sideways x motion to cos(0.4π), about 0.309.
        assertEquals(0.5, p.getDeltaMovement().y, E);
        assertEquals(Math.cos(0.4 * Math.PI), p.getDeltaMovement().x, E);
    }

    @Test
    void vulnerabilityRaisesDamagePerLevelPerPiece() {
        float plain = take(player(new ItemStack(Items.DIAMOND_CHESTPLATE), new ItemStack(Items.DIAMOND_BOOTS)), bite(), 10);
        Player p = player(item(Items.DIAMOND_CHESTPLATE, VULNERABILITY.get(), 1),
                item(Items.DIAMOND_BOOTS, VULNERABILITY.get(), 1));
        // Two pieces at level 1 raise the loss by 16%, which is 8% per level per piece. The
        // expected value multiplies the unenchanted loss, so armour is already counted in plain.
        assertEquals(plain * 1.16F, take(p, bite(), 10), E);
    }

    @Test
    void shieldedTurnsOverhealIntoAbsorptionUpToItsCap() {
        Player p = player(item(Items.DIAMOND_CHESTPLATE, SHIELDED.get(), 2));
        p.setHealth(18);
        // From 18 health, healing 4 fills health to 20, and the overflow of 2 becomes absorption.
        p.heal(4);
        assertEquals(20, p.getHealth(), E);
        assertEquals(2, p.getAbsorptionAmount(), E);
        // At full health, healing 20 overflows by 20, but level 2 caps absorption at 8.
        p.heal(20);
        assertEquals(8, p.getAbsorptionAmount(), E, "capped at level x 4");
        Player q = player(item(Items.DIAMOND_CHESTPLATE, SHIELDED.get(), 2));
        q.setHealth(19.5F);
        // 19.5 plus 1.5 overflows by exactly 1, which is at the limit that gets dropped, so
        // absorption stays 0.
        q.heal(1.5F);
        assertEquals(0, q.getAbsorptionAmount(), E, "an overflow of 1 or less is dropped");
    }

    @Test
    void shieldedAbsorptionSoaksTheHit() {
        Player p = player(item(Items.DIAMOND_CHESTPLATE, SHIELDED.get(), 1));
        p.setAbsorptionAmount(12);
        // With 12 absorption, a hit of 10 is cancelled outright: health is untouched and
        // absorption falls by the raw 10, not by the armour-reduced amount.
        assertEquals(0, take(p, bite(), 10), E);
        assertEquals(2, p.getAbsorptionAmount(), E, "absorption covering the hit cancels it");
        Player q = player(item(Items.DIAMOND_CHESTPLATE, SHIELDED.get(), 1));
        q.setAbsorptionAmount(4);
        // With only 4 absorption, the hit goes through armour first: 10 × 0.68 = 6.8, of which 4
        // is soaked and 2.8 reaches health.
        assertEquals(10 * CHEST - 4, take(q, bite(), 10), E);
        assertEquals(0, q.getAbsorptionAmount(), E);
    }

    @Test
    void healthyHeartMultipliesHealing() {
        // Level 2 turns a heal of 4 into 6 (from 10 to 16), a factor of 1.5.
        Player p = player(item(Items.DIAMOND_CHESTPLATE, healthy_heart, 2));
        p.setHealth(10);
        p.heal(4);
        assertEquals(16, p.getHealth(), E);
    }

    @Test
    void naturalBlockingAbsorbsPartOfEachHitWithTheShield() {
        ItemStack shield = item(Items.SHIELD, natural_blocking, 2);
        Player p = player(shield);
        // No armour is worn, so of the 10 only 7 is lost; the level-2 shield takes the other 3 and
        // loses 4 durability.
        assertEquals(7, take(p, bite(), 10), E);
        assertEquals(4, shield.getDamageValue());
    }

    @Test
    void advancedProtectionCutsHitsFromLivingAttackers() {
        float plain = take(player(new ItemStack(Items.DIAMOND_CHESTPLATE), new ItemStack(Items.DIAMOND_BOOTS)), bite(), 10);
        Player p = player(item(Items.DIAMOND_CHESTPLATE, advanced_protection, 2),
                item(Items.DIAMOND_BOOTS, advanced_protection, 2));
        // The expected loss is the unenchanted loss times 1 - 6/25 = 0.76 and 1 - 4/64 = 0.9375,
        // for two pieces at level 2.
        assertEquals(plain * (1 - 6 / 25F) * (1 - 4 / 64F), take(p, bite(), 10), E);
    }

    @Test
    void supremeProtectionTakesPrecedenceOverTheOtherProtections() {
        Player p = player(item(Items.DIAMOND_CHESTPLATE, supreme_protection, 4),
                item(Items.DIAMOND_LEGGINGS, supreme_protection, 4),
                item(Items.DIAMOND_BOOTS, ADVANCED_PROJECTILE_PROTECTION.get(), 4));
        // A diamond chestplate, leggings and boots give armour 8 + 6 + 3 = 17.
        float armour = 1 - 17 / 25F;
        // Enchantment protection 12 + 12 + 5 is capped at 20 (80%); supreme then takes 10 x 2.5% off.
        assertEquals(10 * armour * 0.2F * 0.75F, take(p, arrow(), 10), E);
        // Magic damage is cut to 10 × 0.2 = 2: the capped 80% protection still applies, but there
        // is neither an armour factor nor a supreme cut.
        assertEquals(10 * 0.2F, take(player(item(Items.DIAMOND_CHESTPLATE, supreme_protection, 4),
                item(Items.DIAMOND_LEGGINGS, supreme_protection, 4)), level.damageSources().magic(), 10), E,
                "only living attackers count (magic goes through armour)");
    }

    @Test
    void typedProtectionTiersCutTheirOwnDamage() {
        Player p = player(item(Items.DIAMOND_CHESTPLATE, ADVANCED_PROJECTILE_PROTECTION.get(), 4),
                item(Items.DIAMOND_BOOTS, ADVANCED_PROJECTILE_PROTECTION.get(), 4));
        // Chestplate and boots give armour 11. The expected value multiplies the armour factor, a
        // protection factor of 0.6 and the tier factor 1 - 9 × 0.0375.
        float armour = 1 - 11 / 25F;
        assertEquals(10 * armour * 0.6F * (1 - 9 * 0.0375F), take(p, arrow(), 10), E);
        Player q = player(item(Items.DIAMOND_CHESTPLATE, ADVANCED_FIRE_PROTECTION.get(), 2));
        // Fire damage here has no armour factor, so only 0.8 and 1 - 3 × 0.0375 remain for one
        // level-2 piece.
        assertEquals(10 * 0.8F * (1 - 3 * 0.0375F), take(q, level.damageSources().onFire(), 10), E);
        Player r = player(item(Items.DIAMOND_CHESTPLATE, ADVANCED_BLAST_PROTECTION.get(), 2));
        // Explosion damage keeps the chestplate's armour factor CHEST before the same 0.8 and tier
        // factor apply.
        assertEquals(10 * CHEST * 0.8F * (1 - 3 * 0.0375F), take(r, level.damageSources().explosion(null, null), 10), E);
        assertEquals(10 * CHEST, take(player(item(Items.DIAMOND_CHESTPLATE, ADVANCED_BLAST_PROTECTION.get(), 2)), bite(), 10), E,
                "other damage is left alone");
    }

    @Test
    void advancedFeatherFallingCutsFalls() {
        Player p = player(item(Items.DIAMOND_BOOTS, ADVANCED_FEATHER_FALLING.get(), 3));
        // A 10-point fall with level-3 boots is expected to cost 5.2 × 0.8 = 4.16 health.
        assertEquals(5.2F * 0.8F, take(p, level.damageSources().fall(), 10), E);
    }

    @Test
    void advancedThornsHitsBackOnItsRoll() {
        Player p = player(item(Items.DIAMOND_CHESTPLATE, ADVANCED_THORNS.get(), 3));
        // Level 3 fires on a roll of 0.6 and deals 5 to the zombie, leaving 15 of its 20. A second
        // player rolling 0.61 leaves that 15 unchanged.
        p.f_19796_ = new Rolls(0.6F);
        take(p, bite(), 5);
        assertEquals(15, zombie.getHealth(), E);
        Player q = player(item(Items.DIAMOND_CHESTPLATE, ADVANCED_THORNS.get(), 3));
        q.f_19796_ = new Rolls(0.61F);
        zombie.f_19802_ = 0;
        take(q, bite(), 5);
        assertEquals(15, zombie.getHealth(), E, "a roll against the player changes nothing");
    }

    @Test
    void supremeThornsAlwaysReturnsTheHitPlusFive() {
        Player p = player(item(Items.DIAMOND_CHESTPLATE, SUPREME_THORNS.get(), 3));
        float taken = take(p, bite(), 4);
        // The zombie loses what the player actually took after armour, plus 5, rather than the raw
        // 4.
        assertEquals(20 - taken - 5, zombie.getHealth(), E);
    }

    @Test
    void burningThornsSetsTheAttackerOnFire() {
        ItemStack chest = item(Items.DIAMOND_CHESTPLATE, BURNING_THORNS.get(), 2);
        Player p = player(chest);
        p.f_19796_ = new Rolls(0.3F);
        take(p, bite(), 5);
        // On a roll of 0.3, level-2 burning thorns deal 1 damage, give 80 fire ticks and cost the
        // chestplate 2 durability.
        assertEquals(19, zombie.getHealth(), E);
        assertEquals(80, zombie.getRemainingFireTicks());
        assertEquals(2, chest.getDamageValue());
    }

    @Test
    void freezingThornsFreezesTheAttacker() {
        Player p = player(item(Items.DIAMOND_CHESTPLATE, FREEZING_THORNS.get(), 2));
        p.f_19796_ = new Rolls(0.3F);
        take(p, bite(), 5);
        assertEquals(19, zombie.getHealth(), E);
        // The freezing kind puts the same 80 into m_146888_() that the burning kind gives in fire
        // ticks.
        assertEquals(80, zombie.m_146888_());
    }

    @Test
    void onlyTheFirstThornsKindFoundFires() {
        Player p = player(item(Items.DIAMOND_CHESTPLATE, SUPREME_THORNS.get(), 1,
                BURNING_THORNS.get(), 3));
        // A roll of 0.0 would trigger any chance-based kind, so a zombie that is not burning shows
        // that only supreme thorns, found first, ran.
        p.f_19796_ = new Rolls(0.0F);
        take(p, bite(), 4);
        assertFalse(zombie.isOnFire());
        Player q = player(item(Items.DIAMOND_CHESTPLATE, ADVANCED_THORNS.get(), 1,
                FREEZING_THORNS.get(), 3));
        q.f_19796_ = new Rolls(0.0F);
        zombie.f_19802_ = 0;
        take(q, bite(), 4);
        assertEquals(0, zombie.m_146888_());
        // Health below 20 shows that advanced thorns still ran, even though freezing thorns did
        // not.
        assertTrue(zombie.getHealth() < 20);
    }

    @Test
    void thornsDamageNeverTriggersThorns() {
        Player p = player(item(Items.DIAMOND_CHESTPLATE, SUPREME_THORNS.get(), 1));
        // The m_269374_ source names the zombie. Supreme thorns answers a bite without a roll, so
        // the zombie keeping its full 20 shows that this source is skipped.
        take(p, level.damageSources().m_269374_(zombie), 4);
        assertEquals(20, zombie.getHealth(), E);
    }
}
