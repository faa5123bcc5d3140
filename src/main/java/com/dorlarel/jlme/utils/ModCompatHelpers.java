/*
 * Static checks that bridge to other mods. One reads the blight flag from an entity's
 * BlightCapability. The other two test whether an item that implements ItemDamageType reports a
 * given RLCombat damage type.
 */
package com.dorlarel.jlme.utils;

import com.dorlarel.simpledifficultyreforged.network.BlightCapability;
import com.dorlarel.simpledifficultyreforged.network.IBlightCapability;
import com.rlcombat.util.ItemDamageType;
import com.rlcombat.util.RLCombatDamageTypes;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

public class ModCompatHelpers {

    public static boolean isBlight(LivingEntity entity) {
        // An entity without the capability counts as not blight.
        return entity.getCapability(BlightCapability.INSTANCE).map(IBlightCapability::isBlight).orElse(false);

    }

    public static boolean isPiercingWeapon(Item item) {
        // Items that don't implement ItemDamageType count as neither piercing nor blunt.
        if (item instanceof ItemDamageType pItem) {
            return pItem.getDamageType().m_203565_(RLCombatDamageTypes.PIERCING);
        }

        return false;
    }

    public static boolean isBluntWeapon(Item item) {
        if (item instanceof ItemDamageType pItem) {
            return pItem.getDamageType().m_203565_(RLCombatDamageTypes.BLUNT);
        }

        return false;
    }
}
