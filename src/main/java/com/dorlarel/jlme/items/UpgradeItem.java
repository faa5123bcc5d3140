/*
 * Shared tag key names for upgrade stacks, plus the experience cost each upgrade item supplies.
 */
package com.dorlarel.jlme.items;

public interface UpgradeItem {
    String ENCHANTMENT_KEY = "Enchantment";
    String TO_ENCHANTMENT_KEY = "To";
    String INITIALIZED_KEY = "Initialized";
    String RANDOM_NOT = "random_not";
    String RANDOM_LIST = "random_list";

    int getLevelCost();
}
