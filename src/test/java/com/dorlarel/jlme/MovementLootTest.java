/*
 * Drives jumps, falls, kills, block breaking and kill experience through game calls and the Forge
 * event bus so the mod's handlers act, then checks heights, fall distances, drop counts and
 * experience. Most tests give mobs, and sometimes the player, top rolls through highest(), so each
 * drop count sits at its table's maximum. killAndCount attacks until the target dies, and
 * dropsNear and dropCount count and then discard nearby item entities, so drops never leak into a
 * later count in the shared level. One test rewrites jlme-common.toml and restores it in a finally
 * block, because every test reads that file.
 */
package com.dorlarel.jlme;

import static com.dorlarel.jlme.Scene.anvil;
import static com.dorlarel.jlme.Scene.book;
import static com.dorlarel.jlme.Scene.enchanted;
import static com.dorlarel.jlme.Scene.loader;
import static com.dorlarel.jlme.Scene.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlarel.jlme.Scene.Rolls;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jumps, falls, mob loot, ore drops and kill experience through the mod's registered handlers. */
class MovementLootTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() {
        Scene.start(dir);
    }

    /** Every roll gives its highest value: nextInt(n) is n - 1. */
    static Rolls highest() {
        return new Rolls(0.999, Integer.MAX_VALUE);
    }

    static Mob mob(EntityType<Mob> type, Entity near) {
        Mob m = type.create(loader.level);
        m.setPos(near.getX() + 1, near.getY(), near.getZ());
        // Top rolls on the mob fix its base drops at their maximum, such as 2 rotten flesh for a
        // zombie.
        m.f_19796_ = highest();
        loader.level.addFreshEntity(m);
        return m;
    }

    /** Kills the mob with the player's held weapon; returns the counts of the items dropped around it. */
    static Map<Item, Integer> killAndCount(Player killer, Mob target) {
        while (target.isAlive()) {
            // f_19802_ is zeroed before every swing. The loop stops only when the target dies, so
            // a weapon that never kills would keep the test running.
            target.f_19802_ = 0;
            killer.attack(target);
        }
        return dropsNear(target);
    }

    static Map<Item, Integer> dropsNear(Entity e) {
        Map<Item, Integer> counts = new java.util.HashMap<>();
        // The box is inflated by 2 on each side to catch drops that scatter. merge sums the counts
        // of stacks of the same item.
        for (ItemEntity item : loader.level.m_45976_(ItemEntity.class, e.getBoundingBox().inflate(2, 2, 2))) {
            counts.merge(item.getItem().getItem(), item.getItem().getCount(), Integer::sum);
            // Discarding counted drops keeps them out of the next count.
            item.discard();
        }
        return counts;
    }

    // ---- jump and fall

    @Test
    void lightWeightAndHighJumpBootsLiftTheJump() {
        Player p = player("jumper");
        p.setItemSlot(EquipmentSlot.FEET, enchanted(Items.DIAMOND_BOOTS,
                JlmeModEnchantments.LIGHT_WEIGHT.get(), 2, JlmeModEnchantments.HIGH_JUMP.get(), 1));
        p.setDeltaMovement(0.2, 0, -0.1);
        p.m_6135_();
        // desired height 0.3 × 2 + 1 = 1.6: 0.42 + sqrt(1.1 × 0.08); horizontal motion kept.
        assertEquals(0.42 + Math.sqrt(1.1f * 0.08), p.getDeltaMovement().y, 1e-6);
        // x and z are checked exactly, to show that the boost changes only the vertical motion.
        assertEquals(0.2, p.getDeltaMovement().x, 1e-9);
        assertEquals(-0.1, p.getDeltaMovement().z, 1e-9);
    }

    @Test
    void lightWeightOneAloneAddsNothingToTheJump() {
        Player p = player("light");
        p.setItemSlot(EquipmentSlot.FEET, enchanted(Items.DIAMOND_BOOTS, JlmeModEnchantments.LIGHT_WEIGHT.get(), 1));
        p.m_6135_();
        // An exact 0.42 shows that no bonus was added on top of the base jump.
        assertEquals(0.42, p.getDeltaMovement().y, 1e-9);
    }

    @Test
    void lightWeightBootsShortenTheFallThatHurts() {
        Player p = player("faller");
        p.setItemSlot(EquipmentSlot.FEET, enchanted(Items.DIAMOND_BOOTS, JlmeModEnchantments.LIGHT_WEIGHT.get(), 2));
        // 10 blocks, shortened by 2 × 2 to 6: 3 damage instead of 7.
        p.causeFallDamage(10, 1, p.m_269291_().fall());
        assertEquals(17, p.getHealth(), 1e-6);
        // Light Weight 2 and High Jump 1 turn an 8-block fall into 3: no damage.
        Player q = player("soft");
        q.setItemSlot(EquipmentSlot.FEET, enchanted(Items.DIAMOND_BOOTS,
                JlmeModEnchantments.LIGHT_WEIGHT.get(), 2, JlmeModEnchantments.HIGH_JUMP.get(), 1));
        // causeFallDamage returns false here because the shortened fall deals no damage.
        assertFalse(q.causeFallDamage(8, 1, q.m_269291_().fall()));
        assertEquals(20, q.getHealth(), 1e-6);
    }

    @Test
    void fallsOfThreeOrLessAreLeftAloneAndLongerOnesAreNotClamped() {
        Player p = player("edge");
        p.setItemSlot(EquipmentSlot.FEET, enchanted(Items.DIAMOND_BOOTS, JlmeModEnchantments.HIGH_JUMP.get(), 2));
        LivingFallEvent three = new LivingFallEvent(p, 3.0F, 1.0F);
        MinecraftForge.EVENT_BUS.post(three);
        // A fall of exactly 3 is left alone, while 4 with High Jump 2 is cut by 2, one per level.
        assertEquals(3.0F, three.getDistance());
        LivingFallEvent four = new LivingFallEvent(p, 4.0F, 1.0F);
        MinecraftForge.EVENT_BUS.post(four);
        assertEquals(2.0F, four.getDistance());
        LivingFallEvent pastZero = new LivingFallEvent(p, 3.5F, 1.0F);
        // The boots are swapped after the event is built but before it is posted, so the handler
        // sees Light Weight 3.
        p.setItemSlot(EquipmentSlot.FEET, enchanted(Items.DIAMOND_BOOTS, JlmeModEnchantments.LIGHT_WEIGHT.get(), 3));
        MinecraftForge.EVENT_BUS.post(pastZero);
        // 3.5 is over 3, so Light Weight 3 subtracts 2 × 3 = 6 and leaves -2.5 rather than
        // stopping at 0.
        assertEquals(-2.5F, pastZero.getDistance());
    }

    /** Lava Strider has no effect code: it goes on boots only, up to its configured level, and not while inactive. */
    @Test
    void lavaStriderGoesOnBootsOnlyUpToItsConfiguredLevel() throws IOException {
        Enchantment strider = JlmeModEnchantments.LAVA_STRIDER.get();
        Player p = player("strider");
        // A level-3 book on boots yields boots carrying exactly that one enchantment at 3.
        assertEquals(Map.of(strider, 3), EnchantmentHelper.m_44831_(anvil(p, new ItemStack(Items.DIAMOND_BOOTS), book(strider, 3)).getResult()));
        assertTrue(anvil(p, new ItemStack(Items.DIAMOND_SWORD), book(strider, 1)).getResult().isEmpty());
        Path file = loader.configDir.resolve("jlme-common.toml");
        String text = Files.readString(file);
        // Only the text from the Lava Strider header onward is edited, so replaceFirst changes
        // that section's Active and Max Level entries and not those of an earlier section.
        int section = text.indexOf("[\"Lava Strider\"]");
        try {
            Files.writeString(file, text.substring(0, section) + text.substring(section)
                    .replaceFirst("Active = true", "Active = false").replaceFirst("\"Max Level\" = 3", "\"Max Level\" = 2"));
            // loadConfigs rereads the files so the new values reach the enchantment.
            loader.loadConfigs();
            assertEquals(2, strider.m_6586_());
            assertFalse(strider.isAllowedOnBooks());
            assertTrue(anvil(p, new ItemStack(Items.DIAMOND_BOOTS), book(strider, 1)).getResult().isEmpty());
        } finally {
            // The original text and configs are restored whatever the assertions do, since other
            // tests rely on the same file.
            Files.writeString(file, text);
            loader.loadConfigs();
        }
    }

    // ---- loot

    @Test
    void advancedLootingRaisesThePlayersLooting() {
        Player p = player("looter");
        p.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SWORD, JlmeModEnchantments.ADVANCED_LOOTING.get(), 2));
        // Highest rolls: 2 rotten flesh plus the looting roll 0..7 at its top, 7.
        assertEquals(9, killAndCount(p, mob(EntityType.ZOMBIE, p)).get(Items.ROTTEN_FLESH));
    }

    @Test
    void luckyOddsHeldGivesLuckThatRaisesLooting() {
        Player p = player("lucky");
        p.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SWORD, JlmeModEnchantments.LUCKY_ODDS.get(), 2));
        while (p.f_19797_ % 9 != 8) p.tick();
        // Luck is absent on the tick where f_19797_ % 9 is 8 and present after the next tick.
        assertFalse(p.hasEffect(MobEffects.f_19621_));
        p.tick();
        MobEffectInstance luck = p.getEffect(MobEffects.f_19621_);
        assertNotNull(luck);
        // Level 2 gives amplifier 1, which is a luck attribute of 2, ambient and without visible
        // particles.
        assertEquals(1, luck.getAmplifier());
        assertTrue(luck.isAmbient());
        assertFalse(luck.isVisible());
        assertEquals(2.0, p.m_21133_(Attributes.f_22286_), 1e-9);
        // luck 2 × level 2 × 0.5 = +2 looting: 2 + 2 rotten flesh.
        assertEquals(4, killAndCount(p, mob(EntityType.ZOMBIE, p)).get(Items.ROTTEN_FLESH));
    }

    @Test
    void onlyAPlayersKillAndOnlyAPositiveBonusChangeLooting() {
        // A mob holding the sword gets no bonus: 2 rotten flesh only.
        Mob killer = mob(EntityType.SKELETON, player("witness"));
        killer.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SWORD, JlmeModEnchantments.ADVANCED_LOOTING.get(), 2));
        Mob zombie = mob(EntityType.ZOMBIE, killer);
        // The skeleton is the attacker of a single 100-point hit, so the kill belongs to a mob,
        // not to a player.
        zombie.m_6469_(zombie.m_269291_().m_269333_(killer), 100);
        assertEquals(2, dropsNear(zombie).get(Items.ROTTEN_FLESH));
        // Bad luck with Lucky Odds does not lower vanilla Looting I: 2 + 1.
        Player p = player("unlucky");
        p.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SWORD,
                JlmeModEnchantments.LUCKY_ODDS.get(), 1, Enchantments.f_44982_, 1));
        // Base luck of -4 would make a negative Lucky Odds bonus, yet the count stays at vanilla's
        // 2 + 1.
        p.getAttribute(Attributes.f_22286_).setBaseValue(-4);
        assertEquals(3, killAndCount(p, mob(EntityType.ZOMBIE, p)).get(Items.ROTTEN_FLESH));
    }

    @Test
    void butcherGrowsOnlyEdibleDrops() {
        Player p = player("butcher");
        p.f_19796_ = highest();
        p.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SWORD, JlmeModEnchantments.BUTCHER.get(), 1));
        Map<Item, Integer> drops = killAndCount(p, mob(EntityType.COW, p));
        // Highest rolls: 3 beef + 3 (Butcher I: 1..3), 2 leather unchanged.
        assertEquals(6, drops.get(Items.BEEF));
        assertEquals(2, drops.get(Items.LEATHER));
    }

    @Test
    void advancedButcherAppliesOnlyWithoutButcher() {
        Player p = player("advbutcher");
        p.f_19796_ = highest();
        p.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SWORD, JlmeModEnchantments.ADVANCED_BUTCHER.get(), 2));
        assertEquals(3 + 7, killAndCount(p, mob(EntityType.COW, p)).get(Items.BEEF));
        p.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SWORD,
                JlmeModEnchantments.ADVANCED_BUTCHER.get(), 2, JlmeModEnchantments.BUTCHER.get(), 1));
        assertEquals(3 + 3, killAndCount(p, mob(EntityType.COW, p)).get(Items.BEEF));
    }

    @Test
    void advancedFortuneSpawnsExtraOreDrops() {
        Player p = player("miner");
        p.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_PICKAXE, JlmeModEnchantments.ADVANCED_FORTUNE.get(), 3));
        BlockPos ore = BlockPos.containing(p.getX(), 60, 0);
        loader.level.setBlockAndUpdate(ore, Blocks.DIAMOND_ORE.defaultBlockState());
        BlockPos stone = new BlockPos(ore.getX(), ore.getY() + 1, ore.getZ());
        loader.level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        // Passing p as the breaker is what lets the drop logic see the held pickaxe and its
        // enchantment.
        assertTrue(loader.level.destroyBlock(ore, true, p));
        // The normal diamond and an extra 1 + (1 + 3).
        assertEquals(6, dropCount(ore, Items.DIAMOND));
        // Not an ore: the cobblestone alone.
        assertTrue(loader.level.destroyBlock(stone, true, p));
        // The ore's drops were discarded by the first dropCount, so the overlapping box around the
        // stone counts only the cobblestone.
        assertEquals(1, dropCount(stone, Items.COBBLESTONE));
    }

    static int dropCount(BlockPos pos, Item item) {
        int n = 0;
        for (ItemEntity e : loader.level.m_45976_(ItemEntity.class,
                new net.minecraft.world.phys.AABB(pos.getX() - 1, pos.getY() - 1, pos.getZ() - 1, pos.getX() + 2, pos.getY() + 2, pos.getZ() + 2))) {
            if (e.getItem().getItem() == item) n += e.getItem().getCount();
            e.discard();
        }
        return n;
    }

    // ---- experience

    @Test
    void adeptRaisesTheExperienceOfAKill() {
        Player p = player("adept");
        p.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SWORD, JlmeModEnchantments.ADEPT.get(), 2));
        // Only the experience from the kill is measured, since the player starts from none.
        killAndCount(p, mob(EntityType.ZOMBIE, p));
        // 5 × (1 + 0.5 × 2)
        assertEquals(10, p.totalExperience);
    }

    @Test
    void learningReplacesAdeptForWeakMobsAndRoundsUp() {
        Player p = player("learner");
        p.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SWORD,
                JlmeModEnchantments.ADEPT.get(), 2, JlmeModEnchantments.LEARNING.get(), 2));
        killAndCount(p, mob(EntityType.ZOMBIE, p));
        // 5 × (1 + 0.25 × 2) = 7.5 → 8, not Adept's 10.
        assertEquals((int) Math.ceil(5 * (1 + JLMEConfiguration.learning_increase * 2)), p.totalExperience);
        // The fixed 8 also fails if learning_increase moves away from the 0.25 worked out in the
        // comment above.
        assertEquals(8, p.totalExperience);
    }
}
