/*
 * Hooks the client's attack flow in three places. startAttack is cancelled with a false result
 * while HoldAttack reports a lock. The cooldown bar is refitted after each startAttack call that
 * runs to completion. At the end of keybind handling, a held attack can trigger startAttack again.
 */
package com.dorlavik.bromaxbattle.client.mixin;

import com.dorlavik.bromaxbattle.client.HoldAttack;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Gates {@link Minecraft#startAttack} behind our hit chain — see {@link HoldAttack}. */
@Mixin(Minecraft.class)
public abstract class MixinMinecraft {

    @Shadow
    protected int missTime;

    @Shadow
    private boolean startAttack() {
        throw new AssertionError();
    }

    @Inject(method = "startAttack", at = @At("HEAD"), cancellable = true)
    private void bhb_waitForSwing(CallbackInfoReturnable<Boolean> cir) {
        if (HoldAttack.isLocked((Minecraft) (Object) this))
            cir.setReturnValue(false);
    }

    @Inject(method = "startAttack", at = @At("RETURN"))
    private void bhb_fitBar(CallbackInfoReturnable<Boolean> cir) {
        Minecraft mc = (Minecraft) (Object) this;
        // Skipped when there is no player, since fitCooldownBar needs one.
        if (mc.player != null) HoldAttack.fitCooldownBar(mc.player);
    }

    @Inject(method = "handleKeybinds", at = @At("TAIL"))
    private void bhb_holdAttack(CallbackInfo ci) {
        if (!HoldAttack.shouldSwing((Minecraft) (Object) this)) return;
        // missTime must be 0 or startAttack swallows the click.
        this.missTime = 0;
        // This shadowed call enters the real startAttack, so the HEAD lock check and the RETURN
        // bar fit still apply to it.
        this.startAttack();
    }
}
