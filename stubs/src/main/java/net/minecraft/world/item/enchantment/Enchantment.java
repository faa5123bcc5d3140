package net.minecraft.world.item.enchantment;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stand-in for Minecraft 1.20.1's Enchantment (with Forge's additions and the 1.21
 * {@code definition(...)} constructor form the NeoForge-era classes use).
 * SRG members are the entries; each base body calls its readable twin, which holds the behaviour.
 */
public class Enchantment {

    /** Stand-in for Enchantment.Rarity: the old form's weight at the enchanting table. */
    public enum Rarity {
        COMMON(10), UNCOMMON(5), RARE(2), VERY_RARE(1);

        private final int weight;

        Rarity(int weight) {
            this.weight = weight;
        }

        public int getWeight() {
            return weight;
        }
    }

    /** Stand-in for 1.21's Enchantment.Cost: base + perLevelAboveFirst × (level − 1). */
    public record Cost(int base, int perLevelAboveFirst) {
        public int calculate(int level) {
            return base + perLevelAboveFirst * (level - 1);
        }
    }

    /** Stand-in for 1.21's Enchantment.EnchantmentDefinition: items, weight, levels, costs and slots. */
    public record EnchantmentDefinition(TagKey<Item> supportedItems, Optional<TagKey<Item>> primaryItems, int weight,
                                        int maxLevel, Cost minCost, Cost maxCost, int anvilCost, EquipmentSlot[] slots) {
    }

    public static EnchantmentDefinition definition(TagKey<Item> supportedItems, TagKey<Item> primaryItems, int weight,
                                                   int maxLevel, Cost minCost, Cost maxCost, int anvilCost,
                                                   EquipmentSlot... slots) {
        return new EnchantmentDefinition(supportedItems, Optional.of(primaryItems), weight, maxLevel, minCost, maxCost, anvilCost, slots);
    }

    public static EnchantmentDefinition definition(TagKey<Item> supportedItems, int weight, int maxLevel, Cost minCost,
                                                   Cost maxCost, int anvilCost, EquipmentSlot... slots) {
        return new EnchantmentDefinition(supportedItems, Optional.empty(), weight, maxLevel, minCost, maxCost, anvilCost, slots);
    }

    public static Cost dynamicCost(int base, int perLevelAboveFirst) {
        return new Cost(base, perLevelAboveFirst);
    }

    private final Rarity rarity;
    private final EnchantmentCategory category;
    private final EquipmentSlot[] slots;
    private final EnchantmentDefinition definition;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot... slots) {
        this.rarity = rarity;
        this.category = category;
        this.slots = slots == null ? new EquipmentSlot[0] : slots;
        this.definition = null;
    }

    public Enchantment(EnchantmentDefinition definition) {
        this.rarity = null;
        this.category = null;
        this.slots = definition.slots() == null ? new EquipmentSlot[0] : definition.slots();
        this.definition = definition;
    }

    /** The table weight: the rarity's weight, or the definition's. */
    public int getWeight() {
        return definition != null ? definition.weight() : rarity.getWeight();
    }

    // --- levels and costs
    public int m_6586_() {
        return getMaxLevel();
    }

    public int getMaxLevel() {
        return definition != null ? definition.maxLevel() : 1;
    }

    public int m_6183_(int level) {
        return definition != null ? definition.minCost().calculate(level) : 1 + level * 10;
    }

    public int m_6175_(int level) {
        return definition != null ? definition.maxCost().calculate(level) : m_6183_(level) + 5;
    }

    // --- items
    public boolean m_6081_(ItemStack stack) {
        return canEnchant(stack);
    }

    public boolean canEnchant(ItemStack stack) {
        if (definition != null) return stack.is(definition.supportedItems());
        return category != null && category.canEnchant(stack.getItem());
    }

    /** Forge: may the enchanting table offer this on the stack (primary items, else the category). */
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        if (definition != null) return stack.is(definition.primaryItems().orElse(definition.supportedItems()));
        return category != null && category.canEnchant(stack.getItem());
    }

    /** Forge: may this appear on enchanted books. */
    public boolean isAllowedOnBooks() {
        return true;
    }

    // --- compatibility
    public final boolean isCompatibleWith(Enchantment other) {
        return this.m_5975_(other) && other.m_5975_(this);
    }

    protected boolean m_5975_(Enchantment other) {
        return checkCompatibility(other);
    }

    protected boolean checkCompatibility(Enchantment other) {
        return this != other;
    }

    // --- kind
    public boolean m_6592_() {
        return isDiscoverable();
    }

    public boolean isDiscoverable() {
        return true;
    }

    public boolean m_6591_() {
        return isTreasureOnly();
    }

    public boolean isTreasureOnly() {
        return false;
    }

    public boolean m_6594_() {
        return isTradeable();
    }

    public boolean isTradeable() {
        return true;
    }

    public boolean m_6589_() {
        return isCurse();
    }

    public boolean isCurse() {
        return false;
    }

    // --- combat
    public float m_7335_(int level, MobType mobType) {
        return 0.0F;
    }

    /** Forge: the damage bonus with the stack at hand; the base asks m_7335_. */
    public float getDamageBonus(int level, MobType mobType, ItemStack stack) {
        return m_7335_(level, mobType);
    }

    public int m_7205_(int level, DamageSource source) {
        return getDamageProtection(level, source);
    }

    public int getDamageProtection(int level, DamageSource source) {
        return 0;
    }

    /** Called when the wearer/holder (user) was hurt by attacker; the base does nothing. */
    public void m_7675_(LivingEntity user, Entity attacker, int level) {
    }

    /** doPostAttack: called after the attacker hit the target with this enchantment on its weapon. */
    public void m_7677_(LivingEntity attacker, Entity target, int level) {
        doPostAttack(attacker, target, level);
    }

    /** The base does nothing. */
    public void doPostAttack(LivingEntity attacker, Entity target, int level) {
    }

    // --- names
    public String m_44704_() {
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(this);
        return id == null ? "enchantment.unregistered" : "enchantment." + id.getNamespace() + "." + id.getPath();
    }

    public Component m_44700_(int level) {
        MutableComponent name = Component.m_237115_(m_44704_());
        name.m_130940_(m_6589_() ? ChatFormatting.RED : ChatFormatting.GRAY);
        if (level != 1 || m_6586_() != 1) {
            name.m_7220_(CommonComponents.f_263701_).m_7220_(Component.m_237115_("enchantment.level." + level));
        }
        return name;
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }
}
