package net.minecraft.world.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;

/**
 * Stand-in for Minecraft 1.20.1's AnvilMenu: a left and a right input and a name. createResult posts
 * Forge's AnvilUpdateEvent (base cost = the inputs' repair costs): canceled gives no output; an output
 * set by a listener is used with its cost and material cost; otherwise the right item's enchantments
 * (or a book's stored ones) merge into a copy of the left one.
 */
public class AnvilMenu {
    private final Player player;
    private ItemStack left = ItemStack.EMPTY;
    private ItemStack right = ItemStack.EMPTY;
    private String itemName;
    private ItemStack result = ItemStack.EMPTY;
    private int cost;
    private int repairItemCountCost;

    public AnvilMenu(Player player) {
        this.player = player;
    }

    public void setLeft(ItemStack left) {
        this.left = left;
    }

    public void setRight(ItemStack right) {
        this.right = right;
    }

    public void setItemName(String name) {
        this.itemName = name;
    }

    public ItemStack getResult() {
        return result;
    }

    public int getCost() {
        return cost;
    }

    public int getMaterialCost() {
        return repairItemCountCost;
    }

    public void createResult() {
        result = ItemStack.EMPTY;
        cost = 0;
        repairItemCountCost = 0;
        if (left.isEmpty()) return;

        int baseCost = left.getBaseRepairCost() + (right.isEmpty() ? 0 : right.getBaseRepairCost());
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, itemName, baseCost, player);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        if (!event.getOutput().isEmpty()) {
            result = event.getOutput();
            cost = event.getCost();
            repairItemCountCost = event.getMaterialCost();
            return;
        }
        mergeEnchantments(baseCost);
    }

    /** Vanilla merge: equal levels go up by one (to the max level), otherwise the higher level stays. */
    private void mergeEnchantments(int baseCost) {
        if (right.isEmpty()) return;
        boolean rightIsBook = right.getItem() instanceof EnchantedBookItem;
        boolean leftIsBook = left.getItem() instanceof EnchantedBookItem;
        if (!rightIsBook && right.getItem() != left.getItem()) return;

        Map<Enchantment, Integer> merged = new LinkedHashMap<>(EnchantmentHelper.m_44831_(left));
        int levels = 0;
        boolean applied = false;
        for (Map.Entry<Enchantment, Integer> en : EnchantmentHelper.m_44831_(right).entrySet()) {
            Enchantment ench = en.getKey();
            int leftLevel = merged.getOrDefault(ench, 0);
            int rightLevel = en.getValue();
            int level = leftLevel == rightLevel ? rightLevel + 1 : Math.max(leftLevel, rightLevel);
            level = Math.min(level, ench.m_6586_());
            // A creative player may put any enchantment on any item, as on a book.
            boolean fits = leftIsBook || player.m_150110_().instabuild || ench.m_6081_(left);
            for (Enchantment other : merged.keySet()) {
                if (other != ench && !ench.isCompatibleWith(other)) {
                    fits = false;
                    break;
                }
            }
            if (!fits) continue;
            merged.put(ench, level);
            levels += level;
            applied = true;
        }
        if (!applied) return;

        ItemStack out = left.copy();
        EnchantmentHelper.m_44865_(merged, out);
        out.setRepairCost(Math.max(left.getBaseRepairCost(), right.getBaseRepairCost()) * 2 + 1);
        result = out;
        cost = baseCost + levels;
        repairItemCountCost = 1;
    }
}
