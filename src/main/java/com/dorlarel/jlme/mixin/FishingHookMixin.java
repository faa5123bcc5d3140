/*
 * At the start of each FishingHook.catchingFish call, resets the shadowed f_37090_ field to 1
 * whenever it is negative and leaves zero and positive values untouched.
 */
package com.dorlarel.jlme.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.projectile.FishingHook;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/*
 * Keeps the lure timer from going negative, so negative lure levels still work.
 */
@Mixin(FishingHook.class)
public abstract class FishingHookMixin {

    /**
     * Shadows the hook's own field, so a write here changes the hook's state.
     */
    @Shadow private int f_37090_;

    @Inject(method = "catchingFish", at = @At("HEAD"), cancellable = true)
    private void modifyTimeUntilLured(BlockPos pos, CallbackInfo ci) {
        if (this.f_37090_ < 0) {
            f_37090_ = 1;
        }
    }
}
