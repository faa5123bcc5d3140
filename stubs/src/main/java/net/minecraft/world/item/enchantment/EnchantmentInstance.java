package net.minecraft.world.item.enchantment;

/** Stand-in for Minecraft 1.20.1's EnchantmentInstance: an enchantment with a level. */
public class EnchantmentInstance {
    public final Enchantment f_44947_;
    public final int f_44948_;

    public EnchantmentInstance(Enchantment enchantment, int level) {
        this.f_44947_ = enchantment;
        this.f_44948_ = level;
    }

    @Override
    public String toString() {
        return f_44947_ + " " + f_44948_;
    }
}
