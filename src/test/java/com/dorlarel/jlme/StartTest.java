/*
 * Starts the mod from a data folder holding one valid and one invalid restriction file, then
 * checks what the start leaves behind: registered enchantments, config values that can be edited
 * and reloaded, compatibility groups, the upgrade chain and the loaded restriction data. All tests
 * share one start. editedConfigChangesBehaviourAfterLoading rewrites the common config on disk
 * without restoring it, so Parry stays switched off for anything that runs after it.
 */
package com.dorlarel.jlme;

import static com.dorlarel.jlme.Scene.loader;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.data.EnchantmentRestriction;
import com.dorlarel.jlme.data.EnchantmentRestrictionReloadListener;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.init.JlmeUpgrades;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start: registry, configs, compat groups, upgrades and restriction data, through the loader. */
class StartTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws IOException {
        // A valid file whose item list mixes a plain item id with an item tag, marked by the
        // leading #.
        Scene.restriction(dir.resolve("data"), "good",
                "{\"enchantment\": \"minecraft:sharpness\", \"max_level\": 2, \"item\": [\"minecraft:diamond_sword\", \"#minecraft:axes\"]}");
        // This file has no max_level, and the last test expects it to leave no entry for its
        // enchantment.
        Scene.restriction(dir.resolve("data"), "bad", "{\"enchantment\": \"minecraft:smite\", \"item\": \"minecraft:iron_sword\"}");
        // Both files are written first, because the start is when the data folder is read.
        Scene.start(dir);
    }

    @Test
    void registryHoldsEveryIdOnceUnderBothNames() {
        // Each id must resolve under the jlme namespace; passing the id as the message names the
        // one that is missing.
        for (String id : List.of("parry", "viper", "advanced_ba", "supreme_sharpness", "curse_of_possession", "shielded",
                "critical_strike", "advanced_razor_edge", "vitality", "vulnerability")) {
            assertNotNull(ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("jlme", id)), id);
        }
        // The registry holder and the plain field must be the very same instance, so code using
        // either name works on one enchantment.
        assertSame(JlmeModEnchantments.SHIELDED.get(), JlmeModEnchantments.shielded);
        assertSame(JlmeModEnchantments.ADVANCED_BA.get(), JlmeModEnchantments.advanced_bane_of_arthropods);
        // The two holders on this line must resolve to a single instance.
        assertSame(JlmeModEnchantments.CURSE_OF_POSSESSION.get(), JlmeModEnchantments.CURSE_OF_POSSESION.get());
    }

    @Test
    void editedConfigChangesBehaviourAfterLoading() throws IOException {
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        Enchantment parry = JlmeModEnchantments.PARRY.get();
        // Parry applies to the sword while its config section has Active = true.
        assertTrue(parry.canEnchant(sword));
        Path file = loader.configDir.resolve("jlme-common.toml");
        String text = Files.readString(file);
        // Searching from the [Parry] header makes replaceFirst change Parry's flag, not the first
        // Active key in the file.
        int parrySection = text.indexOf("[Parry]");
        Files.writeString(file, text.substring(0, parrySection) + text.substring(parrySection).replaceFirst("Active = true", "Active = false"));
        // Reloading from disk is what makes the edit take effect; the enchantment object itself is
        // the same one.
        loader.loadConfigs();
        assertFalse(parry.canEnchant(sword));
    }

    @Test
    void compatGroupsGiveEachEnchantmentItsSet() {
        // Maps the enchantments back to ids, so the comparison does not depend on the set's order
        // or element type.
        Set<String> ids = JLMECompatConfig.getIncompatibleEnchantments("jlme:executioner").stream()
                .map(e -> ForgeRegistries.ENCHANTMENTS.getKey(e).toString()).collect(Collectors.toSet());
        assertEquals(Set.of("jlme:ash_destroyer", "jlme:critical_strike", "jlme:ice_breaker", "jlme:viper", "jlme:swifter_slashes"), ids);
        // The named group field holds the same enchantment objects that the registry returns.
        assertTrue(JLMECompatConfig.executioner.contains(JlmeModEnchantments.viper));
    }

    @Test
    void upgradesAreMappedAfterSetup() {
        // Two steps of the chain: the base maps to advanced, and advanced maps to supreme.
        assertSame(JlmeModEnchantments.advanced_sharpness, JlmeUpgrades.getUpgrade(Enchantments.f_44977_));
        assertSame(JlmeModEnchantments.supreme_sharpness, JlmeUpgrades.getUpgrade(JlmeModEnchantments.advanced_sharpness));
    }

    @Test
    void restrictionDataLoadsTagsAndSkipsBadFiles() {
        List<EnchantmentRestriction> sharpness = EnchantmentRestrictionReloadListener.server_map.get(Enchantments.f_44977_);
        assertNotNull(sharpness);
        assertTrue(sharpness.stream().anyMatch(r -> r.items().contains(Items.DIAMOND_SWORD) && r.maxLevel() == 2));
        // The axes tag is expanded into its items at load, which is how the netherite axe gets
        // into the list.
        assertTrue(sharpness.stream().anyMatch(r -> r.items().contains(Items.NETHERITE_AXE)));
        // The file without max_level left no entry for its enchantment.
        assertFalse(EnchantmentRestrictionReloadListener.server_map.containsKey(Enchantments.f_44978_));
    }
}
