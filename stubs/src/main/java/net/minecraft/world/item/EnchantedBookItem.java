package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

/** Stand-in for Minecraft 1.20.1's EnchantedBookItem: a book keeping its enchantments under "StoredEnchantments". */
public class EnchantedBookItem extends Item {
    public static final String TAG_STORED_ENCHANTMENTS = "StoredEnchantments";

    public EnchantedBookItem(Properties properties) {
        super(properties);
    }

    public static ListTag getEnchantments(ItemStack stack) {
        CompoundTag tag = stack.getTag();
        return tag != null ? tag.getList(TAG_STORED_ENCHANTMENTS, 10) : new ListTag();
    }

    /** Stores the enchantment on the book, keeping the higher level when it is already there. */
    public static void addEnchantment(ItemStack stack, EnchantmentInstance instance) {
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(instance.f_44947_);
        if (id == null) return;
        ListTag list = getEnchantments(stack);
        for (Tag t : list) {
            if (t instanceof CompoundTag entry && id.equals(EnchantmentHelper.getEnchantmentId(entry))) {
                if (EnchantmentHelper.getEnchantmentLevel(entry) < instance.f_44948_) {
                    entry.putShort("lvl", (short) instance.f_44948_);
                }
                return;
            }
        }
        list.add(EnchantmentHelper.storeEnchantment(id, instance.f_44948_));
        stack.getOrCreateTag().put(TAG_STORED_ENCHANTMENTS, list);
    }

    /** createForEnchantment: a new enchanted book holding the one enchantment. */
    public static ItemStack m_41161_(EnchantmentInstance instance) {
        ItemStack stack = new ItemStack(Items.ENCHANTED_BOOK);
        addEnchantment(stack, instance);
        return stack;
    }
}
