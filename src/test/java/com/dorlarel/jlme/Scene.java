package com.dorlarel.jlme;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import stubhost.Loader;

/** The scene the tests share: the started loader, players on its level, enchanted stacks, books, templates, the anvil and chosen rolls. */
final class Scene {
    static Loader loader;
    private static int at = 0;

    private Scene() {
    }

    /** Starts the mod with the configs in dir/config and the data packs in dir/data, the named stand-in mods loaded. */
    static void start(Path dir, String... mods) {
        loader = Loader.start(dir.resolve("config"), dir.resolve("data"), mods);
    }

    /** Writes one enchantment_restrictions file, name.json, into the data pack at root. */
    static void restriction(Path root, String name, String json) throws IOException {
        Path folder = root.resolve("data/test/enchantment_restrictions");
        Files.createDirectories(folder);
        Files.writeString(folder.resolve(name + ".json"), json);
    }

    /** A player added to the level, far from the others' items and drops. */
    static Player player(String name) {
        return placed(new Player(loader.level, name));
    }

    /** The same as a ServerPlayer, for the jobs that run for server players only. */
    static ServerPlayer serverPlayer(String name) {
        return placed(new ServerPlayer(loader.level, name));
    }

    private static <P extends Player> P placed(P p) {
        p.setPos(at += 100, 64, 0);
        loader.level.addFreshEntity(p);
        return p;
    }

    static ItemStack enchanted(Item item, Object... pairs) {
        ItemStack stack = new ItemStack(item);
        for (int i = 0; i < pairs.length; i += 2) stack.enchant((Enchantment) pairs[i], (Integer) pairs[i + 1]);
        return stack;
    }

    static ItemStack book(Enchantment enchantment, int level) {
        return EnchantedBookItem.m_41161_(new EnchantmentInstance(enchantment, level));
    }

    /** An upgrade template of the item for the path from base to to (enchantment ids). */
    static ItemStack template(Item item, String base, String to) {
        ItemStack stack = new ItemStack(item);
        stack.getOrCreateTag().putString("Enchantment", base);
        stack.getOrCreateTag().putString("To", to);
        return stack;
    }

    static AnvilMenu anvil(Player player, ItemStack left, ItemStack right) {
        AnvilMenu menu = new AnvilMenu(player);
        menu.setLeft(left);
        menu.setRight(right);
        menu.createResult();
        return menu;
    }

    /**
     * A test-only random source: every float/double roll gives roll, every int roll next (at most bound - 1, so
     * Integer.MAX_VALUE gives the highest); it records the bounds it was asked for.
     */
    static final class Rolls implements RandomSource {
        final double roll;
        final int next;
        final List<Integer> bounds = new ArrayList<>();
        Rolls(double roll) { this(roll, 0); }
        Rolls(double roll, int next) { this.roll = roll; this.next = next; }
        public float m_188501_() { return (float) roll; }
        public int m_188503_(int bound) { bounds.add(bound); return Math.min(next, bound - 1); }
        public double nextDouble() { return roll; }
        public double m_188583_() { return 0; }
    }
}
