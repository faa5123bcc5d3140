package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stand-in for Minecraft 1.20.1's EnchantmentMenu: builds the enchanting table's offers for a stack.
 * Offers come from the registered enchantments that are discoverable, not treasure and
 * canApplyAtEnchantingTable (books: isAllowedOnBooks), at the highest level whose cost window holds
 * the power; picks are weighted and seeded by the menu's seed and the slot, so they are repeatable.
 */
public class EnchantmentMenu {
    private int enchantmentSeed;

    public EnchantmentMenu(int seed) {
        this.enchantmentSeed = seed;
    }

    public void setSeed(int seed) {
        this.enchantmentSeed = seed;
    }

    /** The enchantments offered on the stack in table slot {@code slot} (0-2) at enchanting power {@code level}. */
    public List<EnchantmentInstance> getEnchantmentList(ItemStack stack, int slot, int level) {
        Random random = new Random(enchantmentSeed + slot);
        List<EnchantmentInstance> candidates = availableEnchantments(level, stack);
        List<EnchantmentInstance> out = new ArrayList<>();
        if (candidates.isEmpty()) return out;
        out.add(pickWeighted(random, candidates));
        int power = level;
        while (random.nextInt(50) <= power) {
            EnchantmentInstance last = out.get(out.size() - 1);
            candidates.removeIf(c -> !c.f_44947_.isCompatibleWith(last.f_44947_));
            if (candidates.isEmpty()) break;
            out.add(pickWeighted(random, candidates));
            power /= 2;
        }
        return out;
    }

    private static List<EnchantmentInstance> availableEnchantments(int power, ItemStack stack) {
        boolean book = stack.is(Items.BOOK);
        List<EnchantmentInstance> list = new ArrayList<>();
        for (Enchantment e : ForgeRegistries.ENCHANTMENTS.getValues()) {
            if (!e.m_6592_() || e.m_6591_()) continue;
            if (book ? !e.isAllowedOnBooks() : !e.canApplyAtEnchantingTable(stack)) continue;
            for (int lvl = e.m_6586_(); lvl >= 1; lvl--) {
                if (power >= e.m_6183_(lvl) && power <= e.m_6175_(lvl)) {
                    list.add(new EnchantmentInstance(e, lvl));
                    break;
                }
            }
        }
        return list;
    }

    private static EnchantmentInstance pickWeighted(Random random, List<EnchantmentInstance> list) {
        int total = 0;
        for (EnchantmentInstance i : list) total += Math.max(1, i.f_44947_.getWeight());
        int r = random.nextInt(total);
        for (EnchantmentInstance i : list) {
            r -= Math.max(1, i.f_44947_.getWeight());
            if (r < 0) {
                list.remove(i);
                return i;
            }
        }
        return list.remove(list.size() - 1);
    }
}
