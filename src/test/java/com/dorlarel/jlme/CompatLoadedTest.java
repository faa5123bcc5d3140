/*
 * Starts the mod with Spartan Weaponry, Cold Sweat, First Aid, RLCombat and Talents marked loaded,
 * then checks each compat job end to end. These are anvil upgrades and thrown damage for the
 * Razor's Edge tiers, armour temperature, per-body-part armour enchantments, the RLCombat
 * weapon-type enchantments, the shared dodge cooldown, Immersive Enchanting's level check against
 * a restriction, and the blight capability read. One Scene.start per class, run after a sharpness
 * restriction is written under the temp directory, sets up the shared level that every test ticks
 * through loader. Helpers wrap Scene: the anvil result, an upgrade template keyed by registry id,
 * a copy of a stack's enchantments, and small fights that report the health lost.
 */
package com.dorlarel.jlme;

import static com.dorlarel.jlme.Scene.book;
import static com.dorlarel.jlme.Scene.enchanted;
import static com.dorlarel.jlme.Scene.loader;
import static com.dorlarel.jlme.Scene.serverPlayer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlarel.jlme.Scene.Rolls;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.init.JlmeUpgrades;
import com.dorlarel.jlme.items.JlmeItems;
import com.dorlarel.jlme.utils.ModCompatHelpers;
import com.dorlarel.simpledifficultyreforged.network.BlightCapability;
import com.momosoftworks.coldsweat.api.util.Temperature;
import com.oblivioussp.spartanweaponry.entity.projectile.ThrowingWeaponEntity;
import com.oblivioussp.spartanweaponry.init.ModEnchantments;
import com.oblivioussp.spartanweaponry.item.ThrowingWeaponItem;
import com.rlcombat.util.ItemDamageType;
import com.rlcombat.util.RLCombatDamageTypes;
import com.seniors.talents.network.ServerNetworking;
import com.seniors.talents.network.packet.client.DodgeClientPacket;
import com.seniors.talents.registry.RegistryCommonEvents;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.alfie.immersiveenchanting.util.CostHelper;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The compat jobs with Spartan Weaponry, Cold Sweat, First Aid, RLCombat and Seniors Talents loaded (Immersive Enchanting and Simple Difficulty have no load check), through the mod as registered. */
class CompatLoadedTest {
    @TempDir
    static Path dir;

    /**
     * Shared item instances. JAVELIN is both the item that gets enchanted and the item whose
     * releaseUsing throws; SPEAR and MACE differ only in their RLCombat damage type.
     */
    static final ThrowingWeaponItem JAVELIN = new ThrowingWeaponItem(new Item.Properties().durability(200), 4.0F);
    static final Item SPEAR = new TypedWeapon(RLCombatDamageTypes.PIERCING);
    static final Item MACE = new TypedWeapon(RLCombatDamageTypes.BLUNT);

    /** An RLCombat weapon of one damage type. */
    static final class TypedWeapon extends SwordItem implements ItemDamageType {
        private final Holder<DamageType> type;

        TypedWeapon(ResourceKey<DamageType> key) {
            super(3.0F, -2.4F, new Item.Properties().durability(250));
            // The holder is built straight from the key without any registry lookup, and
            // getDamageType returns this same holder on every call.
            this.type = new Holder.Reference<>(key, new DamageType(key, Set.of()));
        }

        @Override
        public Holder<DamageType> getDamageType() {
            return type;
        }
    }

    @BeforeAll
    static void start() throws IOException {
        // The restriction goes under dir/data before Scene.start. The Immersive Enchanting test
        // relies on its cap of level 3 for minecraft:diamond_sword, and on no other item being
        // named.
        Scene.restriction(dir.resolve("data"), "sharpness",
                "{\"enchantment\": \"minecraft:sharpness\", \"max_level\": 3, \"item\": [\"minecraft:diamond_sword\"]}");
        Scene.start(dir, "spartanweaponry", "cold_sweat", "firstaid", "rlcombat", "talents");
    }

    static ItemStack template(Item item, Enchantment from, Enchantment to) {
        // Scene.template takes registry ids as strings, so each enchantment is looked up in the
        // Forge registry and written as namespace:path.
        return Scene.template(item, ForgeRegistries.ENCHANTMENTS.getKey(from).toString(), ForgeRegistries.ENCHANTMENTS.getKey(to).toString());
    }

