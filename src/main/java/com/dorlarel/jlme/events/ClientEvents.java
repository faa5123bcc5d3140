/*
 * When m_96638_ holds, adds lines to an item's tooltip giving the numeric effect of each of seven
 * enchantments on the stack. Each value comes from configuration values and the enchantment level.
 * The lines are inserted after the attack damage modifier line located by findAttackDamageLine. A
 * running index keeps them in a fixed order: viper, merciful, ash destroyer, ice breaker, lethal
 * cadence, giant slayer, executioner. The handler runs at low priority, so handlers at higher
 * priority add their lines first.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import java.text.DecimalFormat;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jlme", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientEvents
{
    /**
     * Shows at most two decimals and drops trailing zeros, so 1.5 prints as 1.5 and 2.0 as 2.
     */
    private static final DecimalFormat BONUS_FORMAT = new DecimalFormat("#.##");

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void specialTooltip(ItemTooltipEvent event)
    {
        if (Screen.m_96638_())
        {
            ItemStack stack = event.getItemStack();
            List<Component> tooltip = event.getToolTip();
            // The position is found once, before any insertion; each add uses insertIndex++, so
            // later lines land after earlier ones instead of ahead of them.
            int insertIndex = findAttackDamageLine(tooltip);

            float bonus = 0;
            int viper = stack.getEnchantmentLevel(JlmeModEnchantments.viper);

            if(viper > 0)
            {
                // Each value is a flat base plus a per-level step: with base 2 and step 1, level 3
                // gives 5. bonus is reused and overwritten before every line.
                bonus = (JLMEConfiguration.viper_poison_base + JLMEConfiguration.viper_poison_level * viper);
                tooltip.add(insertIndex++, Component.m_237110_("tooltip.jlme.viper_envenomed",
                        BONUS_FORMAT.format(bonus)).m_130940_(ChatFormatting.GREEN));

                bonus = (JLMEConfiguration.viper_wither_base + JLMEConfiguration.viper_wither_level * viper);
                tooltip.add(insertIndex++, Component.m_237110_("tooltip.jlme.viper_withered",
                        BONUS_FORMAT.format(bonus)).m_130940_(ChatFormatting.GREEN));
            }

            int merciful = stack.getEnchantmentLevel(JlmeModEnchantments.merciful);

            if(merciful > 0)
            {
                bonus = JLMEConfiguration.merciful_slow_base + JLMEConfiguration.merciful_slow_level * merciful;
                tooltip.add(insertIndex++, Component.m_237110_("tooltip.jlme.merciful_slow",
                        BONUS_FORMAT.format(bonus)).m_130940_(ChatFormatting.DARK_GREEN));

                bonus = JLMEConfiguration.merciful_weak_base + JLMEConfiguration.merciful_weak_level * merciful;
                tooltip.add(insertIndex++, Component.m_237110_("tooltip.jlme.merciful_weakness",
                        BONUS_FORMAT.format(bonus)).m_130940_(ChatFormatting.DARK_GREEN));
            }

            int ashdestroyer = stack.getEnchantmentLevel(JlmeModEnchantments.ash_destroyer);

            if(ashdestroyer > 0)
            {
                // Fractions are shown as percentages: ash_dmg 0.1 at level 2 gives 0.1·2·100 = 20,
                // shown as 20%.
                bonus = JLMEConfiguration.ash_dmg * ashdestroyer * 100;
                tooltip.add(insertIndex++, Component.m_237110_("tooltip.jlme.ash_destroyer",
                        BONUS_FORMAT.format(bonus) + "%").m_130938_(style -> style.m_178520_(0xFF6A00)));
            }

            int ice_breaker = stack.getEnchantmentLevel(JlmeModEnchantments.ice_breaker);

            if(ice_breaker > 0)
            {
                bonus = JLMEConfiguration.ice_breaker_flat_bonus * ice_breaker;
                tooltip.add(insertIndex++, Component.m_237110_("tooltip.jlme.ice_breaker_freeze",
                        BONUS_FORMAT.format(bonus)).m_130940_(ChatFormatting.AQUA));

                // Only this line is scaled by 100 and suffixed with %, because the freeze line
                // above it shows a flat value.
                bonus = JLMEConfiguration.ice_breaker_percent_bonus * ice_breaker * 100;
                tooltip.add(insertIndex++, Component.m_237110_("tooltip.jlme.ice_breaker_frozen",
                        BONUS_FORMAT.format(bonus) + "%").m_130940_(ChatFormatting.DARK_AQUA));
            }

            int lethal = stack.getEnchantmentLevel(JlmeModEnchantments.lethal_cadence);

            if(lethal > 0)
            {
                bonus = JLMEConfiguration.lethal_chance * lethal * 100;
                tooltip.add(insertIndex++, Component.m_237110_("tooltip.jlme.lethal_cadence",
                        BONUS_FORMAT.format(bonus) + "%").m_130940_(ChatFormatting.LIGHT_PURPLE));
            }

            int giant = stack.getEnchantmentLevel(JlmeModEnchantments.giant_slayer);

            if(giant > 0)
            {
                // The base and per-level parts are summed before scaling: giant_dmg 0.2 and
                // giant_level_dmg 0.05 at level 2 give (0.2 + 0.1)·100 = 30%.
                bonus = (JLMEConfiguration.giant_dmg + JLMEConfiguration.giant_level_dmg * giant) * 100;
                tooltip.add(insertIndex++, Component.m_237110_("tooltip.jlme.giant_slayer",
                        BONUS_FORMAT.format(bonus) + "%").m_130940_(ChatFormatting.RED));
            }

            int executioner = stack.getEnchantmentLevel(JlmeModEnchantments.executioner);

            if(executioner > 0)
            {
                bonus = (JLMEConfiguration.executioner_dmg + JLMEConfiguration.executioner_level_dmg * executioner) * 100;
                tooltip.add(insertIndex++, Component.m_237110_("tooltip.jlme.executioner",
                        BONUS_FORMAT.format(bonus) + "%").m_130940_(ChatFormatting.DARK_RED));
            }
        }
    }

    // Index just below the attack damage modifier line, or the last line if there is none
    private static int findAttackDamageLine(List<Component> tooltip)
    {
        for (int i = 0; i < tooltip.size(); i++)
        {
            Component component = tooltip.get(i);
            // Only top-level lines whose own contents are literal are examined, and the modifier
            // text is searched for among their siblings, so a line built another way never
            // matches.
            if (component instanceof MutableComponent mutable &&
                    mutable.m_214077_() instanceof LiteralContents literal)
            {
                for (Component sibling : mutable.m_7360_())
                {
                    // A sibling qualifies when its translation key starts with
                    // attribute.modifier., whatever the rest of the key is.
                    if (sibling instanceof MutableComponent siblingMutable &&
                            siblingMutable.m_214077_() instanceof TranslatableContents translatable &&
                            translatable.m_237508_().startsWith("attribute.modifier."))
                    {
                        Object[] args = translatable.m_237523_();
                        // The second format argument must be a translatable component with the
                        // attack damage attribute key; the first argument is not checked.
                        if (args.length > 1 && args[1] instanceof Component attrComponent &&
                                attrComponent.m_214077_() instanceof TranslatableContents attrKey &&
                                attrKey.m_237508_().equals("attribute.name.generic.attack_damage"))
                        {
                            // The first match wins, and i + 1 places the new lines directly after
                            // it.
                            return i + 1;
                        }
                    }
                }
            }
        }

        // Inserting at size − 1 puts the new lines ahead of the current final line, so that line
        // stays last.
        return tooltip.size() - 1;
    }
}
