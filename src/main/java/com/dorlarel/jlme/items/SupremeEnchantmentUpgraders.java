/*
 * Implements the supreme upgrade item, storing a base enchantment id and its upgrade target id in
 * the stack tag. createTemplate sets the ids directly. Otherwise m_6883_ rolls one enchantment
 * from JlmeUpgrades.supreme_list for a player, optionally narrowed by random_list or random_not
 * through parseEnchantments. The display name and tooltip decode the stored ids, and getLevelCost
 * returns the supreme experience cost from config.
 */
package com.dorlarel.jlme.items;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.init.JlmeUpgrades;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class SupremeEnchantmentUpgraders extends Item implements UpgradeItem {

    public SupremeEnchantmentUpgraders(Properties props) {
        super(props);
    }

    /**
     * Writes the two ids as namespace:path strings. The level parameters are not stored, and
     * without INITIALIZED_KEY a later m_6883_ call for a player may still replace both ids.
     */
    public static ItemStack createTemplate(Enchantment base, int fromLevel, Enchantment upgrade, int toLevel) {
        ItemStack stack = new ItemStack(JlmeItems.SUPREME_UPGRADE.get());
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(UpgradeItem.ENCHANTMENT_KEY, ForgeRegistries.ENCHANTMENTS.getKey(base).toString());
        tag.m_128359_(UpgradeItem.TO_ENCHANTMENT_KEY, ForgeRegistries.ENCHANTMENTS.getKey(upgrade).toString());
        return stack;
    }


    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        // All tag changes happen only when level.m_5776_() returns false.
        if (!level.m_5776_()) {
            CompoundTag tag = stack.m_41784_();
            // The flag gates the roll: once set, the stack keeps its ids. It stays unset while no
            // candidate exists, so the roll is retried on later calls. Entities other than players
            // never roll.
            if (entity instanceof Player player && !tag.m_128471_(INITIALIZED_KEY)) {
                // An enchantment qualifies only if it is allowed on books, JlmeUpgrades has an
                // upgrade for it and supreme_list contains it.
                Stream<Enchantment> stream = ForgeRegistries.ENCHANTMENTS.getValues().stream()
                        .filter(enchantment -> enchantment.isAllowedOnBooks()
                                && JlmeUpgrades.hasUpgrade(enchantment)
                                && JlmeUpgrades.supreme_list.contains(enchantment));

                // 8 is the NBT string tag type
                if (tag.m_128425_(RANDOM_LIST, 8)) {
                    // random_list takes priority over random_not. If every id in it is unknown,
                    // the candidate list ends up empty and nothing is written.
                    Set<Enchantment> allowed = parseEnchantments(tag.m_128461_(RANDOM_LIST));
                    stream = stream.filter(allowed::contains);
                } else if (tag.m_128425_(RANDOM_NOT, 8)) {
                    // Only consulted without random_list; every listed enchantment is excluded
                    // from the candidates.
                    Set<Enchantment> forbidden = parseEnchantments(tag.m_128461_(RANDOM_NOT));
                    stream = stream.filter(e -> !forbidden.contains(e));
                }

                // The list form supplies the size that bounds the random index.
                List<Enchantment> validEnchantments = stream.toList();

                if (!validEnchantments.isEmpty()) {
                    RandomSource random = player.m_217043_();
                    // The index is drawn from the player's random source using the candidate count
                    // as the bound.
                    Enchantment randomEnchantment = validEnchantments.get(random.m_188503_(validEnchantments.size()));
                    tag.m_128359_(UpgradeItem.ENCHANTMENT_KEY, BuiltInRegistries.f_256876_.m_7981_(randomEnchantment).toString());
                    // The upgrade target is looked up from the picked base, so the two ids always
                    // belong together.
                    tag.m_128359_(UpgradeItem.TO_ENCHANTMENT_KEY, BuiltInRegistries.f_256876_.m_7981_(JlmeUpgrades.getUpgrade(randomEnchantment)).toString());
                    // The flag is set after both writes, which keeps a flagged stack from lacking
                    // an id.
                    tag.m_128379_(INITIALIZED_KEY, true);
                }
            }
        }
    }

    /**
     * A registered target under TO_ENCHANTMENT_KEY is shown italic inside the supreme name key. An
     * unregistered target falls back to the superclass name, and a missing tag or key gives the
     * supreme default name.
     */
    @Override
    public Component m_7626_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(UpgradeItem.TO_ENCHANTMENT_KEY)) {
            String targetId = tag.m_128461_(UpgradeItem.TO_ENCHANTMENT_KEY);
            Enchantment target = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(targetId));
            if (target != null) {
                return Component.m_237110_("item.jlme.supreme_enchantment_upgrade.name", Component.m_237115_(target.m_44704_()).m_130940_(ChatFormatting.ITALIC));
            } else {
                return super.m_7626_(stack);
            }
        } else {
            return Component.m_237115_("item.jlme.supreme_enchantment_upgrade.name_default");
        }
    }

    /**
     * Shows the base at the level base.m_6586_() returns and the target at level 1, under the
     * shared tooltip.jlme.upgrader key.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(UpgradeItem.ENCHANTMENT_KEY)) {
            Enchantment base = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(tag.m_128461_(UpgradeItem.ENCHANTMENT_KEY)));
            Enchantment to = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(tag.m_128461_(UpgradeItem.TO_ENCHANTMENT_KEY)));
            // An id that is not registered shows the default line.
            if (base == null || to == null) {
                tooltip.add(Component.m_237115_("tooltip.jlme.upgrader_default"));
                // The early return keeps the default line as the only one added.
                return;
            }
            int fromLvl = base.m_6586_();
            tooltip.add(Component.m_237110_("tooltip.jlme.upgrader", base.m_44700_(fromLvl), to.m_44700_(1)));
        } else {
            tooltip.add(Component.m_237115_("tooltip.jlme.upgrader_default"));
        }
    }

    /**
     * Returns JLMECompatConfig.supreme_xp_cost as read at call time.
     */
    @Override
    public int getLevelCost() {
        return JLMECompatConfig.supreme_xp_cost;
    }

    /**
     * Turns a comma-separated id string into a set. Pieces are trimmed, blanks are skipped and
     * unregistered ids are ignored. For example, "minecraft:sharpness,minecraft:sharpness" yields
     * one entry.
     */
    private static Set<Enchantment> parseEnchantments(String list) {
        Set<Enchantment> enchantments = new HashSet<>();
        for (String id : list.split(",")) {
            id = id.trim();
            if (!id.isEmpty()) {
                Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(id));
                if (enchantment != null) {
                    enchantments.add(enchantment);
                }
            }
        }
        return enchantments;
    }
}