    /** The anvil's result. */
    static ItemStack anvil(Player player, ItemStack left, ItemStack right) {
        return Scene.anvil(player, left, right).getResult();
    }

    static Map<Enchantment, Integer> enchants(ItemStack stack) {
        // Copies the map so callers get a plain map; assertEquals against Map.of compares entries,
        // not order.
        return new LinkedHashMap<>(EnchantmentHelper.m_44831_(stack));
    }

    /** The base damage of the weapon the player throws after a full charge. */
    static double thrownDamage(ItemStack weapon) {
        ServerPlayer thrower = serverPlayer("thrower");
        // A fixed base of 4.0 on Attributes.f_22281_ is the 4 that opens each worked damage
        // formula in the Razor's Edge test.
        thrower.getAttribute(Attributes.f_22281_).setBaseValue(4.0D);
        thrower.setItemSlot(EquipmentSlot.MAINHAND, weapon);
        // A time left of USE_DURATION minus CHARGE_TICKS means the item was held for exactly
        // CHARGE_TICKS ticks. JAVELIN's releaseUsing is called directly, and every weapon passed
        // in here is a JAVELIN stack.
        JAVELIN.releaseUsing(weapon, loader.level, thrower, ThrowingWeaponItem.USE_DURATION - ThrowingWeaponItem.CHARGE_TICKS);
        // Filtering on the owner by identity separates this throw's projectile from other entities
        // in the shared level, and the size check demands exactly one.
        List<ThrowingWeaponEntity> thrown = loader.level.getEntities().stream()
                .filter(e -> e instanceof ThrowingWeaponEntity t && t.getOwner() == thrower).map(e -> (ThrowingWeaponEntity) e).toList();
        assertEquals(1, thrown.size());
        return thrown.get(0).m_36789_();
    }

    // ---- jobs

    @Test
    void spartanRazorsEdgeTiersUpgradeAndRaiseTheThrow() {
        Player smith = serverPlayer("smith");
        Enchantment razors = ModEnchantments.RAZORS_EDGE.get();
        // A Razor's Edge III javelin plus the advanced template must come out carrying only
        // Advanced Razor's Edge I, with the base enchantment gone.
        ItemStack advanced = anvil(smith, enchanted(JAVELIN, razors, 3),
                template(JlmeItems.ADVANCED_UPGRADE.get(), razors, JlmeModEnchantments.advanced_razor_edge));
        assertEquals(Map.of(JlmeModEnchantments.advanced_razor_edge, 1), enchants(advanced));
        // Supreme takes Advanced at its highest level.
        ItemStack supreme = anvil(smith, enchanted(JAVELIN, JlmeModEnchantments.advanced_razor_edge, JLMEConfiguration.are_levels),
                template(JlmeItems.SUPREME_UPGRADE.get(), JlmeModEnchantments.advanced_razor_edge, JlmeModEnchantments.supreme_razor_edge));
        assertEquals(Map.of(JlmeModEnchantments.supreme_razor_edge, 1), enchants(supreme));

        // Razor's Edge III: (4 + 3 * 0.5) * 1. Advanced II counts as level 7: 4 + 3.5.
        assertEquals(5.5, thrownDamage(enchanted(JAVELIN, razors, 3)), 1e-6);
        assertEquals(7.5, thrownDamage(enchanted(JAVELIN, JlmeModEnchantments.advanced_razor_edge, 2)), 1e-6);
        // Supreme II: level 2 + 5 + (int) ((4 + 1 + 0.5) * 2) = 18, multiplier 1 + 0.4: (4 + 9) * 1.4.
        assertEquals(18.2, thrownDamage(enchanted(JAVELIN, JlmeModEnchantments.supreme_razor_edge, 2)), 1e-6);
    }

