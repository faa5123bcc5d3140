/*
 * Immutable pairing of a list of items with the highest level allowed on them.
 */
package com.dorlarel.jlme.data;

import java.util.List;

import net.minecraft.world.item.Item;

public record EnchantmentRestriction(List<Item> items, int maxLevel) {}
