/*
 * Starts the loader once with four restriction files and checks how each shape of file lands in
 * EnchantmentRestrictionReloadListener.server_map, which maps an enchantment to its list of item
 * caps. The start swaps System.err so the warnings logged while loading can be checked later.
 * server_map is static and shared by every test in the class, so the tests that load other packs
 * restore the first pack in a finally block; the anvil tests rely on the caps from that pack.
 */
package com.dorlarel.jlme;

import static com.dorlarel.jlme.Scene.anvil;
import static com.dorlarel.jlme.Scene.book;
import static com.dorlarel.jlme.Scene.loader;
import static com.dorlarel.jlme.Scene.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlarel.jlme.data.EnchantmentRestriction;
import com.dorlarel.jlme.data.EnchantmentRestrictionReloadListener;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.items.JlmeItems;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TagsUpdatedEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubhost.Loader;

/** enchantment_restrictions data files: how they load and reload, and how they cap the anvil. */
class RestrictionDataTest {
    @TempDir
    static Path dir;
    /**
     * Everything written to standard error during the start, kept for the warning check.
     */
    static String startLog;

    /**
     * Writes each name to JSON entry as one file under dir/name and returns that pack root;
     * Files.writeString overwrites an existing file, so first() can be called again to restore the
     * baseline.
     */
    static Path pack(String name, Map<String, String> files) throws IOException {
        Path root = dir.resolve(name);
        for (Map.Entry<String, String> f : files.entrySet()) {
            Scene.restriction(root, f.getKey(), f.getValue());
        }
        return root;
    }

    /**
     * The baseline pack: two enchantments sharing one item, a list with an unknown enchantment id,
     * an item list with an unknown item, and a cap of 1 on diamond swords that the anvil tests
     * use.
     */
    static Path first() throws IOException {
        return pack("first", Map.of(
                "undead", "{\"enchantment\": [\"minecraft:smite\", \"minecraft:bane_of_arthropods\"], \"max_level\": 2, \"item\": \"minecraft:iron_sword\"}",
                "bows", "{\"enchantment\": [\"minecraft:power\", \"jlme:no_such\"], \"max_level\": 1, \"item\": \"minecraft:bow\"}",
                "swords", "{\"enchantment\": \"minecraft:sharpness\", \"max_level\": 3, \"item\": [\"minecraft:diamond_sword\", \"minecraft:no_such_item\"]}",
                "advanced", "{\"enchantment\": \"jlme:advanced_sharpness\", \"max_level\": 1, \"item\": \"minecraft:diamond_sword\"}"));
    }

    @BeforeAll
    static void start() throws IOException {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush, so each warning reaches the buffer before it is read.
        System.setErr(new PrintStream(captured, true));
        try {
            Scene.loader = Loader.start(dir.resolve("config"), first());
        } finally {
            // Restored in finally so a failed start does not leave later output captured.
            System.setErr(err);
        }
        startLog = captured.toString();
        // Echoed back so the start's warnings still show in the test output.
        System.err.print(startLog);
    }

    static List<EnchantmentRestriction> restrictions(Enchantment enchantment) {
        return EnchantmentRestrictionReloadListener.server_map.get(enchantment);
    }

    static ItemStack enchanted(Enchantment enchantment, int level) {
        return Scene.enchanted(Items.DIAMOND_SWORD, enchantment, level);
    }

    static ItemStack template() {
        return Scene.template(JlmeItems.ADVANCED_UPGRADE.get(), "minecraft:sharpness", "jlme:advanced_sharpness");
    }

    @Test
    void aListOfEnchantmentsSharesOneItemId() {
        // Both enchantments of the undead file get equal entries with the same item and cap.
        assertEquals(List.of(new EnchantmentRestriction(List.of(Items.IRON_SWORD), 2)), restrictions(Enchantments.f_44978_));
        assertEquals(List.of(new EnchantmentRestriction(List.of(Items.IRON_SWORD), 2)), restrictions(Enchantments.f_44979_));
    }

    @Test
    void anUnknownEnchantmentRefusesTheWholeFile() {
        // The bows file names one real and one unknown enchantment; the real one gets no entry
        // either, so the file is dropped as a whole.
        assertFalse(EnchantmentRestrictionReloadListener.server_map.containsKey(Enchantments.f_44988_));
    }

