package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** Stand-in for Minecraft 1.20.1's SoundEvents: the vanilla sounds the mod plays, registered under vanilla ids. */
public final class SoundEvents {
    /** the player's sweep attack sound (played by Cleaving) */
    public static final SoundEvent f_12317_ = register("entity.player.attack.sweep");
    /** the sound played with the double jump (id chosen by the stand-in) */
    public static final SoundEvent f_12640_ = register("entity.player.double_jump");

    private SoundEvents() {
    }

    private static SoundEvent register(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        SoundEvent sound = SoundEvent.createVariableRangeEvent(id);
        ForgeRegistries.SOUND_EVENTS.register(id, sound);
        return sound;
    }
}