    @Test
    void coldSweatHeatingAndChillingArmourWarmsTheWearer() {
        ServerPlayer player = serverPlayer("warm");
        player.setItemSlot(EquipmentSlot.HEAD, enchanted(Items.DIAMOND_HELMET, JlmeModEnchantments.HEATING.get(), 1));
        player.setItemSlot(EquipmentSlot.CHEST, enchanted(Items.DIAMOND_CHESTPLATE, JlmeModEnchantments.HEATING.get(), 2));
        player.setItemSlot(EquipmentSlot.FEET, enchanted(Items.DIAMOND_BOOTS, JlmeModEnchantments.CHILLING.get(), 1));
        loader.tick(40);
        // Two heating pieces and one chilling: +0.1, one modifier however long it is worn.
        assertEquals(0.1, Temperature.get(player, Temperature.Trait.WORLD), 1e-9);
        // Removing both heating pieces leaves only the chilling boots, so after the next ticks the
        // value drops below zero.
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        loader.tick(30);
        assertTrue(Temperature.get(player, Temperature.Trait.WORLD) < 0.0, "one chilling piece left cools");
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        loader.tick(30);
        // With nothing enchanted worn, the WORLD value returns to exactly 0.0, so no modifier
        // lingers.
        assertEquals(0.0, Temperature.get(player, Temperature.Trait.WORLD), 1e-9);
    }

    /** Health a fresh player loses to a mob's hit of 8 landing on one body part (0 head, 1 chest), wearing this helmet and chestplate. */
    static float hit(int part, ItemStack helmet, ItemStack chestplate, ItemStack mobWeapon) {
        ServerPlayer player = serverPlayer("hit");
        // The second Rolls value picks the body part the hit lands on, as the javadoc's 0 and 1
        // state; the first is the same 0 the other tests use.
        player.f_19796_ = new Rolls(0, part);
        player.setItemSlot(EquipmentSlot.HEAD, helmet);
        player.setItemSlot(EquipmentSlot.CHEST, chestplate);
        Mob zombie = EntityType.ZOMBIE.create(loader.level);
        zombie.setItemSlot(EquipmentSlot.MAINHAND, mobWeapon);
        loader.level.addFreshEntity(zombie);
        float before = player.getHealth();
        // The loss is measured across this single hurt call, so between calls only the part chosen
        // and the stacks passed in change the result.
        player.hurt(zombie.m_269291_().m_269333_(zombie), 8.0F);
        return before - player.getHealth();
    }

    @Test
    void firstAidHitOnABodyPartUsesThatPiecesEnchantments() {
        ItemStack helmet = new ItemStack(Items.DIAMOND_HELMET);
        ItemStack protectedChest = enchanted(Items.DIAMOND_CHESTPLATE, JlmeModEnchantments.advanced_protection, 4);
        float onHead = hit(0, helmet, protectedChest, ItemStack.EMPTY);
        // On the chest Advanced Protection IV takes 25% more off; Vulnerability II then adds 32%.
        assertEquals(onHead * 0.75F, hit(1, helmet, protectedChest, ItemStack.EMPTY), 1e-4);
        ItemStack vulnerableChest = enchanted(Items.DIAMOND_CHESTPLATE, JlmeModEnchantments.advanced_protection, 4, JlmeModEnchantments.vulnerability, 2);
        // Worked example: if the head hit costs 4.0, the protected chest costs 3.0 and the
        // vulnerable chest costs 3.0 * 1.32 = 3.96.
        assertEquals(onHead * 0.75F * 1.32F, hit(1, helmet, vulnerableChest, ItemStack.EMPTY), 1e-4);
        // Brutal Hits wears the piece that was hit, and only that one.
        ItemStack chest = new ItemStack(Items.DIAMOND_CHESTPLATE);
        // Fresh, undamaged stacks let the wear be read straight off the two stacks passed in.
        ItemStack head = new ItemStack(Items.DIAMOND_HELMET);
        hit(1, head, chest, enchanted(Items.IRON_SWORD, JlmeModEnchantments.brutal_hits, 2));
        assertTrue(chest.getDamageValue() > 0);
        assertEquals(0, head.getDamageValue());
    }

    @Test
    void firstAidBranchesOfTheDamageHandlersUseTheHitPart() {
        ItemStack chest = new ItemStack(Items.DIAMOND_CHESTPLATE);
        // Supreme Protection I on the helmet takes 20% off a hit on the head only.
        ItemStack supremeHelmet = enchanted(Items.DIAMOND_HELMET, JlmeModEnchantments.supreme_protection, 1);
        // Both sides wear the same helmet and chestplate and only the part hit differs, so the 0.8
        // factor comes from the helmet's enchantment alone.
        assertEquals(hit(1, supremeHelmet, chest, ItemStack.EMPTY) * 0.8F, hit(0, supremeHelmet, chest, ItemStack.EMPTY), 1e-4);
        // Supreme Thorns on the chestplate strikes back only when the chest is hit.
        ItemStack thornyChest = enchanted(Items.DIAMOND_CHESTPLATE, JlmeModEnchantments.supreme_thorns, 1);
        assertEquals(0.0F, zombieLoss(0, thornyChest), 1e-4);
        assertTrue(zombieLoss(1, thornyChest) >= 5.0F);
    }

