package net.minecraft.world.item;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stand-in for Minecraft 1.20.1's ItemStack: an item, a count, a damage value and a CompoundTag.
 * Enchantments live in the tag's "Enchantments" list of {id:"ns:path", lvl:short}.
 */
public final class ItemStack {
    public static final String TAG_ENCH = "Enchantments";
    public static final String TAG_REPAIR_COST = "RepairCost";

    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);
    public static final ItemStack EMPTY = f_41583_;

    private final Item item;
    private int count;
    /**
     * Damage is kept in this field, not in the tag's "Damage" entry as in Minecraft, so getTag and
     * toString never show it.
     */
    private int damage;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    // --- item and count
    public Item m_41720_() {
        return getItem();
    }

    public Item getItem() {
        // An empty stack whose item is set, such as one with count 0, still gives that item here;
        // Minecraft gives air for every empty stack.
        return item == null ? Items.f_41852_ : item;
    }

    public boolean m_41619_() {
        return isEmpty();
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.f_41852_ || count <= 0;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void m_41764_(int count) {
        setCount(count);
    }

    public void setCount(int count) {
        if (this == EMPTY) return;
        this.count = count;
    }

    public void m_41769_(int amount) {
        grow(amount);
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public int getMaxStackSize() {
        return getItem().getMaxStackSize();
    }

    public boolean m_150930_(Item item) {
        return is(item);
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    /** Whether the item is bound to the item tag. */
    public boolean is(TagKey<Item> tag) {
        return ForgeRegistries.ITEMS.isInTag(tag, getItem());
    }

    public boolean m_41614_() {
        return getItem().isEdible();
    }

    public ItemStack m_41777_() {
        return copy();
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack out = new ItemStack(item, count);
        out.damage = damage;
        out.tag = tag == null ? null : tag.copy();
        return out;
    }

    /** Forge: the slot the item is worn in (armour), or null. */
    public EquipmentSlot getEquipmentSlot() {
        return getItem() instanceof ArmorItem armor ? armor.getEquipmentSlot() : null;
    }

    // --- tag
    public CompoundTag m_41783_() {
        return getTag();
    }

    public CompoundTag getTag() {
        return tag;
    }

    public CompoundTag m_41784_() {
        return getOrCreateTag();
    }

    public CompoundTag getOrCreateTag() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void setTag(CompoundTag tag) {
        if (this == EMPTY) return;
        this.tag = tag;
    }

    public void m_41749_(String key) {
        if (tag != null) {
            tag.remove(key);
            if (tag.isEmpty()) tag = null;
        }
    }

    // --- 1.21 data components (CUSTOM_DATA is the stack's tag)
    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
        // Only custom data is backed, by the tag. Any other component type gives the fallback here
        // and set ignores it, unlike Minecraft 1.21, which stores every component.
        if (type == DataComponents.CUSTOM_DATA && tag != null) return (T) CustomData.of(tag);
        return fallback;
    }

    public <T> void set(DataComponentType<T> type, T value) {
        if (type == DataComponents.CUSTOM_DATA) {
            CustomData data = (CustomData) value;
            setTag(data == null || data.isEmpty() ? null : data.copyTag());
        }
    }

    // --- enchantments
    public boolean m_41793_() {
        return isEnchanted();
    }

    public boolean isEnchanted() {
        return tag != null && !tag.getList(TAG_ENCH, 10).isEmpty();
    }

    /** Forge: the level of the enchantment on this stack, 0 when absent. */
    public int getEnchantmentLevel(Enchantment enchantment) {
        return EnchantmentHelper.getItemEnchantmentLevel(enchantment, this);
    }

    /** 1.21's form taking the enchantment's registry entry (here a Supplier such as a RegistryObject). */
    public int getEnchantmentLevel(Supplier<? extends Enchantment> enchantment) {
        return getEnchantmentLevel(enchantment.get());
    }

    /** Appends the enchantment to the "Enchantments" list. */
    public void enchant(Enchantment enchantment, int level) {
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
        if (id == null) throw new IllegalArgumentException("unregistered enchantment " + enchantment);
        CompoundTag t = getOrCreateTag();
        ListTag list = t.getList(TAG_ENCH, 10);
        list.add(EnchantmentHelper.storeEnchantment(id, level));
        t.put(TAG_ENCH, list);
    }

    // --- repair cost
    public int getBaseRepairCost() {
        return tag != null && tag.m_128425_(TAG_REPAIR_COST, 3) ? tag.getInt(TAG_REPAIR_COST) : 0;
    }

    public void setRepairCost(int cost) {
        if (cost > 0) {
            getOrCreateTag().putInt(TAG_REPAIR_COST, cost);
        } else {
            m_41749_(TAG_REPAIR_COST);
        }
    }

    // --- damage
    public int m_41776_() {
        return getMaxDamage();
    }

    public int getMaxDamage() {
        return getItem().getMaxDamage();
    }

    public boolean isDamageableItem() {
        return !isEmpty() && getItem().m_41465_() && !(tag != null && tag.m_128471_("Unbreakable"));
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = Math.max(0, damage);
    }

    /** hurtAndBreak: wears the stack by amount; when worn out, runs onBroken and removes one item. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // No Unbreaking roll, creative-player check or client-side check is made here, unlike
        // Minecraft, so every call wears the stack by the full amount.
        if (!isDamageableItem() || amount <= 0) return;
        setDamageValue(damage + amount);
        if (damage >= getMaxDamage()) {
            if (onBroken != null) onBroken.accept(entity);
            shrink(1);
            setDamageValue(0);
        }
    }

    // --- attributes and tooltip
    /** The item's modifiers for the slot, after ItemAttributeModifierEvent listeners changed them. */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) {
        // A "AttributeModifiers" list in the tag is ignored here; Minecraft uses it in place of
        // the item's own modifiers when present.
        Multimap<Attribute, AttributeModifier> base = LinkedHashMultimap.create(getItem().getDefaultAttributeModifiers(slot));
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, slot, base);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getModifiers();
    }

    /**
     * Name, the item's own lines, enchantment names, then per slot its attribute lines
     * (" " + "attribute.modifier.plus.N"/"take.N" with amount and attribute name); ItemTooltipEvent
     * listeners may change the list.
     */
    public List<Component> getTooltipLines(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getItem().m_7626_(this));
        getItem().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        for (Map.Entry<Enchantment, Integer> en : EnchantmentHelper.m_44831_(this).entrySet()) {
            lines.add(en.getKey().m_44700_(en.getValue()));
        }
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            Multimap<Attribute, AttributeModifier> modifiers = getAttributeModifiers(slot);
            if (modifiers.isEmpty()) continue;
            lines.add(Component.empty());
            lines.add(Component.m_237115_("item.modifiers." + slot.name().toLowerCase(Locale.ROOT)));
            for (Map.Entry<Attribute, AttributeModifier> en : modifiers.entries()) {
                // Multiply-base and multiply-total amounts show as given here, where Minecraft
                // shows them times 100, and the tag's hide flags are not read.
                double amount = en.getValue().getAmount();
                if (amount == 0) continue;
                String key = "attribute.modifier." + (amount > 0 ? "plus." : "take.") + en.getValue().getOperation().toValue();
                lines.add(Component.literal(" ").m_7220_(Component.m_237110_(key,
                        TOOLTIP_FORMAT.format(Math.abs(amount)), Component.m_237115_(en.getKey().getDescriptionId()))));
            }
        }
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    private static final DecimalFormat TOOLTIP_FORMAT = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

    @Override
    public String toString() {
        // Appends the tag, unlike Minecraft's toString, which gives only the count and the item.
        return getCount() + " " + getItem() + (tag != null ? tag.toString() : "");
    }

}
