/*
 * Exercises the upgrade templates end to end through the shared loader. A blank template carried
 * by a player gets its base and target ids written to its tag as the world ticks. The anvil then
 * swaps or raises enchantments, charges the level cost from the compat config, and refuses results
 * that break the rune limits. The helpers turn stacks and text components into maps and strings so
 * results compare directly. withCompatSetting edits the compat file for one check, then restores
 * it and reloads.
 */
package com.dorlarel.jlme;

import static com.dorlarel.jlme.Scene.anvil;
import static com.dorlarel.jlme.Scene.book;
import static com.dorlarel.jlme.Scene.enchanted;
import static com.dorlarel.jlme.Scene.loader;
import static com.dorlarel.jlme.Scene.player;
import static com.dorlarel.jlme.Scene.template;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlarel.jlme.Scene.Rolls;
import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.init.JlmeUpgrades;
import com.dorlarel.jlme.items.JlmeItems;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Upgrade templates rolled in a player's inventory and used in the anvil; rune limits in the anvil. */
class UpgradeTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() {
        Scene.start(dir);
    }

    // ---- helpers

    /** Puts the stack in the player's inventory and lets the world tick, as carrying it does. */
    static void carry(Player player, ItemStack stack, int ticks) {
        // Puts the stack into the first slot holding ItemStack.EMPTY, then ticks so the roll can
        // happen while it is carried.
        player.getInventory().items.set(player.getInventory().items.indexOf(ItemStack.EMPTY), stack);
        loader.tick(ticks);
    }

    /** The stack's enchantments as id → level, in their order on the stack. */
    static Map<String, Integer> enchants(ItemStack stack) {
        // A LinkedHashMap keeps the stack's own order, which the list comparisons of the swap
        // checks rely on.
        Map<String, Integer> out = new LinkedHashMap<>();
        EnchantmentHelper.m_44831_(stack).forEach((e, l) -> out.put(ForgeRegistries.ENCHANTMENTS.getKey(e).toString(), l));
        return out;
    }

    static Enchantment ench(String id) {
        return ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(id));
    }

    /** A component as its translation keys, arguments in brackets, e.g. "tooltip.jlme.upgrader[a, b]". */
    static String keys(Object o) {
        // Arguments that are not components, such as plain strings or numbers, are written with
        // String.valueOf.
        if (!(o instanceof Component c)) return String.valueOf(o);
        StringBuilder out = new StringBuilder();
        // Translatable text gives its key plus its arguments, each rendered by this same method,
        // in brackets; any other content gives its rendered text.
        if (c.m_214077_() instanceof TranslatableContents t) {
            out.append(t.m_237508_());
            if (t.m_237523_().length > 0) {
                out.append(Arrays.stream(t.m_237523_()).map(UpgradeTest::keys).collect(Collectors.joining(", ", "[", "]")));
            }
        } else {
            out.append(c.m_214077_().render());
        }
        // Siblings follow the head in order, each rendered the same way, with nothing added
        // between them.
        c.m_7360_().forEach(s -> out.append(keys(s)));
        return out.toString();
    }

    // ---- jobs

    @Test
    void newUserRollsATemplateAndUpgradesSharpnessV() {
        Player player = player("smith");
        ItemStack blank = new ItemStack(JlmeItems.ADVANCED_UPGRADE.get());
        // random_list narrows the roll to this one id, so the outcome is fixed.
        blank.getOrCreateTag().putString("random_list", "minecraft:sharpness");
        carry(player, blank, 1);
        // The roll writes into the same stack object, so the blank is read back as the rolled
        // template.
        ItemStack rolled = blank;
        assertEquals("minecraft:sharpness", rolled.getTag().getString("Enchantment"));
        assertEquals("jlme:advanced_sharpness", rolled.getTag().getString("To"));

        // The upgraded enchantment sits between two others, to show that the swap keeps its
        // position.
        ItemStack sword = enchanted(Items.DIAMOND_SWORD, Enchantments.f_44982_, 3, Enchantments.f_44977_, 5, Enchantments.f_44981_, 2);
        AnvilMenu menu = anvil(player, sword, rolled);
        // Advanced Sharpness I takes Sharpness V's place; one template and 5 levels (the compat file's default).
        assertEquals(List.of("minecraft:looting=3", "jlme:advanced_sharpness=1", "minecraft:fire_aspect=2"),
                enchants(menu.getResult()).entrySet().stream().map(Object::toString).toList());
        assertEquals(5, menu.getCost());
        assertEquals(1, menu.getMaterialCost());

        // A second template raises the tier by one.
        menu = anvil(player, menu.getResult(), template(JlmeItems.ADVANCED_UPGRADE.get(), "minecraft:sharpness", "jlme:advanced_sharpness"));
        assertEquals(Map.of("minecraft:looting", 3, "jlme:advanced_sharpness", 2, "minecraft:fire_aspect", 2), enchants(menu.getResult()));

        // On a book the result is a fresh book with the target at level 1.
        menu = anvil(player, book(JlmeModEnchantments.advanced_sharpness, 5),
                template(JlmeItems.SUPREME_UPGRADE.get(), "jlme:advanced_sharpness", "jlme:supreme_sharpness"));
        // An Advanced Sharpness V book with a supreme template yields a new enchanted book, and
        // this step costs 10 levels against 5 for the advanced one.
        assertSame(Items.ENCHANTED_BOOK, menu.getResult().getItem());
        assertEquals(Map.of("jlme:supreme_sharpness", 1), enchants(menu.getResult()));
        assertEquals(10, menu.getCost());
    }

    @Test
    void blankTemplatesRollOnceFromTheirOwnList() {
        Player player = player("roller");
        // A seeded random makes the three rolls repeatable.
        player.f_19796_ = RandomSource.create(7);
        // Map.of iterates in no fixed order, but each template is checked on its own, so the order
        // does not matter.
        Map<Item, List<Enchantment>> lists = Map.of(JlmeItems.ADVANCED_UPGRADE.get(), JlmeUpgrades.advanced_list,
                JlmeItems.SUPREME_UPGRADE.get(), JlmeUpgrades.supreme_list, JlmeItems.RUNE_UPGRADE.get(), JlmeUpgrades.rune_list);
        for (Map.Entry<Item, List<Enchantment>> e : lists.entrySet()) {
            ItemStack blank = new ItemStack(e.getKey());
            carry(player, blank, 1);
            CompoundTag tag = blank.getTag();
            Enchantment base = ench(tag.getString("Enchantment"));
            assertTrue(e.getValue().contains(base), tag.toString());
            // The target must be exactly the registered upgrade of the rolled base.
            assertSame(JlmeUpgrades.getUpgrade(base), ench(tag.getString("To")));
            // Initialized marks a rolled template; the ticks below must not roll it again.
            assertTrue(tag.m_128471_("Initialized"));
            // Once rolled it keeps its path.
            CompoundTag before = tag.copy();
            // Five more ticks in the inventory must leave the tag equal to the copy taken before
            // them.
            loader.tick(5);
            assertEquals(before, tag);
        }
    }

    @Test
    void rollHonoursRandomListOverRandomNotAndWaitsWhileNothingQualifies() {
        Player player = player("picky");
        // Every int roll returns min(0, bound - 1) = 0, and each bound is stored, which is how the
        // number of candidates is read below.
        Rolls random = new Rolls(0); // answers 0 and records the bounds it was asked for
        player.f_19796_ = random;
        Item advanced = JlmeItems.ADVANCED_UPGRADE.get();

        ItemStack both = new ItemStack(advanced);
        // Both keys name protection, and the list wins: protection is still rolled.
        both.getOrCreateTag().putString("random_list", "minecraft:protection");
        both.getOrCreateTag().putString("random_not", "minecraft:protection");
        carry(player, both, 1);
        assertEquals("minecraft:protection", both.getTag().getString("Enchantment"));
        assertEquals("jlme:advanced_protection", both.getTag().getString("To"));

        // A plain blank records the bound for the full candidate list, the count the next check
        // compares against.
        carry(player, new ItemStack(advanced), 1);
        int all = random.bounds.get(random.bounds.size() - 1);
        ItemStack not = new ItemStack(advanced);
        // Of the four comma parts, only sharpness and smite remove candidates; the blank and the
        // unknown id exclude nothing, so the bound drops by 2, for example from 20 to 18.
        not.getOrCreateTag().putString("random_not", "minecraft:sharpness, ,minecraft:smite,jlme:no_such");
        carry(player, not, 1);
        assertEquals(all - 2, random.bounds.get(random.bounds.size() - 1));

        // Unknown ids, blanks, and an id outside the template's list leave nothing: no roll, retried each tick.
        ItemStack none = new ItemStack(advanced);
        none.getOrCreateTag().putString("random_list", "jlme:no_such, ,jlme:advanced_sharpness");
        carry(player, none, 3);
        assertFalse(none.getTag().m_128441_("Enchantment"));
        assertFalse(none.getTag().m_128471_("Initialized"));
        // Changing the list on the same stack lets the very next tick roll it, so the roll was
        // only put off.
        none.getTag().putString("random_list", "minecraft:power");
        loader.tick(1);
        // Power's upgrade is advanced_power, so the target shows the new list was read.
        assertEquals("jlme:advanced_power", none.getTag().getString("To"));
    }

    @Test
    void nameAndTooltipFollowTheUpgradePath() {
        Player player = player("reader");
        List<Component> lines = template(JlmeItems.ADVANCED_UPGRADE.get(), "minecraft:sharpness", "jlme:advanced_sharpness")
                .getTooltipLines(player, TooltipFlag.NORMAL);
        // The name line is the template's translation key, with the target's name as its argument.
        assertEquals("item.jlme.advanced_enchantment_upgrade.name[enchantment.jlme.advanced_sharpness]", keys(lines.get(0)));
        Component target = (Component) ((TranslatableContents) lines.get(0).m_214077_()).m_237523_()[0];
        // Advanced templates style their target in italics, where runes use green below.
        assertTrue(((MutableComponent) target).getStyle().getFormats().contains(ChatFormatting.ITALIC));
        assertEquals("tooltip.jlme.upgrader[enchantment.minecraft.sharpness enchantment.level.5, enchantment.jlme.advanced_sharpness enchantment.level.1]",
                keys(lines.get(1)));

        // The level the rune tooltip asks of both piercings, read from the enchantment so the
        // expected text follows it.
        int ap = JlmeModEnchantments.armor_piercing.m_6586_();
        lines = template(JlmeItems.RUNE_UPGRADE.get(), "jlme:armor_piercing", "jlme:piercing_capabilities").getTooltipLines(player, TooltipFlag.NORMAL);
        assertEquals("item.jlme.rune_enchantment_upgrade.name[enchantment.jlme.piercing_capabilities]", keys(lines.get(0)));
        target = (Component) ((TranslatableContents) lines.get(0).m_214077_()).m_237523_()[0];
        assertTrue(((MutableComponent) target).getStyle().getFormats().contains(ChatFormatting.GREEN));
        assertEquals("tooltip.jlme.upgrader_runes[enchantment.jlme.armor_piercing enchantment.level." + ap
                + ", enchantment.jlme.magic_piercing enchantment.level." + ap + ", enchantment.jlme.piercing_capabilities enchantment.level.1]", keys(lines.get(1)));

        // A blank supreme template, with no path yet, uses the default name and tooltip keys.
        lines = new ItemStack(JlmeItems.SUPREME_UPGRADE.get()).getTooltipLines(player, TooltipFlag.NORMAL);
        assertEquals("item.jlme.supreme_enchantment_upgrade.name_default", keys(lines.get(0)));
        assertEquals("tooltip.jlme.upgrader_default", keys(lines.get(1)));

        // An unregistered target names the template by the item's own name.
        ItemStack unknown = template(JlmeItems.SUPREME_UPGRADE.get(), "jlme:advanced_sharpness", "jlme:no_such");
        assertEquals("item.jlme.supreme_upgrade", keys(unknown.getItem().m_7626_(unknown)));
        // An unregistered id on either side gives the default tooltip.
        for (Item item : List.of(JlmeItems.ADVANCED_UPGRADE.get(), JlmeItems.SUPREME_UPGRADE.get(), JlmeItems.RUNE_UPGRADE.get())) {
            // Each template type is tried with an unknown target and then with an unknown base.
            for (ItemStack stack : List.of(template(item, "minecraft:sharpness", "jlme:no_such"), template(item, "jlme:no_such", "jlme:supreme_thorns"))) {
                assertEquals("tooltip.jlme.upgrader_default", keys(stack.getTooltipLines(player, TooltipFlag.NORMAL).get(1)));
            }
        }
    }

    /** Runs the check with one setting of the compat file changed, then puts the file back. */
    static void withCompatSetting(String from, String to, Runnable check) throws IOException {
        // The compat file written at start, edited as text so that only one key changes.
        Path file = loader.configDir.resolve("jlme_compatibility.toml");
        String text = Files.readString(file);
        try {
            // replaceFirst takes a regex, but these settings hold only quotes, letters, spaces, =
            // and digits, which match literally, so the first occurrence is swapped.
            Files.writeString(file, text.replaceFirst(from, to));
            loader.loadConfigs();
            check.run();
        } finally {
            Files.writeString(file, text);
            loader.loadConfigs();
        }
    }

    @Test
    void levelCostIsReadFromTheCompatFile() throws IOException {
        // With the cost raised from 5 to 8, the same Sharpness V upgrade as in the first job now
        // charges 8.
        withCompatSetting("\"Advanced Cost Upgrade\" = 5", "\"Advanced Cost Upgrade\" = 8", () -> {
            AnvilMenu menu = anvil(player("payer"), enchanted(Items.DIAMOND_SWORD, Enchantments.f_44977_, 5),
                    template(JlmeItems.ADVANCED_UPGRADE.get(), "minecraft:sharpness", "jlme:advanced_sharpness"));
            assertEquals(8, menu.getCost());
        });
    }

    @Test
    void piercingFusionDropsBothPiercings() {
        // Both piercings are read at the level the fusion asks for, so the sword below qualifies.
        int ap = JlmeModEnchantments.armor_piercing.m_6586_();
        int mp = JlmeModEnchantments.magic_piercing.m_6586_();
        ItemStack rune = template(JlmeItems.RUNE_UPGRADE.get(), "jlme:armor_piercing", "jlme:piercing_capabilities");
        Player player = player("fuser");
        // Magic piercing is listed before armor piercing; both leave, and the fused enchantment
        // comes after sharpness.
        AnvilMenu menu = anvil(player, enchanted(Items.DIAMOND_SWORD, Enchantments.f_44977_, 5,
                JlmeModEnchantments.magic_piercing, mp, JlmeModEnchantments.armor_piercing, ap), rune);
        assertEquals(List.of("minecraft:sharpness=5", "jlme:piercing_capabilities=1"),
                enchants(menu.getResult()).entrySet().stream().map(Object::toString).toList());
        // A rune fusion charges rune_xp_cost from the compat config, not the advanced cost.
        assertEquals(JLMECompatConfig.rune_xp_cost, menu.getCost());
        // Without its partner at max level the fusion does nothing.
        assertTrue(anvil(player, enchanted(Items.DIAMOND_SWORD, JlmeModEnchantments.armor_piercing, ap), rune).getResult().isEmpty());
        // Magic piercing one level short of that level is refused too.
        assertTrue(anvil(player, enchanted(Items.DIAMOND_SWORD, JlmeModEnchantments.armor_piercing, ap,
                JlmeModEnchantments.magic_piercing, mp - 1), rune).getResult().isEmpty());
    }

    // ---- rules

    @Test
    void templateNeedsItsBaseAtMaxLevelOrTheTargetBelowItsCap() {
        Player player = player("tester");
        ItemStack adv = template(JlmeItems.ADVANCED_UPGRADE.get(), "minecraft:sharpness", "jlme:advanced_sharpness");
        // Base one level below its max: refused.
        assertTrue(anvil(player, enchanted(Items.DIAMOND_SWORD, Enchantments.f_44977_, 4), adv).getResult().isEmpty());
        // A target already at level 5 is refused, so 5 is not below its cap.
        assertTrue(anvil(player, enchanted(Items.DIAMOND_SWORD, JlmeModEnchantments.advanced_sharpness, 5), adv).getResult().isEmpty());
        // A target id that is not registered refuses the upgrade even with the base at V.
        assertTrue(anvil(player, enchanted(Items.DIAMOND_SWORD, Enchantments.f_44977_, 5),
                template(JlmeItems.ADVANCED_UPGRADE.get(), "minecraft:sharpness", "jlme:no_such")).getResult().isEmpty());
    }

    @Test
    void runeUpgradeCountsTheRuneBeingAdded() {
        Player player = player("runesmith");
        // The base must be at this level for the rune upgrade to apply.
        int thorns = JlmeModEnchantments.advanced_thorns.m_6586_();
        ItemStack toSupremeThorns = template(JlmeItems.RUNE_UPGRADE.get(), "jlme:advanced_thorns", "jlme:supreme_thorns");
        AnvilMenu menu = anvil(player, enchanted(Items.DIAMOND_CHESTPLATE, JlmeModEnchantments.advanced_thorns, thorns), toSupremeThorns);
        assertEquals(Map.of("jlme:supreme_thorns", 1), enchants(menu.getResult()));
        assertEquals(15, menu.getCost());
        // One rune on armour plus the one being added is over runes_armor (1): refused.
        assertEquals(1, JLMECompatConfig.runes_armor);
        // The chestplate also holds advanced_thorns, the rune's base, which is not counted;
        // supreme_protection and the incoming supreme_thorns make the two.
        assertTrue(anvil(player, enchanted(Items.DIAMOND_CHESTPLATE, JlmeModEnchantments.supreme_protection, 1,
                JlmeModEnchantments.advanced_thorns, thorns), toSupremeThorns).getResult().isEmpty());
        // Elsewhere the same two runes reach max_runes (2) and no more.
        assertEquals(2, JLMECompatConfig.max_runes);
        ItemStack onBook = book(JlmeModEnchantments.CRITICAL_STRIKE.get(), 1);
        // The book carries critical strike and the thorns base, so only the target becomes the
        // second rune.
        EnchantedBookItem.addEnchantment(onBook, new EnchantmentInstance(JlmeModEnchantments.advanced_thorns, thorns));
        assertEquals(Map.of("jlme:critical_strike", 1, "jlme:supreme_thorns", 1), enchants(anvil(player, onBook, toSupremeThorns).getResult()));
        // Raising a rune already there adds none.
        menu = anvil(player, enchanted(Items.DIAMOND_CHESTPLATE, JlmeModEnchantments.supreme_thorns, 1), toSupremeThorns);
        // Here the chestplate already holds one rune, yet the upgrade passes because the count
        // stays at 1, inside runes_armor.
        assertEquals(Map.of("jlme:supreme_thorns", 2), enchants(menu.getResult()));
    }

    @Test
    void armourRunesFollowTheirOwnLimit() throws IOException {
        // Raises the armour limit from 1 to 3 for this check only.
        withCompatSetting("\"Max Armor Runes\" = 1", "\"Max Armor Runes\" = 3", () -> {
            // Two runes on the chestplate and the one being added make three: within runes_armor, above max_runes.
            AnvilMenu menu = anvil(player("armourer"), enchanted(Items.DIAMOND_CHESTPLATE, JlmeModEnchantments.supreme_protection, 1,
                    JlmeModEnchantments.CRITICAL_STRIKE.get(), 1, JlmeModEnchantments.advanced_thorns, JlmeModEnchantments.advanced_thorns.m_6586_()),
                    template(JlmeItems.RUNE_UPGRADE.get(), "jlme:advanced_thorns", "jlme:supreme_thorns"));
            // get returns 1 only if the upgrade went through; a refused, empty result has no such
            // entry and gives null.
            assertEquals(1, enchants(menu.getResult()).get("jlme:supreme_thorns"));
        });
    }

    @Test
    void mergingMoreDistinctRunesThanAllowedIsCancelled() {
        Player player = player("merger");
        // Critical strike counts as a rune in the counts below.
        Enchantment critical = JlmeModEnchantments.CRITICAL_STRIKE.get();
        // Armour allows runes_armor (1).
        assertTrue(anvil(player, enchanted(Items.DIAMOND_CHESTPLATE, JlmeModEnchantments.supreme_protection, 1),
                book(JlmeModEnchantments.supreme_thorns, 1)).getResult().isEmpty());
        // The same rune on both sides counts once.
        assertEquals(Map.of("jlme:supreme_protection", 2), enchants(anvil(player,
                enchanted(Items.DIAMOND_CHESTPLATE, JlmeModEnchantments.supreme_protection, 1),
                book(JlmeModEnchantments.supreme_protection, 1)).getResult()));
        // Anything else allows max_runes (2).
        ItemStack two = book(critical, 1);
        // This book already holds two distinct runes, critical strike and supreme_protection.
        EnchantedBookItem.addEnchantment(two, new EnchantmentInstance(JlmeModEnchantments.supreme_protection, 1));
        // Two one-rune books merge to two distinct runes, equal to max_runes, so the merge is
        // allowed.
        assertEquals(Map.of("jlme:critical_strike", 1, "jlme:supreme_protection", 1),
                enchants(anvil(player, book(critical, 1), book(JlmeModEnchantments.supreme_protection, 1)).getResult()));
        // Adding supreme_thorns to the two-rune book makes three distinct runes, over 2, so the
        // merge is cancelled.
        assertTrue(anvil(player, two, book(JlmeModEnchantments.supreme_thorns, 1)).getResult().isEmpty());
    }
}
