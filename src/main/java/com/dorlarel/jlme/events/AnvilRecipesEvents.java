/*
 * Handles anvil updates in two Forge event handlers. onAnvilRecipes first tries an upgrade. When
 * the right slot holds an UpgradeItem whose tag names a base and a target enchantment, it builds
 * an output in which the target replaces the base or raises an existing target by one. Before that
 * it checks the level restrictions in EnchantmentRestrictionReloadListener.server_map and the rune
 * limits in JLMECompatConfig. It then cancels any pairing of enchanted items or books whose two
 * sides together hold too many distinct rune enchantments. onAnvilRestriction predicts each
 * resulting level from the right item's enchantments and cancels the event when a restriction on
 * the left item is exceeded.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.data.EnchantmentRestriction;
import com.dorlarel.jlme.data.EnchantmentRestrictionReloadListener;
import com.dorlarel.jlme.enchantment.PiercingCapabilitiesEnchantment;
import com.dorlarel.jlme.enchantment.RuneEnchantments;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.init.JlmeUpgrades;
import com.dorlarel.jlme.items.UpgradeItem;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class AnvilRecipesEvents {

    // Upgrades
    @SubscribeEvent
    public static void onAnvilRecipes(AnvilUpdateEvent event) {
        // The pattern binding gives up, which later supplies the level cost.
        if (!event.isCanceled() && (event.getLeft().m_41793_()|| event.getLeft().m_41720_() instanceof EnchantedBookItem)
                && event.getRight().m_41720_() instanceof UpgradeItem up) {
            ItemStack right = event.getRight();
            CompoundTag tag = right.m_41783_();
            // Both tag keys must exist; their strings are read as ResourceLocation ids for the
            // registry lookups.
            if (tag != null && tag.m_128441_("Enchantment") && tag.m_128441_("To")) {
                Enchantment base = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(tag.m_128461_("Enchantment")));
                Enchantment to = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(tag.m_128461_("To")));

                ItemStack left = event.getLeft();
                Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(left);
                // raise_existing means left already has the target below to.m_6586_(), so the
                // upgrade raises it by one instead of replacing base. If to is null, containsKey is
                // false first, so m_6586_ is never called on null.
                boolean raise_existing = enchants.containsKey(to) && (enchants.get(to) < to.m_6586_());
                int to_level = 1;
                // The null checks run before base is used, and the upgrade needs either a
                // registered upgrade that JlmeUpgrades allows for left or an existing target to
                // raise.
                if (base != null && to != null && (
                        (JlmeUpgrades.hasUpgrade(base) && JlmeUpgrades.canUpgrade(base, left)) || raise_existing)
                ) {
                    // extra is the number of new runes the upgrade adds: 1 when the target is
                    // added, 0 when an existing one is only raised.
                    int extra = 1;
                    if (raise_existing) {
                        // For example, a target already at level 2 becomes level 3.
                        to_level = enchants.get(to) + 1;
                        extra = 0;
                    }
                    // Only restrictions stored for the target enchantment are checked.
                    List<EnchantmentRestriction> restrictions = EnchantmentRestrictionReloadListener.server_map.get(to);
                    if (restrictions != null) {
                        for (EnchantmentRestriction restriction : restrictions) {
                            // A restriction counts only when its item list contains the left item
                            // and the new level is above its maxLevel.
                            if (restriction.items().contains(left.m_41720_())
                                    && to_level > restriction.maxLevel()) {
                                // The return leaves the event without an output and also skips the
                                // rune check below.
                                return;
                            }
                        }
                    }
                    // The runes after the upgrade may reach the limit, runes_armor on armor and
                    // max_runes otherwise: with max_runes 2, an item holding one rune can gain a second.
                    if (to instanceof RuneEnchantments rn
                            &&  RuneEnchantments.countRunes(left) + extra > (left.m_41720_() instanceof ArmorItem ? JLMECompatConfig.runes_armor : JLMECompatConfig.max_runes))
                        return;
                    // Without raise_existing, base must be on left at or above base.m_6586_().
                    if ((enchants.containsKey(base) && enchants.get(base) >= base.m_6586_()) || raise_existing) {

                        ItemStack output;
                        if (left.m_41720_() instanceof EnchantedBookItem) {
                            // A book input yields a fresh book holding the target at level 1
                            // before the map below is written onto it.
                            output = EnchantedBookItem.m_41161_(new EnchantmentInstance(to, 1));
                        } else {
                            // The copy keeps the rest of the item data, but its enchantment tag is
                            // stripped and set to an empty map, so only newEnchants end up on it.
                            output = left.m_41777_();
                            output.m_41749_("Enchantments");
                            EnchantmentHelper.m_44865_(Collections.emptyMap(), output);
                        }
                        // A LinkedHashMap keeps the left item's enchantment order, so the target
                        // takes the slot of the entry it replaces.
                        Map<Enchantment, Integer> newEnchants = new LinkedHashMap<>();

                        for (Map.Entry<Enchantment,Integer> entry : enchants.entrySet()) {
                            Enchantment ench = entry.getKey();
                            int lvl = entry.getValue();
                            // This test runs before the piercing filter, so a base that is itself
                            // one of the piercing enchantments still turns into the target. When
                            // both base and target are present while raising, both entries write
                            // to the same key with to_level.
                            if (ench == base || ( ench == to && raise_existing)) {
                                // replace the base enchantment, or raise the level of the existing target
                                newEnchants.put(to, to_level);
                                continue;
                            }
                            if (to instanceof PiercingCapabilitiesEnchantment
                                    && (ench == JlmeModEnchantments.magic_piercing || ench == JlmeModEnchantments.armor_piercing)) {
                                // default piercing removed if anything else found among piercing capabilities
                                continue;
                            }
                          newEnchants.put(ench, lvl);

                        }
                        EnchantmentHelper.m_44865_(newEnchants, output);
                        event.setOutput(output);
                        // The level cost comes from the UpgradeItem, and a material cost of 1 uses
                        // up one item from the right slot.
                        event.setCost(up.getLevelCost());
                        event.setMaterialCost(1);
                    }
                }
            }
        }

        // Runes
        if (!event.isCanceled() && (event.getLeft().m_41793_() || event.getLeft().m_41720_() instanceof EnchantedBookItem)
                && (event.getRight().m_41793_() || event.getRight().m_41720_() instanceof EnchantedBookItem)) {
            // A set counts each rune once even if both sides hold it; with max_runes 2, runes A on
            // the left and A, B on the right give 2 and pass, while adding C gives 3 and cancels.
            Set<Enchantment> distinctRunes = new HashSet<>();
            Map<Enchantment, Integer> leftEnchants = EnchantmentHelper.m_44831_(event.getLeft());
            for (Enchantment enchantment : leftEnchants.keySet()) {
                if (enchantment instanceof RuneEnchantments) {
                    distinctRunes.add(enchantment);
                }
            }
            Map<Enchantment, Integer> rightEnchants = EnchantmentHelper.m_44831_(event.getRight());
            for (Enchantment enchantment : rightEnchants.keySet()) {
                if (enchantment instanceof RuneEnchantments) {
                    distinctRunes.add(enchantment);
                }
            }

            // The limit depends on the left item: runes_armor for ArmorItem, max_runes otherwise.
            if (event.getLeft().m_41720_() instanceof ArmorItem) {
                if (distinctRunes.size() > JLMECompatConfig.runes_armor) {
                    event.setCanceled(true);
                }
            } else {
                if (distinctRunes.size() > JLMECompatConfig.max_runes) {
                    event.setCanceled(true);
                }
            }
        }


    }

    // Runs at the lowest priority, after the other anvil handlers,
    // and cancels results that exceed the configured level restrictions
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onAnvilRestriction(AnvilUpdateEvent event) {
        if (!event.isCanceled() && (event.getRight().m_41793_()|| event.getRight().m_41720_() instanceof EnchantedBookItem)
                && !event.getLeft().m_41619_()) {
            ItemStack right = event.getRight();
            ItemStack left = event.getLeft();
            Map<Enchantment, Integer> rightEnchants = EnchantmentHelper.m_44831_(right);
            Map<Enchantment, Integer> leftEnchants = EnchantmentHelper.m_44831_(left);
            boolean cancel = false;
            for (Map.Entry<Enchantment,Integer> entry : rightEnchants.entrySet()) {
                // When the map has no entry, restrictions is null and this enchantment is skipped.
                List<EnchantmentRestriction> restrictions = EnchantmentRestrictionReloadListener.server_map.get(entry.getKey());
                int leftLevel = leftEnchants.getOrDefault(entry.getKey(),0);
                int rightLevel = entry.getValue();
                // The predicted level is the right side's level, unless the two sides match, in
                // which case it is one higher: left 3 with right 3 gives 4, and left 4 with right
                // 2 gives 2.
                int toLevel = rightLevel;
                if (leftLevel == rightLevel) {
                    toLevel = leftLevel + 1;
                }
                if (restrictions != null) {
                    for (EnchantmentRestriction restriction : restrictions) {
                        if (restriction.items().contains(left.m_41720_())
                                && toLevel > restriction.maxLevel()) {
                            cancel = true;
                            // The break leaves only the restriction loop; the outer loop keeps
                            // going, but cancel stays true.
                            break;
                        }
                    }
                }
            }
            // Cancels the event once, after every right-side enchantment has been checked.
            if (cancel)
               event.setCanceled(true);
        }

    }

}
