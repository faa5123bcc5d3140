/*
 * Registers a small set of vanilla items into Forge's item registry as the class loads, then
 * builds item tags from tests on item class and armor slot. The game registers hundreds of items
 * into its built-in registry and fills its tags from data packs.
 */
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stand-in for Minecraft 1.20.1's Items: the vanilla items the mod names (AIR, ELYTRA) and the few a
 * test scene uses, registered under their vanilla ids; the item tags the mod names are bound to the
 * items of the matching class.
 */
public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42741_ = register("elytra", new Item(new Item.Properties().durability(432)));

    public static final Item DIAMOND_SWORD = register("diamond_sword", new SwordItem(6.0F, -2.4F, new Item.Properties().durability(1561)));
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(5.0F, -2.4F, new Item.Properties().durability(250)));
    public static final Item NETHERITE_AXE = register("netherite_axe", new AxeItem(9.0F, -3.0F, new Item.Properties().durability(2031)));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new PickaxeItem(new Item.Properties().durability(1561)));
    public static final Item BOW = register("bow", new BowItem(new Item.Properties().durability(384)));
    public static final Item CROSSBOW = register("crossbow", new CrossbowItem(new Item.Properties().durability(465)));
    public static final Item TRIDENT = register("trident", new TridentItem(new Item.Properties().durability(250)));
    public static final Item FISHING_ROD = register("fishing_rod", new FishingRodItem(new Item.Properties().durability(64)));
    public static final Item SHIELD = register("shield", new ShieldItem(new Item.Properties().durability(336)));
    public static final Item DIAMOND_HELMET = register("diamond_helmet", new ArmorItem(EquipmentSlot.HEAD, 3, new Item.Properties().durability(363)));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new ArmorItem(EquipmentSlot.CHEST, 8, new Item.Properties().durability(528)));
    public static final Item DIAMOND_LEGGINGS = register("diamond_leggings", new ArmorItem(EquipmentSlot.LEGS, 6, new Item.Properties().durability(495)));
    public static final Item DIAMOND_BOOTS = register("diamond_boots", new ArmorItem(EquipmentSlot.FEET, 3, new Item.Properties().durability(429)));
    public static final Item BOOK = register("book", new Item(new Item.Properties()));
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1)));
    public static final Item BEEF = register("beef", new Item(new Item.Properties().edible()));

    // Block items and drops for host scenes (block breaking, mob loot).
    public static final Item STONE = register("stone", new Item(new Item.Properties()));
    /**
     * Stone, dirt, the ores and cobblestone are plain items in this stub, whereas in the game they
     * are block items that place their blocks.
     */
    public static final Item DIRT = register("dirt", new Item(new Item.Properties()));
    public static final Item COAL_ORE = register("coal_ore", new Item(new Item.Properties()));
    public static final Item IRON_ORE = register("iron_ore", new Item(new Item.Properties()));
    public static final Item DIAMOND_ORE = register("diamond_ore", new Item(new Item.Properties()));
    public static final Item COBBLESTONE = register("cobblestone", new Item(new Item.Properties()));
    public static final Item COAL = register("coal", new Item(new Item.Properties()));
    public static final Item RAW_IRON = register("raw_iron", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties().edible()));
    public static final Item LEATHER = register("leather", new Item(new Item.Properties()));
    public static final Item STRING = register("string", new Item(new Item.Properties()));
    public static final Item SPIDER_EYE = register("spider_eye", new Item(new Item.Properties().edible()));
    public static final Item BONE = register("bone", new Item(new Item.Properties()));
    public static final Item ARROW = register("arrow", new Item(new Item.Properties()));

    static {
        // This static block runs after all the fields above, so each listed item is already
        // registered. An item registered later never joins these tags.
        bind(ItemTags.SWORD_ENCHANTABLE, i -> i instanceof SwordItem);
        bind(ItemTags.AXES, i -> i instanceof AxeItem);
        bind(ItemTags.WEAPON_ENCHANTABLE, i -> i instanceof SwordItem || i instanceof AxeItem);
        bind(ItemTags.SHARP_WEAPON_ENCHANTABLE, i -> i instanceof SwordItem || i instanceof AxeItem);
        bind(ItemTags.BOW_ENCHANTABLE, i -> i instanceof BowItem);
        bind(ItemTags.ARMOR_ENCHANTABLE, i -> i instanceof ArmorItem);
        bind(ItemTags.FOOT_ARMOR_ENCHANTABLE, i -> i instanceof ArmorItem a && a.getEquipmentSlot() == EquipmentSlot.FEET);
        bind(ItemTags.LEG_ARMOR_ENCHANTABLE, i -> i instanceof ArmorItem a && a.getEquipmentSlot() == EquipmentSlot.LEGS);
        bind(ItemTags.CHEST_ARMOR_ENCHANTABLE, i -> i instanceof ArmorItem a && a.getEquipmentSlot() == EquipmentSlot.CHEST);
    }

    private static Item register(String path, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", path), item);
        return item;
    }

    /** Binds the tag to every registered vanilla item matching the test. */
    private static void bind(TagKey<Item> tag, Predicate<Item> test) {
        List<Item> members = new ArrayList<>();
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
            if (id != null && id.getNamespace().equals("minecraft") && test.test(item)) members.add(item);
        }
        ForgeRegistries.ITEMS.bindTag(tag, members);
    }
}
