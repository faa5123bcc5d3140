/*
 * Starts the scene with no extra mod ids and checks that each compat path stays off. The anvil
 * refuses the Spartan, Cold Sweat and RLCombat enchantments, the upgrade tables leave their tiers
 * out, Cold Sweat gets no modifier, armour wear falls on every worn piece, and Evasive dodges with
 * no Talents cooldown or packet. Scene.start runs once before any test, and every test shares its
 * level, which it ticks through loader. Each test builds its own players, mobs and stacks through
 * Scene's helpers.
 */
package com.dorlarel.jlme;

import static com.dorlarel.jlme.Scene.anvil;
import static com.dorlarel.jlme.Scene.book;
import static com.dorlarel.jlme.Scene.enchanted;
import static com.dorlarel.jlme.Scene.loader;
import static com.dorlarel.jlme.Scene.serverPlayer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlarel.jlme.Scene.Rolls;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.init.JlmeUpgrades;
import com.momosoftworks.coldsweat.api.util.Temperature;
import com.oblivioussp.spartanweaponry.item.ThrowingWeaponItem;
import com.rlcombat.util.ItemDamageType;
import com.rlcombat.util.RLCombatDamageTypes;
import com.seniors.talents.network.ServerNetworking;
import com.seniors.talents.registry.RegistryCommonEvents;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** None of the other mods loaded: none of their paths runs. */
class CompatAbsentTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() {
        // Passing only the directory leaves every compat check false for the whole class;
        // CompatLoadedTest passes spartanweaponry, cold_sweat, firstaid, rlcombat and talents
        // instead.
        Scene.start(dir);
    }

    /** The anvil's result of putting a book of the enchantment on a fresh stack of the item. */
    static ItemStack bookOn(Item item, Enchantment enchantment) {
        // Applies a level-1 book to an unenchanted stack in the anvil of a player named smith; an
        // empty result means the anvil refused the pairing, and that is how the tests below read
        // "cannot be applied".
        return anvil(serverPlayer("smith"), new ItemStack(item), book(enchantment, 1)).getResult();
    }

    @Test
    void spartanTiersRefuseThrowingWeaponsAndRazorsEdgeIsNeverTouched() {
        // The Spartan item class can be built on its own, so the anvil gets a real throwing weapon
        // to refuse the tiers on.
        Item javelin = new ThrowingWeaponItem(new Item.Properties().durability(200), 4.0F);
        assertTrue(bookOn(javelin, JlmeModEnchantments.advanced_razor_edge).isEmpty());
        assertTrue(bookOn(javelin, JlmeModEnchantments.supreme_razor_edge).isEmpty());
        // The advanced tier still reports itself incompatible with Enchantments.f_44977_, and the
        // next check shows that no upgrade chain includes it.
        assertFalse(JlmeModEnchantments.advanced_razor_edge.isCompatibleWith(net.minecraft.world.item.enchantment.Enchantments.f_44977_));
        assertFalse(JlmeUpgrades.isAnUpgrade(JlmeModEnchantments.advanced_razor_edge));
        // The Spartan enchantment itself is not in the Forge registry.
        assertFalse(ForgeRegistries.ENCHANTMENTS.containsKey(new ResourceLocation("spartanweaponry", "razors_edge")));
    }

    @Test
    void coldSweatAbsentHeatingNeitherEnchantsNorWarms() {
        assertTrue(bookOn(Items.DIAMOND_HELMET, JlmeModEnchantments.HEATING.get()).isEmpty());
        ServerPlayer player = serverPlayer("cold");
        player.setItemSlot(EquipmentSlot.HEAD, enchanted(Items.DIAMOND_HELMET, JlmeModEnchantments.HEATING.get(), 2));
        // Twenty ticks give the armour handling a chance to run; the check is that no
        // JlmeTemperatureModifier was added to the WORLD trait.
        loader.tick(20);
        assertFalse(Temperature.hasModifier(player, Temperature.Trait.WORLD, com.dorlarel.jlme.init.JlmeTemperatureModifier.class));
    }

    @Test
    void firstAidAbsentArmourEnchantmentsCountOverAllWornArmour() {
        // Precondition: the configuration flag reads false, so the whole-armour branch is the one
        // under test.
        assertFalse(JLMEConfiguration.isFirstAidLoaded);
        ServerPlayer player = serverPlayer("armoured");
        ItemStack head = new ItemStack(Items.DIAMOND_HELMET);
        ItemStack chest = new ItemStack(Items.DIAMOND_CHESTPLATE);
        player.setItemSlot(EquipmentSlot.HEAD, head);
        player.setItemSlot(EquipmentSlot.CHEST, chest);
        Mob zombie = EntityType.ZOMBIE.create(loader.level);
        zombie.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.IRON_SWORD, JlmeModEnchantments.brutal_hits, 2));
        loader.level.addFreshEntity(zombie);
        player.hurt(zombie.m_269291_().m_269333_(zombie), 8.0F);
        // Brutal Hits II wears every piece by 2% of its durability, not one body part.
        assertEquals((int) (363 * 2 * 0.01), head.getDamageValue());
        assertEquals((int) (528 * 2 * 0.01), chest.getDamageValue());
    }

    @Test
    void rlcombatAbsentSkewerAndDensityStayOff() {
        // A local piercing weapon built like TypedWeapon in CompatLoadedTest, so Skewer gets its
        // proper target and is still refused.
        class Spear extends SwordItem implements ItemDamageType {
            Spear() {
                super(3.0F, -2.4F, new Item.Properties().durability(250));
            }

            @Override
            public Holder<DamageType> getDamageType() {
                ResourceKey<DamageType> key = RLCombatDamageTypes.PIERCING;
                return new Holder.Reference<>(key, new DamageType(key, Set.of()));
            }
        }
        assertTrue(bookOn(new Spear(), JlmeModEnchantments.skewer).isEmpty());
        // Neither the base enchantments nor their upgraded forms enter the upgrade tables while
        // RLCombat is off.
        assertFalse(JlmeUpgrades.advanced_list.contains(JlmeModEnchantments.skewer));
        assertFalse(JlmeUpgrades.advanced_list.contains(JlmeModEnchantments.density));
        assertFalse(JlmeUpgrades.isAnUpgrade(JlmeModEnchantments.advanced_skewer));
        assertFalse(JlmeUpgrades.isAnUpgrade(JlmeModEnchantments.supreme_density));
    }

    @Test
    void talentsAbsentEvasiveDodgesWithoutCooldownOrPacket() {
        ServerPlayer player = serverPlayer("dodger");
        player.f_19796_ = new Rolls(0); // every chance passes
        player.setItemSlot(EquipmentSlot.LEGS, enchanted(Items.DIAMOND_LEGGINGS, JlmeModEnchantments.EVASIVE.get(), 2));
        Mob zombie = EntityType.ZOMBIE.create(loader.level);
        loader.level.addFreshEntity(zombie);
        float health = player.getHealth();
        // Two hits in a row: with no Talents cooldown the second hit is dodged too, whereas in the
        // loaded test the second hit lands.
        for (int i = 0; i < 2; i++) {
            assertFalse(player.hurt(zombie.m_269291_().m_269333_(zombie), 4.0F));
        }
        assertEquals(health, player.getHealth());
        // No packet of any kind went out, and DODGE_CD gained no entry for this player.
        assertEquals(List.of(), ServerNetworking.getSentPackets(player));
        assertFalse(RegistryCommonEvents.DODGE_CD.containsKey(player));
    }
}