    @Test
    void anUnknownItemIsSkippedWithAWarning() {
        assertEquals(List.of(new EnchantmentRestriction(List.of(Items.DIAMOND_SWORD), 3)), restrictions(Enchantments.f_44977_));
        // Unlike an unknown enchantment, an unknown item only drops out of the list, leaving the
        // swords file's diamond sword at cap 3.
        assertTrue(startLog.contains("Unknown item 'minecraft:no_such_item'"), startLog);
    }

    @Test
    void theNewestReloadReplacesTheOldEntries() throws IOException {
        try {
            loader.reloadData(pack("second", Map.of(
                    "smite", "{\"enchantment\": \"minecraft:smite\", \"max_level\": 4, \"item\": \"minecraft:bow\"}")));
            // Equality with a one-entry map shows the four earlier files are gone, not merged with
            // the new one.
            assertEquals(Map.of(Enchantments.f_44978_, List.of(new EnchantmentRestriction(List.of(Items.BOW), 4))),
                    EnchantmentRestrictionReloadListener.server_map);
        } finally {
            // Restores the baseline so later tests see the first pack's caps whatever order the
            // tests run in.
            loader.reloadData(first());
        }
    }

    @Test
    void twoFilesForOneEnchantmentBothCapIt() throws IOException {
        try {
            loader.reloadData(pack("two", Map.of(
                    "smite_bow", "{\"enchantment\": \"minecraft:smite\", \"max_level\": 4, \"item\": \"minecraft:bow\"}",
                    "smite_sword", "{\"enchantment\": \"minecraft:smite\", \"max_level\": 2, \"item\": \"minecraft:iron_sword\"}")));
            // Compared as sets because Map.of gives no fixed order for the files, so the two
            // entries may land in either order.
            assertEquals(Set.of(new EnchantmentRestriction(List.of(Items.BOW), 4), new EnchantmentRestriction(List.of(Items.IRON_SWORD), 2)),
                    Set.copyOf(restrictions(Enchantments.f_44978_)));
        } finally {
            loader.reloadData(first());
        }
    }

    @Test
    void aRestrictionStillHoldsAfterTheClientReceivesTheTags() {
        // Posts the client-side tags event; the server map must come through it unchanged.
        MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent(TagsUpdatedEvent.UpdateCause.CLIENT_PACKET_RECEIVED));
        assertEquals(List.of(new EnchantmentRestriction(List.of(Items.DIAMOND_SWORD), 3)), restrictions(Enchantments.f_44977_));
    }

    @Test
    void aRestrictionCapsATemplateUpgrade() {
        Player player = player("upgrader");
        // Advanced Sharpness I is within the cap of 1 on diamond swords; II is not.
        ItemStack upgraded = anvil(player, enchanted(Enchantments.f_44977_, 5), template()).getResult();
        assertEquals(Map.of(JlmeModEnchantments.advanced_sharpness, 1), EnchantmentHelper.m_44831_(upgraded));
        // A second template would make Advanced Sharpness II, over the advanced file's cap of 1,
        // so the anvil yields an empty result.
        assertTrue(anvil(player, upgraded, template()).getResult().isEmpty());
        // Other items are not capped.
        ItemStack iron = new ItemStack(Items.IRON_SWORD);
        iron.enchant(JlmeModEnchantments.advanced_sharpness, 1);
        assertEquals(Map.of(JlmeModEnchantments.advanced_sharpness, 2), EnchantmentHelper.m_44831_(anvil(player, iron, template()).getResult()));
    }

    @Test
    void aRestrictionRefusesAMergeBeyondItsCap() {
        Player creative = player("creative");
        creative.m_150110_().instabuild = true;
        ItemStack book = book(Enchantments.f_44977_, 3);
        // III + III would make IV, above the cap of 3 on diamond swords.
        assertTrue(anvil(creative, enchanted(Enchantments.f_44977_, 3), book).getResult().isEmpty());
        // II against the III book keeps III, which sits exactly at the cap of 3 and is allowed.
        assertEquals(Map.of(Enchantments.f_44977_, 3), EnchantmentHelper.m_44831_(anvil(creative, enchanted(Enchantments.f_44977_, 2), book).getResult()));
    }
}
