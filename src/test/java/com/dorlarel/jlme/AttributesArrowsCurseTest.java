/*
 * Checks worn-item attribute bonuses, bow shots and the Curse of Possession against the shared
 * Scene, whose loader and level all tests reuse once start() has run. Attribute tests equip stacks
 * built by Scene.enchanted and read the player's attribute values directly. Arrow tests fire
 * through BowItem.releaseUsing and pick out the entity the shot added to the level. Curse tests
 * tick players, call drop and spawn ItemEntity instances, then inspect the stack's owner tag and
 * where the stack ended up.
 */
package com.dorlarel.jlme;

import static com.dorlarel.jlme.Scene.enchanted;
import static com.dorlarel.jlme.Scene.loader;
import static com.dorlarel.jlme.Scene.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Worn items' attribute modifiers, bow shots and the Curse of Possession through the registered handlers. */
class AttributesArrowsCurseTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() {
        // Sets up Scene.loader and its level in the temp directory; player(), enchanted() and
        // loader.level below all rely on it.
        Scene.start(dir);
    }

    // ---- attributes

    @Test
    void wornEnchantmentsChangeHealthSpeedAndAttackSpeed() {
        Player p = player("wearer");
        // Each enchanted item sits in the slot its modifier applies to, so each bonus is added
        // through its own slot.
        p.setItemSlot(EquipmentSlot.CHEST, enchanted(Items.DIAMOND_CHESTPLATE, JlmeModEnchantments.VITALITY.get(), 2));
        p.setItemSlot(EquipmentSlot.LEGS, enchanted(Items.DIAMOND_LEGGINGS, JlmeModEnchantments.AGILITY.get(), 2));
        p.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SWORD, JlmeModEnchantments.SWIFTER_SLASHES.get(), 3));
        // Vitality: MULTIPLY_TOTAL Health × level on the 20 base.
        assertEquals(20 * (1 + JLMEConfiguration.vitality_health * 2), p.getMaxHealth(), 1e-4);
        // Agility 2: 0.1 + 0.01 × 2.
        assertEquals(0.12, p.m_21133_(Attributes.f_22279_), 1e-9);
        // Swifter Slashes III: 4 − 2.4 = 1.6, × (1 + 0.2 × 3) = 2.56.
        assertEquals(2.56, p.m_21133_(Attributes.f_22283_), 1e-6);
        // Taken off, the bonus goes.
        p.setItemSlot(EquipmentSlot.LEGS, ItemStack.EMPTY);
        // With the leggings removed the speed value drops back to the 0.1 base, so the modifier
        // follows the equipped stack rather than staying on the player.
        assertEquals(0.1, p.m_21133_(Attributes.f_22279_), 1e-9);
    }

    @Test
    void heavyWeightSlowsAttacksAndStacksWithSwifterSlashes() {
        Player p = player("heavy");
        p.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SWORD, JlmeModEnchantments.HEAVY_WEIGHT.get(), 2));
        // 1.6 × (1 − 0.2 × 2)
        assertEquals(0.96, p.m_21133_(Attributes.f_22283_), 1e-6);
        // Both enchantments on one sword add their fractions before the multiply: −0.4 + 0.2 =
        // −0.2 and 1.6 × 0.8 = 1.28, not 0.96 × 1.2 = 1.152.
        p.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SWORD,
                JlmeModEnchantments.HEAVY_WEIGHT.get(), 2, JlmeModEnchantments.SWIFTER_SLASHES.get(), 1));
        // 1.6 × (1 − 0.4 + 0.2)
        assertEquals(1.28, p.m_21133_(Attributes.f_22283_), 1e-6);
    }

    @Test
    void swifterTiersShareOneModifierSoTheSupremeOneWins() {
        Player p = player("tiers");
        // All three tiers on one sword; an exact 2.08 shows that only the supreme tier's amount
        // was applied.
        p.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SWORD, JlmeModEnchantments.SWIFTER_SLASHES.get(), 3,
                JlmeModEnchantments.ADVANCED_SWIFTER_SLASHES.get(), 2, JlmeModEnchantments.SUPREME_SWIFTER_SLASHES.get(), 1));
        // Only supreme's 0.2 + 0.1 × 1: 1.6 × 1.3.
        assertEquals(1.6 * (1 + JLMEConfiguration.supreme_ss_base + JLMEConfiguration.supreme_ss_speed), p.m_21133_(Attributes.f_22283_), 1e-6);
        // The literal pins the current config values: supreme_ss_base 0.2 plus supreme_ss_speed
        // 0.1 gives 1.6 × 1.3 = 2.08.
        assertEquals(2.08, p.m_21133_(Attributes.f_22283_), 1e-6);
    }

    @Test
    void modifiersCountOnlyInTheirOwnSlot() {
        Player p = player("slots");
        // Leggings with Vitality, a sword with Agility, and a sword with Swifter Slashes held in the off hand.
        p.setItemSlot(EquipmentSlot.LEGS, enchanted(Items.DIAMOND_LEGGINGS, JlmeModEnchantments.VITALITY.get(), 2));
        p.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SWORD, JlmeModEnchantments.AGILITY.get(), 2));
        p.setItemSlot(EquipmentSlot.OFFHAND, enchanted(Items.DIAMOND_SWORD, JlmeModEnchantments.SWIFTER_SLASHES.get(), 3));
        // Every item is in a slot its modifier does not count for, so health stays at 20, the
        // f_22279_ value at 0.1 and the f_22283_ value at 1.6.
        assertEquals(20, p.getMaxHealth(), 1e-9);
        assertEquals(0.1, p.m_21133_(Attributes.f_22279_), 1e-9);
        assertEquals(1.6, p.m_21133_(Attributes.f_22283_), 1e-6);
    }

    // ---- arrows

    static Arrow shoot(Player p, ItemStack bow) {
        // The bow goes into the main hand and is then released with 72000 − 20 ticks left, i.e. 20
        // ticks of drawing, a full draw for a vanilla bow.
        p.setItemSlot(EquipmentSlot.MAINHAND, bow);
        // The snapshot must be taken before the shot: the arrow is found as the first entity
        // missing from it, and orElseThrow fails the test if the shot added nothing.
        List<Entity> before = loader.level.getEntities();
        ((BowItem) Items.BOW).releaseUsing(bow, loader.level, p, 72000 - 20);
        return (Arrow) loader.level.getEntities().stream().filter(e -> !before.contains(e)).findFirst().orElseThrow();
    }

    @Test
    void rangeBowShootsFasterArrows() {
        Player p = player("archer");
        Arrow plain = shoot(p, new ItemStack(Items.BOW));
        // A plain full-draw shot moves 3 per tick along z, the baseline the Range result is
        // compared with.
        assertEquals(3.0, plain.getDeltaMovement().z, 1e-6);
        Arrow ranged = shoot(p, enchanted(Items.BOW, JlmeModEnchantments.RANGE.get(), 1));
        // Range Boost 2: full draw 3 → 6, same direction.
        assertEquals(3.0 * JLMEConfiguration.range_boost, ranged.getDeltaMovement().z, 1e-6);
        assertEquals(0.0, ranged.getDeltaMovement().x, 1e-6);
        // Range changes only the speed; the value read by m_36789_ stays at the arrow's default
        // 2.0.
        assertEquals(2.0, ranged.m_36789_(), 1e-9);
        // The same arrow read back with its chunk, or joining the client's level, keeps that speed.
        for (Level level : List.of(loader.level, new Level(true))) {
            Arrow again = EntityType.ARROW.create(level);
            again.setOwner(p);
            again.setDeltaMovement(ranged.getDeltaMovement());
            if (level.isClientSide()) level.addFreshEntity(again); else level.addEntityFromDisk(again);
            assertEquals(3.0 * JLMEConfiguration.range_boost, again.getDeltaMovement().z, 1e-6);
        }
    }

    @Test
    void advancedPowerAddsToTheArrowsBaseDamage() {
        Player p = player("power");
        // 2 + Power I's 1 + 3 + 0.6 × 2
        Arrow arrow = shoot(p, enchanted(Items.BOW, Enchantments.f_44988_, 1, JlmeModEnchantments.ADVANCED_POWER.get(), 2));
        // Advanced Power II adds 3 + 0.6 × 2 = 4.2 on top of the 2 base and Power I's 1, 7.2 in
        // all, while the speed stays 3.
        assertEquals(2.0 + 1.0 + 4.2, arrow.m_36789_(), 1e-6);
        assertEquals(3.0, arrow.getDeltaMovement().z, 1e-6);
        // An arrow with no living owner is left alone.
        Arrow stray = EntityType.ARROW.create(loader.level);
        stray.setDeltaMovement(0, 0, 1);
        loader.level.addFreshEntity(stray);
        // Both the default 2.0 and the speed of 1 set by hand survive adding the ownerless arrow.
        assertEquals(2.0, stray.m_36789_(), 1e-9);
        assertEquals(1.0, stray.getDeltaMovement().z, 1e-9);
    }

    // ---- Curse of Possession

    static ItemStack cursedSword() {
        // Each call makes a new stack with no owner tag, so every test sets or earns ownership
        // itself.
        return enchanted(Items.DIAMOND_SWORD, JlmeModEnchantments.CURSE_OF_POSSESSION.get(), 1);
    }

    static void tickUntilOwnerCheck(Player p) {
        // The do-while ticks at least once and then keeps ticking until f_19797_ is a multiple of
        // 9, the tick on which the owner check runs; a counter already at 9 still ticks on to 18.
        do p.tick(); while (p.f_19797_ % 9 != 0);
    }

    @Test
    void carrierBecomesOwnerAndIsNeverReplaced() {
        Player steve = player("Steve");
        ItemStack sword = cursedSword();
        steve.getInventory().setItem(5, sword);
        ItemStack plain = new ItemStack(Items.DIAMOND_SWORD);
        steve.getInventory().setItem(6, plain);
        tickUntilOwnerCheck(steve);
        // Only the cursed stack gets the carrier's name; the plain sword carried alongside it gets
        // no owner.
        assertEquals("Steve", sword.getTag().getString("owner"));
        assertEquals("", plain.m_41784_().getString("owner"));
        Player alex = player("Alex");
        steve.getInventory().setItem(5, ItemStack.EMPTY);
        alex.getInventory().setItem(5, sword);
        tickUntilOwnerCheck(alex);
        // Steve empties the slot and Alex carries the same stack through a check, yet the owner
        // stays Steve: once written, the owner is not overwritten.
        assertEquals("Steve", sword.getTag().getString("owner"));
    }

    @Test
    void tossedCursedItemComesBack() {
        Player steve = player("Steve");
        steve.setItemSlot(EquipmentSlot.MAINHAND, cursedSword());
        // drop(true) returns false and the sword stays in hand with count 1, and no item entity
        // lies within 3 blocks, so nothing was thrown.
        assertFalse(steve.drop(true));
        assertTrue(steve.getMainHandItem().is(Items.DIAMOND_SWORD));
        assertEquals(1, steve.getMainHandItem().getCount());
        assertTrue(loader.level.m_45976_(ItemEntity.class, steve.getBoundingBox().inflate(3, 3, 3)).isEmpty());
        // A plain sword is thrown.
        steve.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SWORD));
        assertTrue(steve.drop(true));
        assertTrue(steve.getMainHandItem().isEmpty());
    }

    @Test
    void tossFromAnotherSlotGoesBackIntoTheInventory() {
        Player steve = player("Steve");
        ItemStack held = new ItemStack(Items.BOW);
        steve.setItemSlot(EquipmentSlot.MAINHAND, held);
        // Dropping a cursed stack other than the held one returns null and puts it back into the
        // inventory, leaving the held bow as the same instance.
        assertSame(null, steve.drop(cursedSword(), true));
        assertSame(held, steve.getMainHandItem());
        boolean found = false;
        // Scans every slot up to m_6643_, because which free slot takes the stack is not fixed.
        for (int i = 0; i < steve.getInventory().m_6643_(); i++) {
            found |= steve.getInventory().m_8020_(i).getEnchantmentLevel(JlmeModEnchantments.CURSE_OF_POSSESSION.get()) > 0;
        }
        assertTrue(found);
    }

    @Test
    void someoneElsePickingItUpDestroysIt() {
        Player alex = player("Alex");
        ItemStack sword = cursedSword();
        sword.getOrCreateTag().putString("owner", "Steve");
        ItemEntity lying = new ItemEntity(loader.level, alex.getX(), alex.getY(), alex.getZ(), sword);
        loader.level.addFreshEntity(lying);
        // The owner tag names Steve, so Alex's tick, with the item at his feet, empties the stack
        // instead of adding it to his inventory.
        alex.tick();
        assertTrue(sword.isEmpty());
        assertTrue(alex.getInventory().items.stream().allMatch(ItemStack::isEmpty));
        // The emptied item entity is removed on its own next tick.
        lying.tick();
        assertTrue(lying.isRemoved());
    }

    @Test
    void theOwnerAndAnyoneForAnUnownedItemPickItUp() {
        Player steve = player("Steve");
        ItemStack owned = cursedSword();
        owned.getOrCreateTag().putString("owner", "Steve");
        ItemEntity lying = new ItemEntity(loader.level, steve.getX(), steve.getY(), steve.getZ(), owned);
        loader.level.addFreshEntity(lying);
        steve.tick();
        assertTrue(lying.isRemoved());
        assertTrue(steve.getInventory().items.stream().anyMatch(s -> s.getEnchantmentLevel(JlmeModEnchantments.CURSE_OF_POSSESSION.get()) > 0));
        Player alex = player("Alex");
        ItemStack unowned = cursedSword();
        ItemEntity free = new ItemEntity(loader.level, alex.getX(), alex.getY(), alex.getZ(), unowned);
        loader.level.addFreshEntity(free);
        alex.tick();
        assertTrue(free.isRemoved());
        // A fresh player's first pickup is expected in slot 0; not being EMPTY and not being empty
        // both show a real stack arrived.
        assertNotSame(ItemStack.EMPTY, alex.getInventory().items.get(0));
        assertFalse(alex.getInventory().items.get(0).isEmpty());
    }
}
