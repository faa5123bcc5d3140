package net.minecraft.world.entity.player;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for Minecraft 1.20.1's Inventory: a player's 36 item slots (0-8 the hotbar), 4 armour
 * slots (feet, legs, chest, head) and the off hand; container slots count items, armour, off hand.
 */
public class Inventory {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    /** armor: feet, legs, chest, head */
    public final NonNullList<ItemStack> f_35975_ = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    public final Player player;
    public int selected;
    private int timesChanged;

    public Inventory(Player player) {
        this.player = player;
    }

    private List<NonNullList<ItemStack>> compartments() {
        return List.of(items, f_35975_, offhand);
    }

    /** tick: each stack in the inventory gets its item's inventoryTick (slot within its compartment, selected for the held hotbar slot). */
    public void tick() {
        for (NonNullList<ItemStack> list : compartments()) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack stack = list.get(i);
                if (!stack.isEmpty()) {
                    stack.getItem().m_6883_(stack, player.level(), player, i, list == items && i == selected);
                }
            }
        }
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /** getContainerSize */
    public int m_6643_() {
        return items.size() + f_35975_.size() + offhand.size();
    }

    /** getItem */
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> list : compartments()) {
            if (slot < list.size()) {
                return list.get(slot);
            }
            slot -= list.size();
        }
        return ItemStack.EMPTY;
    }

    public void setItem(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments()) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    /** setChanged */
    public void m_6596_() {
        setChanged();
    }

    public void setChanged() {
        timesChanged++;
    }

    public int getTimesChanged() {
        return timesChanged;
    }

    /** add: moves as much of the stack as fits (onto like stacks first, then empty slots); true when all of it went in. */
    public boolean m_36054_(ItemStack stack) {
        return add(stack);
    }

    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack there = items.get(i);
            if (!there.isEmpty() && there.getItem() == stack.getItem() && Objects.equals(there.getTag(), stack.getTag())) {
                int move = Math.min(stack.getCount(), there.getMaxStackSize() - there.getCount());
                if (move > 0) {
                    there.grow(move);
                    stack.shrink(move);
                }
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                int move = Math.min(stack.getCount(), stack.getMaxStackSize());
                ItemStack put = stack.copy();
                put.setCount(move);
                items.set(i, put);
                stack.shrink(move);
            }
        }
        setChanged();
        return stack.isEmpty();
    }
}
