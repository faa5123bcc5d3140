/*
 * Registers four sound events in the jlme namespace through a deferred register, each supplier
 * building a variable-range event whose id matches its registry name.
 */
package com.dorlarel.jlme.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JlmeModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "jlme");

	/**
	 * Variable range means hearing distance follows the volume the sound is played at, not a fixed
	 * range.
	 */
	public static final RegistryObject<SoundEvent> EVASION_TRIGGER = REGISTRY.register("evasion_trigger", () -> SoundEvent.createVariableRangeEvent(new ResourceLocation("jlme", "evasion_trigger")));
	public static final RegistryObject<SoundEvent> PARRY_TRIGGER = REGISTRY.register("parry_trigger", () -> SoundEvent.createVariableRangeEvent(new ResourceLocation("jlme", "parry_trigger")));
	public static final RegistryObject<SoundEvent> ICE_BREAKER = REGISTRY.register("ice_breaker", () -> SoundEvent.createVariableRangeEvent(new ResourceLocation("jlme", "ice_breaker")));
	/**
	 * The field name differs from the id: this entry is jlme:critical_strike.
	 */
	public static final RegistryObject<SoundEvent> CRITICAL_TRIGGER = REGISTRY.register("critical_strike", () -> SoundEvent.createVariableRangeEvent(new ResourceLocation("jlme", "critical_strike")));
}
