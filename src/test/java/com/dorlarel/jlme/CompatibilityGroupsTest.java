/*
 * Writes a jlme_compatibility.toml holding the default incompatibility groups plus one extra
 * group, starts the scene on that directory, then checks that the anvil refuses books whose
 * enchantment shares a group with one the item already carries. The file is written in the static
 * setup because Scene.start must find it in the config directory when it reads its settings.
 */
package com.dorlarel.jlme;

import static com.dorlarel.jlme.Scene.anvil;
import static com.dorlarel.jlme.Scene.book;
import static com.dorlarel.jlme.Scene.enchanted;
import static com.dorlarel.jlme.Scene.player;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The incompatibility groups of jlme_compatibility.toml, as the anvil applies them. */
class CompatibilityGroupsTest {
    @TempDir
    static Path dir;

    /** Before the start, a user adds the group "jlme:evasive, jlme:agility" to the default groups in the file. */
    @BeforeAll
    static void start() throws IOException {
        // Copied into a new list so that adding the extra group leaves the configured default
        // value itself unchanged.
        List<String> groups = new ArrayList<>(JLMECompatConfig.INCOMPATIBLE_GROUPS.get());
        groups.add("jlme:evasive, jlme:agility");
        Files.createDirectories(dir.resolve("config"));
        // Each group is quoted and the whole list is bracketed, giving a TOML array such as ["a,
        // b", "jlme:evasive, jlme:agility"] under the section header.
        Files.writeString(dir.resolve("config/jlme_compatibility.toml"), "[\"Incompatibility groups\"]\nincompatible = "
                + groups.stream().map(g -> "\"" + g + "\"").collect(Collectors.joining(", ", "[", "]")) + "\n");
        Scene.start(dir);
    }

    /** Whether the anvil refuses a book of the second enchantment on the item carrying the first. */
    static boolean refused(Item item, Enchantment carried, Enchantment added) {
        // An empty result stack is how the anvil refuses; a non-empty one means the combination
        // was allowed.
        return anvil(player("smith"), enchanted(item, carried, 1), book(added, 1)).getResult().isEmpty();
    }

    @Test
    void aDefaultGroupKeepsItsEnchantmentsApart() {
        assertTrue(refused(Items.DIAMOND_SWORD, JlmeModEnchantments.VIPER.get(), JlmeModEnchantments.PURGE.get()));
        assertTrue(refused(Items.DIAMOND_SWORD, JlmeModEnchantments.SWIFTER_SLASHES.get(), Enchantments.f_44977_));
    }

    @Test
    void aGroupAddedInTheFileTakesEffectAfterAStart() {
        // Passes only because start() wrote the extra group before Scene.start read the file.
        assertTrue(refused(Items.DIAMOND_LEGGINGS, JlmeModEnchantments.EVASIVE.get(), JlmeModEnchantments.AGILITY.get()));
    }

    @Test
    void aMendingBookIsRefusedOnARepairableItem() {
        assertTrue(refused(Items.DIAMOND_SWORD, JlmeModEnchantments.REPAIRABLE.get(), Enchantments.MENDING));
    }
}
