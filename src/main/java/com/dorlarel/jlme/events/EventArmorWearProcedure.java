/*
 * Consumes the per-player armor change flags stored in the attached player variables, checking
 * head, chest, legs and feet in that order. For each slot whose changed flag is set, it reads that
 * slot's stack into item_temp when the matching worn flag is also set, then clears the changed
 * flag and syncs the variables. A later slot overwrites item_temp from an earlier one, so after
 * the pass it holds the stack of the last changed and worn slot checked.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.network.JlmeModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EventArmorWearProcedure {
	public static void execute(Entity entity) {
		// A null entity leaves every flag untouched, so any pending change stays set for a later
		// call.
		if (entity == null)
			return;
		double agilitylevel = 0;
		double vitalitylvl = 0;
		double leggings_nbt = 0;
		double chest_nbt = 0;
		double DA = 0;
		double DAT = 0;
		double DKR = 0;
		ItemStack item_temp = ItemStack.EMPTY;
		ItemStack item = ItemStack.EMPTY;
		if ((entity.getData(JlmeModVariables.PLAYER_VARIABLES)).helmet_changed == true) {
			if ((entity.getData(JlmeModVariables.PLAYER_VARIABLES)).helmet == true) {
				// A non-living entity yields ItemStack.EMPTY instead of a slot read.
				item_temp = (entity instanceof LivingEntity _entGetArmor
						? _entGetArmor.getItemBySlot(EquipmentSlot.HEAD)
						: ItemStack.EMPTY);
			}
			{
				// The changed flag is cleared whether or not the helmet is worn, so each change is
				// handled once; syncing pushes the cleared flag to the client copy.
				JlmeModVariables.PlayerVariables _vars = entity.getData(JlmeModVariables.PLAYER_VARIABLES);
				_vars.helmet_changed = false;
				_vars.syncPlayerVariables(entity);
			}
		}
		if ((entity.getData(JlmeModVariables.PLAYER_VARIABLES)).chest_changed == true) {
			if ((entity.getData(JlmeModVariables.PLAYER_VARIABLES)).chest == true) {
				item_temp = (entity instanceof LivingEntity _entGetArmor
						? _entGetArmor.getItemBySlot(EquipmentSlot.CHEST)
						: ItemStack.EMPTY);
			}
			{
				JlmeModVariables.PlayerVariables _vars = entity.getData(JlmeModVariables.PLAYER_VARIABLES);
				// Same clear-and-sync as the helmet block, applied to the chest flag.
				_vars.chest_changed = false;
				_vars.syncPlayerVariables(entity);
			}
		}
		if ((entity.getData(JlmeModVariables.PLAYER_VARIABLES)).pants_changed == true) {
			if ((entity.getData(JlmeModVariables.PLAYER_VARIABLES)).pants == true) {
				item_temp = (entity instanceof LivingEntity _entGetArmor
						? _entGetArmor.getItemBySlot(EquipmentSlot.LEGS)
						: ItemStack.EMPTY);
			}
			{
				JlmeModVariables.PlayerVariables _vars = entity.getData(JlmeModVariables.PLAYER_VARIABLES);
				// Same clear-and-sync, applied to the leggings flag.
				_vars.pants_changed = false;
				_vars.syncPlayerVariables(entity);
			}
		}
		if ((entity.getData(JlmeModVariables.PLAYER_VARIABLES)).boots_changed == true) {
			if ((entity.getData(JlmeModVariables.PLAYER_VARIABLES)).boots == true) {
				item_temp = (entity instanceof LivingEntity _entGetArmor
						? _entGetArmor.getItemBySlot(EquipmentSlot.FEET)
						: ItemStack.EMPTY);
			}
			{
				JlmeModVariables.PlayerVariables _vars = entity.getData(JlmeModVariables.PLAYER_VARIABLES);
				// Same clear-and-sync, applied to the boots flag; this is the last slot checked,
				// so its stack wins in item_temp.
				_vars.boots_changed = false;
				_vars.syncPlayerVariables(entity);
			}
		}
	}

}
