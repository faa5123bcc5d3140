package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stand-in for Minecraft 1.20.1's EnchantmentHelper: reads and writes a stack's enchantment list
 * ({@code Enchantments}, or {@code StoredEnchantments} on an enchanted book: compounds
 * {id:"ns:path", lvl:short}) and sums enchantment effects.
 */
public class EnchantmentHelper {

    private static String listKey(ItemStack stack) {
        return stack.getItem() instanceof EnchantedBookItem ? EnchantedBookItem.TAG_STORED_ENCHANTMENTS : ItemStack.TAG_ENCH;
    }

    /** The id of an entry in an enchantment list, or null. */
    public static ResourceLocation getEnchantmentId(CompoundTag entry) {
        return ResourceLocation.m_135820_(entry.getString("id"));
    }

    public static int getEnchantmentLevel(CompoundTag entry) {
        return Math.max(0, Math.min(255, entry.getInt("lvl")));
    }

    public static CompoundTag storeEnchantment(ResourceLocation id, int level) {
        CompoundTag entry = new CompoundTag();
        entry.putString("id", id.toString());
        entry.putShort("lvl", (short) level);
        return entry;
    }

    /** Reads an enchantment list into a map, in list order; unknown ids are skipped. */
    private static Map<Enchantment, Integer> deserializeEnchantments(ListTag list) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        for (Tag t : list) {
            if (!(t instanceof CompoundTag entry)) continue;
            ResourceLocation id = getEnchantmentId(entry);
            Enchantment e = id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
            if (e != null) map.put(e, getEnchantmentLevel(entry));
        }
        return map;
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        return getEnchantments(stack);
    }

    public static Map<Enchantment, Integer> getEnchantments(ItemStack stack) {
        CompoundTag tag = stack.getTag();
        if (tag == null) return new LinkedHashMap<>();
        return deserializeEnchantments(tag.getList(listKey(stack), 10));
    }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        setEnchantments(enchantments, stack);
    }

    /** Replaces the stack's list with the map's entries (levels above 0), removing the list when empty. */
    public static void setEnchantments(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        for (Map.Entry<Enchantment, Integer> en : enchantments.entrySet()) {
            ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(en.getKey());
            if (en.getKey() != null && id != null && en.getValue() > 0) {
                list.add(storeEnchantment(id, en.getValue()));
            }
        }
        String key = listKey(stack);
        if (list.isEmpty()) {
            CompoundTag tag = stack.getTag();
            if (tag != null) tag.remove(key);
        } else {
            stack.getOrCreateTag().put(key, list);
        }
    }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return getItemEnchantmentLevel(enchantment, stack);
    }

    /** The level of the enchantment in the stack's list (StoredEnchantments do not count), 0 when absent. */
    public static int getItemEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        if (stack.isEmpty() || enchantment == null) return 0;
        CompoundTag tag = stack.getTag();
        if (tag == null) return 0;
        ResourceLocation wanted = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
        if (wanted == null) return 0;
        for (Tag t : tag.getList(ItemStack.TAG_ENCH, 10)) {
            if (t instanceof CompoundTag entry && wanted.equals(getEnchantmentId(entry))) {
                return getEnchantmentLevel(entry);
            }
        }
        return 0;
    }

    /** The highest level of the enchantment over the entity's equipment slots. */
    public static int getEnchantmentLevel(Enchantment enchantment, LivingEntity entity) {
        int best = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            best = Math.max(best, entity.m_6844_(slot).getEnchantmentLevel(enchantment));
        }
        return best;
    }

    public static float m_44833_(ItemStack stack, MobType mobType) {
        return getDamageBonus(stack, mobType);
    }

    /** Sum of the stack's enchantments' damage bonuses against the mob type. */
    public static float getDamageBonus(ItemStack stack, MobType mobType) {
        float total = 0.0F;
        for (Map.Entry<Enchantment, Integer> en : m_44831_(stack).entrySet()) {
            total += en.getKey().getDamageBonus(en.getValue(), mobType, stack);
        }
        return total;
    }

    /** Sum of the stacks' enchantments' protection against the source. */
    public static int getDamageProtection(Iterable<ItemStack> stacks, DamageSource source) {
        int total = 0;
        for (ItemStack stack : stacks) {
            for (Map.Entry<Enchantment, Integer> en : m_44831_(stack).entrySet()) {
                total += en.getKey().m_7205_(en.getValue(), source);
            }
        }
        return total;
    }

    /** Runs m_7677_ of every enchantment on the attacker's main-hand weapon after it hit the target. */
    public static void doPostDamageEffects(LivingEntity attacker, Entity target) {
        if (attacker == null) return;
        for (Map.Entry<Enchantment, Integer> en : m_44831_(attacker.m_21205_()).entrySet()) {
            en.getKey().m_7677_(attacker, target, en.getValue());
        }
    }

    /** Runs m_7675_ of every enchantment on the user's equipment after the user was hurt by the attacker. */
    public static void doPostHurtEffects(LivingEntity user, Entity attacker) {
        if (user == null) return;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = user.m_6844_(slot);
            for (Map.Entry<Enchantment, Integer> en : m_44831_(stack).entrySet()) {
                en.getKey().m_7675_(user, attacker, en.getValue());
            }
        }
    }
}