    /** Health the attacking zombie loses when its hit of 8 lands on one body part of a player wearing this chestplate. */
    static float zombieLoss(int part, ItemStack chestplate) {
        ServerPlayer player = serverPlayer("thorny");
        // Same body-part selection as in hit, so part 0 lands on the plain helmet and part 1 on
        // the chestplate under test.
        player.f_19796_ = new Rolls(0, part);
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.DIAMOND_HELMET));
        player.setItemSlot(EquipmentSlot.CHEST, chestplate);
        Mob zombie = EntityType.ZOMBIE.create(loader.level);
        loader.level.addFreshEntity(zombie);
        float before = zombie.getHealth();
        // The zombie holds no weapon, so the health it loses here is what the chestplate sends
        // back.
        player.hurt(zombie.m_269291_().m_269333_(zombie), 8.0F);
        return before - zombie.getHealth();
    }

    @Test
    void rlcombatSkewerAndDensityGoOnTheirWeaponTypesAndUpgrade() {
        Player smith = serverPlayer("rl");
        ItemStack skewerBook = book(JlmeModEnchantments.skewer, 2);
        ItemStack densityBook = book(JlmeModEnchantments.density, 2);
        // Each enchantment goes only on its own damage type, Skewer on the piercing SPEAR and
        // Density on the blunt MACE; the reverse pairings and a plain iron sword all give an empty
        // anvil result.
        assertEquals(Map.of(JlmeModEnchantments.skewer, 2), enchants(anvil(smith, new ItemStack(SPEAR), skewerBook)));
        assertEquals(Map.of(JlmeModEnchantments.density, 2), enchants(anvil(smith, new ItemStack(MACE), densityBook)));
        assertTrue(anvil(smith, new ItemStack(MACE), skewerBook).isEmpty());
        assertTrue(anvil(smith, new ItemStack(Items.IRON_SWORD), skewerBook).isEmpty());
        assertTrue(anvil(smith, new ItemStack(SPEAR), densityBook).isEmpty());

        // The bonus shows on the spear's hit: Skewer II adds 1.5.
        Player fighter = serverPlayer("fighter");
        fighter.setItemSlot(EquipmentSlot.MAINHAND, enchanted(SPEAR, JlmeModEnchantments.skewer, 2));
        Mob cow = EntityType.COW.create(loader.level);
        loader.level.addFreshEntity(cow);
        float before = cow.getHealth();
        // The cow wears no armour, so the health it loses is compared to the attribute value plus
        // 1.5, within 1e-4.
        fighter.attack(cow);
        assertEquals(fighter.m_21133_(Attributes.f_22281_) + 1.5, before - cow.getHealth(), 1e-4);

        // With RLCombat loaded, both base enchantments are on the advanced list and both upgrade
        // chains exist; getUpgrade maps advanced Skewer to the supreme one by identity.
        assertTrue(JlmeUpgrades.advanced_list.containsAll(List.of(JlmeModEnchantments.skewer, JlmeModEnchantments.density)));
        assertTrue(JlmeUpgrades.isAnUpgrade(JlmeModEnchantments.advanced_skewer));
        assertTrue(JlmeUpgrades.isAnUpgrade(JlmeModEnchantments.supreme_density));
        assertSame(JlmeModEnchantments.supreme_skewer, JlmeUpgrades.getUpgrade(JlmeModEnchantments.advanced_skewer));
    }

    @Test
    void talentsEvasiveSharesTheDodgeCooldownAndSendsItsPacket() {
        ServerPlayer player = serverPlayer("dodger");
        // Rolls(0) lets every chance pass, so the cooldown set by the first dodge is the only
        // thing that can stop the second.
        player.f_19796_ = new Rolls(0);
        player.setItemSlot(EquipmentSlot.LEGS, enchanted(Items.DIAMOND_LEGGINGS, JlmeModEnchantments.EVASIVE.get(), 2));
        Mob zombie = EntityType.ZOMBIE.create(loader.level);
        loader.level.addFreshEntity(zombie);
        float health = player.getHealth();
        assertFalse(player.hurt(zombie.m_269291_().m_269333_(zombie), 4.0F), "first attack evaded");
        assertEquals(health, player.getHealth());
        assertEquals(1, ServerNetworking.getSentPackets(player).size());
        assertTrue(ServerNetworking.getSentPackets(player).get(0) instanceof DodgeClientPacket);
        // The Talents map holds 20 right after the dodge, and the next hit follows at once, while
        // the entry is still set.
        assertEquals(20, RegistryCommonEvents.DODGE_CD.get(player));

        assertTrue(player.hurt(zombie.m_269291_().m_269333_(zombie), 4.0F), "no dodge while on cooldown");
        assertEquals(1, ServerNetworking.getSentPackets(player).size());

        // The talents' cooldown runs out with the player's ticks; then Evasive dodges again.
        loader.tick(25);
        assertFalse(RegistryCommonEvents.DODGE_CD.containsKey(player));
        player.f_19802_ = 0;
        assertFalse(player.hurt(zombie.m_269291_().m_269333_(zombie), 4.0F));
        assertEquals(2, ServerNetworking.getSentPackets(player).size());
    }

    @Test
    void talentsCooldownIsForPlayersOnly() {
        Mob dodger = EntityType.ZOMBIE.create(loader.level);
        dodger.f_19796_ = new Rolls(0);
        dodger.setItemSlot(EquipmentSlot.LEGS, enchanted(Items.DIAMOND_LEGGINGS, JlmeModEnchantments.EVASIVE.get(), 2));
        loader.level.addFreshEntity(dodger);
        Player attacker = serverPlayer("attacker");
        for (int i = 0; i < 2; i++) {
            // Both hurt calls return false; with no cooldown kept for a mob, nothing blocks the
            // second dodge.
            assertFalse(dodger.hurt(attacker.m_269291_().m_269075_(attacker), 4.0F), "a mob evades every time");
        }
        // The cast to Object lets the identity check compare the Mob with the map's keys, and no
        // key may be this zombie.
        assertTrue(RegistryCommonEvents.DODGE_CD.keySet().stream().noneMatch(p -> p == (Object) dodger));
    }

    @Test
    void immersiveEnchantingIsRefusedALevelTheRestrictionForbids() {
        Holder<Enchantment> sharpness = Holder.direct(Enchantments.f_44977_);
        // The diamond sword passes at level 3 and fails at 4, matching the max_level written in
        // start.
        assertTrue(CostHelper.isEnchantmentNextLevel(new ItemStack(Items.DIAMOND_SWORD), sharpness, 3));
        assertFalse(CostHelper.isEnchantmentNextLevel(new ItemStack(Items.DIAMOND_SWORD), sharpness, 4));
        // Items the restriction does not name, and enchantments without data, are left to Immersive Enchanting.
        assertTrue(CostHelper.isEnchantmentNextLevel(new ItemStack(Items.IRON_SWORD), sharpness, 5));
        // For the iron sword, which the restriction does not name, the boundary falls between 5
        // and 6 instead of between 3 and 4.
        assertFalse(CostHelper.isEnchantmentNextLevel(new ItemStack(Items.IRON_SWORD), sharpness, 6));
        assertTrue(CostHelper.isEnchantmentNextLevel(new ItemStack(Items.DIAMOND_SWORD), Holder.direct(Enchantments.f_44978_), 5));
    }

    @Test
    void simpleDifficultyBlightIsReadFromTheCapability() {
        Mob blighted = EntityType.ZOMBIE.create(loader.level);
        // Three cases: capability attached and true, no capability at all, and attached but false;
        // only the first counts as blight.
        blighted.attachCapability(BlightCapability.INSTANCE, new BlightCapability(true));
        Mob plain = EntityType.ZOMBIE.create(loader.level);
        Mob notBlighted = EntityType.ZOMBIE.create(loader.level);
        notBlighted.attachCapability(BlightCapability.INSTANCE, new BlightCapability(false));
        assertTrue(ModCompatHelpers.isBlight(blighted));
        assertFalse(ModCompatHelpers.isBlight(plain));
        assertFalse(ModCompatHelpers.isBlight(notBlighted));
    }
}
