/*
 * Combat checks run against a new ServerLevel per test, with world() also measuring the attack
 * value of a plain diamond sword as base, from which every expected damage is built. Attackers
 * come from player(), which stands the player on the ground, adds it to the level and gives it a
 * Rolls of 0.99 so chance effects stay off unless a test lowers the roll. Targets come from mob(),
 * placed one block along x, and hit() returns health lost. Tests that need a chance value changed
 * rewrite the common TOML through setConfig and restore it in finally.
 */
package com.dorlarel.jlme;

import static com.dorlarel.jlme.Scene.loader;
import static com.dorlarel.jlme.init.JlmeModEnchantments.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlarel.jlme.Scene.Rolls;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Attack-side jobs: a player armed with an enchanted weapon hits a mob, through the registered handlers. */
class CombatTest {
    @TempDir
    static Path dir;
    ServerLevel level;
    /** The damage of a plain diamond sword hit. */
    float base;

    @BeforeAll
    static void start() {
        Scene.start(dir);
    }

    @BeforeEach
    void world() {
        level = new ServerLevel();
        Player probe = new Player(level, "probe");
        probe.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SWORD));
        // The probe holds only the sword, so base includes the sword's attack bonus; the probe is
        // never added to the level.
        base = (float) probe.m_21133_(Attributes.f_22281_);
    }

    static ItemStack item(Item item, Object... enchantments) {
        // The varargs alternate enchantment and level, as in (ENVENOMED.get(), 1, LIFESTEAL.get(),
        // 1).
        return Scene.enchanted(item, enchantments);
    }

    Player player(ItemStack weapon) {
        Player p = new Player(level, "Steve");
        p.setOnGround(true);
        level.addFreshEntity(p);
        p.setItemSlot(EquipmentSlot.MAINHAND, weapon);
        // A roll of 0.99 keeps the chance-gated effects tested here from firing unless a test sets
        // a lower one.
        p.f_19796_ = new Rolls(0.99F);
        return p;
    }

    Player sword(Object... enchantments) {
        return player(item(Items.DIAMOND_SWORD, enchantments));
    }

    Mob zombie() {
        return mob(EntityType.ZOMBIE);
    }

    Mob mob(EntityType<Mob> type) {
        Mob m = type.create(level);
        // One block along x, close enough for the player's melee hit and for Cleaving's reach
        // check.
        m.setPos(1, 0, 0);
        level.addFreshEntity(m);
        return m;
    }

    /** The health the target lost to one melee hit. */
    static float hit(Player p, LivingEntity target) {
        float before = target.getHealth();
        p.attack(target);
        return before - target.getHealth();
    }

    static final float E = 1.0E-4F;

    @Test
    void sharpnessTiersAddFlatDamage() {
        assertEquals(base + 3.0F, hit(sword(advanced_sharpness, 2), zombie()), E);
        assertEquals(base + 12.0F, hit(sword(supreme_sharpness, 5), zombie()), E);
    }

    @Test
    void smiteTiersHitUndeadOnly() {
        Player p = sword(advanced_smite, 2);
        assertEquals(base + 10.0F, hit(p, zombie()), E);
        // The cow takes only base, so the advanced smite bonus applies to undead only.
        assertEquals(base, hit(p, mob(EntityType.COW)), E);
        assertEquals(base + 10.0F, hit(sword(supreme_smite, 1), mob(EntityType.SKELETON)), E);
    }

    @Test
    void baneTiersHitArthropodsOnly() {
        Player p = sword(advanced_bane_of_arthropods, 1);
        Mob spider = mob(EntityType.SPIDER);
        assertEquals(base + 5.0F, hit(p, spider), E);
        assertEquals(3, spider.getEffect(MobEffects.f_19597_).getAmplifier(), "the hit spider gets Slowness IV");
        Mob zombie = zombie();
        assertEquals(base, hit(p, zombie), E);
        assertNull(zombie.getEffect(MobEffects.f_19597_));
        // Uses the 100-health spider, since base + 10 would otherwise be cut off by the spider's
        // own health.
        assertEquals(base + 10.0F, hit(sword(supreme_bane_of_arthropods, 1), tough(EntityType.SPIDER)), E);
    }

    @Test
    void harvesterGrowsWithTheHarvestCounter() {
        ItemStack axe = item(Items.DIAMOND_SWORD, HARVESTER.get(), 1);
        axe.getOrCreateTag().putShort("harvest", (short) 5);
        // A harvest counter of 5 adds 2.5 at Harvester I.
        assertEquals(base + 2.5F, hit(player(axe), zombie()), E);
    }

    @Test
    void lifestealHealsTheAttackerPerLevel() {
        Player p = sword(LIFESTEAL.get(), 2);
        p.setHealth(5);
        float dealt = hit(p, zombie());
        // Healing is 20% of the damage dealt at level 2, added to the 5 health set before the hit.
        assertEquals(5 + dealt * 0.2F, p.getHealth(), E);
    }

    @Test
    void envenomedPoisonsAndWithers() {
        Mob zombie = zombie();
        hit(sword(ENVENOMED.get(), 2), zombie);
        for (var effect : new net.minecraft.world.effect.MobEffect[] {MobEffects.f_19614_, MobEffects.f_19615_}) {
            MobEffectInstance e = zombie.getEffect(effect);
            assertNotNull(e);
            // Level 2 gives amplifier 1 for both effects, lasting 60 ticks.
            assertEquals(1, e.getAmplifier());
            assertEquals(60, e.getDuration());
        }
    }

    @Test
    void purgeStripsABeneficialEffectAndAddsDamage() {
        Player p = sword(PURGE.get(), 3);
        // 0.29 passes and the next test's 0.31 fails, bracketing Purge III's threshold between
        // them.
        p.f_19796_ = new Rolls(0.29F);
        Mob zombie = zombie();
        zombie.addEffect(new MobEffectInstance(MobEffects.f_19621_, 200, 0));
        assertEquals(base + 1.5F, hit(p, zombie), E);
        assertFalse(zombie.hasEffect(MobEffects.f_19621_));
    }

    @Test
    void purgeRollAgainstThePlayerChangesNothing() {
        Player p = sword(PURGE.get(), 3);
        p.f_19796_ = new Rolls(0.31F);
        Mob zombie = zombie();
        zombie.addEffect(new MobEffectInstance(MobEffects.f_19621_, 200, 0));
        assertEquals(base, hit(p, zombie), E);
        assertTrue(zombie.hasEffect(MobEffects.f_19621_));
    }

    @Test
    void viperHitsPoisonedAndWitheredTargets() {
        Player p = sword(VIPER.get(), 2);
        Mob zombie = zombie();
        zombie.addEffect(new MobEffectInstance(MobEffects.f_19614_, 200, 0));
        zombie.addEffect(new MobEffectInstance(MobEffects.f_19615_, 200, 0));
        // Viper II adds 3.75 against poison and 2.5 against wither; both effects together give
        // 6.25.
        assertEquals(base + 6.25F, hit(p, zombie), E);
        assertEquals(base, hit(p, zombie()), E);
    }

    @Test
    void ashDestroyerHitsBurningTargetsWithoutFireResistance() {
        Player p = sword(ASH_DESTROYER.get(), 2);
        Mob zombie = zombie();
        zombie.setSecondsOnFire(5);
        // Ash Destroyer II multiplies a burning target's damage by 1.4; fire resistance on the
        // second target cancels it.
        assertEquals(base * 1.4F, hit(p, zombie), E);
        Mob resistant = zombie();
        resistant.setSecondsOnFire(5);
        resistant.addEffect(new MobEffectInstance(MobEffects.f_19607_, 200, 0));
        assertEquals(base, hit(p, resistant), E);
    }

    @Test
    void giantSlayerScalesWithMaxHealthUpToItsCap() {
        Mob big = zombie();
        big.getAttribute(Attributes.f_22276_).setBaseValue(40);
        big.setHealth(40);
        // 3% of 40 max health is 1.2; against 1000 max health 3% would be 30, capped at 10.
        assertEquals(base + 1.2F, hit(sword(GIANT_SLAYER.get(), 2), big), E);
        Mob huge = zombie();
        huge.getAttribute(Attributes.f_22276_).setBaseValue(1000);
        huge.setHealth(1000);
        assertEquals(base + 10.0F, hit(sword(GIANT_SLAYER.get(), 2), huge), E);
    }

    @Test
    void executionerScalesWithMissingHealth() {
        Player p = sword(EXECUTIONER.get(), 2);
        Mob big = zombie();
        big.getAttribute(Attributes.f_22276_).setBaseValue(40);
        big.setHealth(30);
        // 10 of 40 health is missing; at 15% per that missing health Executioner II adds 1.5.
        assertEquals(base + 1.5F, hit(p, big), E);
        assertEquals(base, hit(p, zombie()), E, "a full-health target adds nothing");
    }

    /** A player falling hits a vanilla critical (x1.5). */
    static void falling(Player p) {
        p.setOnGround(false);
        p.f_19789_ = 1.0F;
    }

    /** A zombie with 100 health, for hits above 20. */
    Mob tough() {
        return tough(EntityType.ZOMBIE);
    }

    Mob tough(EntityType<Mob> type) {
        Mob m = mob(type);
        m.getAttribute(Attributes.f_22276_).setBaseValue(100);
        m.setHealth(100);
        return m;
    }

    @Test
    void criticalStrikeMultipliesCriticalHits() {
        Player p = sword(CRITICAL_STRIKE.get(), 2);
        // Roll 0.2 passes and 0.21 fails; a passing roll doubles the falling hit's 1.5 crit to 3 ×
        // base, hence the tough target.
        p.f_19796_ = new Rolls(0.2F);
        falling(p);
        int sounds = level.playedSounds.size();
        assertEquals(base * 1.5F * 2.0F, hit(p, tough()), E);
        assertTrue(level.playedSounds.size() > sounds, "the crit sound plays");
        p.setOnGround(true);
        p.f_19789_ = 0;
        assertEquals(base, hit(p, tough()), E, "a hit that is not critical never rolls");
        falling(p);
        p.f_19796_ = new Rolls(0.21F);
        assertEquals(base * 1.5F, hit(p, tough()), E, "a roll against the player changes nothing");
    }

    @Test
    void luckyOddsForcesCriticalsAndRaisesTheirModifier() {
        Player p = sword(lucky_odds, 2);
        p.getAttribute(Attributes.f_22286_).setBaseValue(4);
        // 0.07 is under both the 8% and the 16% checks, giving 1.8 × base on the ground.
        p.f_19796_ = new Rolls(0.07F);
        assertEquals(base * 1.8F, hit(p, tough()), E, "forced crit at 8%, then +0.8 at 16%");
        // 0.1 misses the forced crit but passes the 16% check, so the falling crit of 1.5 becomes
        // 2.3.
        p.f_19796_ = new Rolls(0.1F);
        falling(p);
        assertEquals(base * 2.3F, hit(p, tough()), E, "a vanilla crit gains +0.8");
        p.f_19796_ = new Rolls(0.5F);
        assertEquals(base * 1.5F, hit(p, tough()), E, "rolls against the player change nothing");
    }

    @Test
    void doubleEdgeDealsMoreAndRecoils() {
        Player p = sword(DOUBLE_EDGE.get(), 1);
        assertEquals(base * 1.25F, hit(p, zombie()), E);
        assertEquals(20 - base * 1.25F * 0.5F, p.getHealth(), E);
    }

    @Test
    void cripplingEdgeSlowsAndWeakens() {
        Mob zombie = zombie();
        hit(sword(crippling_edge, 2), zombie);
        // Crippling Edge II sets both effects for 120 ticks.
        assertEquals(120, zombie.getEffect(MobEffects.f_19597_).getDuration());
        assertEquals(120, zombie.getEffect(MobEffects.f_19613_).getDuration());
    }

    @Test
    void mercifulHitsSlowedAndWeakenedTargets() {
        Mob zombie = zombie();
        zombie.addEffect(new MobEffectInstance(MobEffects.f_19597_, 200, 0));
        assertEquals(base + 2.0F, hit(sword(merciful, 2), zombie), E);
    }

    @Test
    void coldAspectTiersFreezeAndOnlyTheFirstTierCounts() {
        Mob a = zombie(), b = zombie(), c = zombie(), d = zombie();
        hit(sword(cold_aspect, 2), a);
        hit(sword(advanced_cold_aspect, 2), b);
        hit(sword(supreme_cold_aspect, 2), c);
        hit(sword(cold_aspect, 1, supreme_cold_aspect, 2), d);
        assertEquals(80, a.m_146888_());
        assertEquals(160, b.m_146888_());
        assertEquals(240, c.m_146888_());
        assertEquals(40, d.m_146888_());
    }

    @Test
    void iceBreakerHitsFrozenTargets() {
        Player p = sword(ice_breaker, 2);
        Mob chilly = zombie();
        chilly.m_146917_(50);
        // 50 ticks set by m_146917_ count as freezing, adding 2 at level 2; 200 ticks count as
        // frozen and multiply that sum by 1.2.
        assertEquals(base + 2.0F, hit(p, chilly), E);
        Mob frozen = zombie();
        frozen.m_146917_(200);
        assertEquals((base + 2.0F) * 1.2F, hit(p, frozen), E);
    }

    @Test
    void brutalHitsWearsEveryArmourPiece() {
        Mob zombie = zombie();
        ItemStack chest = new ItemStack(Items.DIAMOND_CHESTPLATE);
        zombie.setItemSlot(EquipmentSlot.CHEST, chest);
        hit(sword(brutal_hits, 2), zombie);
        // Brutal Hits II takes 10 durability from the worn chestplate.
        assertEquals(10, chest.getDamageValue());
    }

    @Test
    void cleavingHitsBystandersInReach() {
        Player p = sword(CLEAVING.get(), 2);
        Mob target = zombie();
        Mob bystander = zombie();
        bystander.setPos(1, 0, 1);
        Mob farAway = zombie();
        farAway.setPos(10, 0, 10);
        float dealt = hit(p, target);
        // The bystander at (1, 0, 1) takes 75% of the target's damage; the one at (10, 0, 10) is
        // out of reach and stays at 20.
        assertEquals(20 - dealt * 0.75F, bystander.getHealth(), E);
        assertEquals(20, farAway.getHealth(), E);
    }

    /** A zombie wearing a chestplate (8 armour) with Protection IV on it. */
    Mob armoured(EntityType<Mob> type) {
        Mob zombie = mob(type);
        zombie.setItemSlot(EquipmentSlot.CHEST, item(Items.DIAMOND_CHESTPLATE, Enchantments.f_44965_, 4));
        return zombie;
    }

    @Test
    void piercingEnchantmentsRestoreMitigatedDamage() {
        // The test models armour 8 as taking 8/25 of the hit and Protection IV as taking 4/25 of
        // what remains.
        float armour = base * 8 / 25F, afterArmour = base - armour;
        float magic = afterArmour * 4 / 25F, landed = afterArmour - magic;
        assertEquals(landed, hit(sword(), armoured(EntityType.ZOMBIE)), E);
        // Piercing Capabilities II restores half of both shares, Armor Piercing II half the armour
        // share and Magic Piercing II a quarter of the magic share.
        assertEquals(landed + (armour + magic) * 0.5F,
                hit(sword(PIERCING_CAPABILITIES.get(), 2), armoured(EntityType.ZOMBIE)), E);
        assertEquals(landed + armour * 0.5F,
                hit(sword(ARMOR_PIERCING.get(), 2), armoured(EntityType.ZOMBIE)), E);
        assertEquals(landed + magic * 0.25F,
                hit(sword(MAGIC_PIERCING.get(), 2), armoured(EntityType.ZOMBIE)), E);
    }

    @Test
    void arrowPiercingRestoresDamageOfArrowsOnly() {
        Player archer = player(item(Items.BOW, ARROW_PIERCING.get(), 2));
        Arrow arrow = EntityType.ARROW.create(level);
        Mob zombie = armoured(EntityType.ZOMBIE);
        zombie.hurt(level.damageSources().arrow(arrow, archer), 10);
        // 10 damage: 6.8 after armour, 5.712 landed; half the 4.288 lost comes back, so the zombie
        // ends at 20 − 7.856 = 12.144.
        float afterArmour = 10 * 17 / 25F, landed = afterArmour * 21 / 25F;
        assertEquals(20 - (landed + (10 - landed) * 0.5F), zombie.getHealth(), E);
    }

    @Test
    void meleeOnlyJobsIgnoreOtherAttacks() {
        Player p = sword(ENVENOMED.get(), 1, advanced_cold_aspect, 1,
                PIERCING_CAPABILITIES.get(), 2);
        Mob zombie = armoured(EntityType.ZOMBIE);
        // An arrow from a player holding these melee enchantments applies none of them: no poison,
        // no freeze, and only the plain mitigated 5.712.
        zombie.hurt(level.damageSources().arrow(EntityType.ARROW.create(level), p), 10);
        assertNull(zombie.getEffect(MobEffects.f_19614_));
        assertEquals(0, zombie.m_146888_());
        float afterArmour = 10 * 17 / 25F, landed = afterArmour * 21 / 25F;
        assertEquals(20 - landed, zombie.getHealth(), E);
    }

    @Test
    void cancelledAttackChangesNothing() {
        Player p = sword(ENVENOMED.get(), 1, LIFESTEAL.get(), 1,
                DOUBLE_EDGE.get(), 1);
        p.setHealth(10);
        Player defender = sword(PARRY.get(), 10);
        // A roll of 0 with Parry X cancels the attack, so none of the attacker's on-hit effects
        // run and its health stays at 10.
        defender.f_19796_ = new Rolls(0.0F);
        assertEquals(0, hit(p, defender), E);
        assertNull(defender.getEffect(MobEffects.f_19614_));
        assertEquals(10, p.getHealth(), E);
    }

    /** Writes a value into the common config file and reloads it, as a server owner would. */
    static void setConfig(String section, String key, String value) throws Exception {
        Path file = loader.configDir.resolve("jlme-common.toml");
        String text = Files.readString(file);
        // Takes whichever header form exists, bare or quoted, since indexOf returns −1 for the
        // missing form; if neither exists, substring throws.
        int at = Math.max(text.indexOf("[" + section + "]"), text.indexOf("[\"" + section + "\"]"));
        // The multiline pattern matches only the first line for that key after the header, quoted
        // or not, and group 1 keeps its indent and " = ", so "    Chance = 0.02" becomes "
        // Chance = 0.0".
        text = text.substring(0, at) + text.substring(at).replaceFirst("(?m)^(\\s*\"?" + key + "\"? = ).*$", "$1" + value);
        Files.writeString(file, text);
        loader.loadConfigs();
    }

    @Test
    void swifterSlashesAndLethalCadenceResetTheHurtTimer() throws Exception {
        Mob zombie = zombie();
        Player p = sword(SWIFTER_SLASHES.get(), 1);
        float first = hit(p, zombie);
        setConfig("Swifter Slashes", "Chance", "0.0");
        try {
            // The first hit started the zombie's hurt timer; with the chance at 0 a second hit
            // lands nothing.
            assertEquals(0, hit(p, zombie), E, "the hurt timer stops a second hit");
            setConfig("Swifter Slashes", "Chance", "1.0");
            // With the chance at 1 the timer is reset and the full first damage lands again.
            assertEquals(first, hit(p, zombie), E);
        } finally {
            // finally writes 0.02 back so later tests see the usual chance.
            setConfig("Swifter Slashes", "Chance", "0.02");
        }
        Player q = sword(LETHAL_CADENCE.get(), 1);
        Mob burning = zombie();
        // This first hit starts the hurt timer on a zombie that is not yet burning.
        hit(q, burning);
        setConfig("Lethal Cadence", "Chance", "1.0");
        try {
            assertEquals(0, hit(q, burning), E, "only burning targets");
            burning.setSecondsOnFire(5);
            // Once the zombie burns, the reset applies and the hit lands the same damage as a
            // plain first hit.
            assertEquals(first, hit(q, burning), E);
        } finally {
            setConfig("Lethal Cadence", "Chance", "0.4");
        }
    }
}
