/*
 * Tests items by class and armor slot. The game's enum also has head, legs, trident, crossbow,
 * wearable and vanishable categories, which are missing here.
 */
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;

/** Stand-in for Minecraft 1.20.1's EnchantmentCategory: which items an old-form enchantment fits, by item class. */
public enum EnchantmentCategory {
    ARMOR {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof ArmorItem;
        }
    },
    ARMOR_FEET {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof ArmorItem a && a.getEquipmentSlot() == EquipmentSlot.FEET;
        }
    },
    ARMOR_CHEST {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof ArmorItem a && a.getEquipmentSlot() == EquipmentSlot.CHEST;
        }
    },
    WEAPON {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof SwordItem;
        }
    },
    /**
     * Lists four tool classes, where the game tests for their shared digger base class.
     */
    DIGGER {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof AxeItem || item instanceof PickaxeItem || item instanceof ShovelItem || item instanceof HoeItem;
        }
    },
    FISHING_ROD {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof FishingRodItem;
        }
    },
    BREAKABLE {
        @Override
        public boolean canEnchant(Item item) {
            return item.m_41465_();
        }
    },
    BOW {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof BowItem;
        }
    };

    public abstract boolean canEnchant(Item item);
}
