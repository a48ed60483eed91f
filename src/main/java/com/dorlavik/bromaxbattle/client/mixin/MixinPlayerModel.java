package com.dorlavik.bromaxbattle.client.mixin;

import com.dorlavik.bromaxbattle.animation.AnimationController;
import com.dorlavik.bromaxbattle.client.PlayerAnim;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Clears body and head offsets every frame, then poses the model through the controller unless a
 * PlayerAnim animation owns it.
 */
@Mixin(PlayerModel.class)
public class MixinPlayerModel {

    @Inject(method = "setupAnim", at = @At("RETURN"))
    private void bhb_applyAnimation(LivingEntity entity, float limbSwing, float limbSwingAmount,
                                  float ageInTicks, float netHeadYaw, float headPitch,
                                  CallbackInfo ci) {
        var self = (PlayerModel<?>) (Object) this;

        // Reset the body and head offsets; jacket and hat follow them.
        self.body.x = 0;
        self.body.z = 0;
        self.head.x = 0;
        self.head.z = 0;
        // Copied after the reset, so the jacket and hat match the cleared offsets.
        self.jacket.copyFrom(self.body);
        self.hat.copyFrom(self.head);

        if (!(entity instanceof AbstractClientPlayer player)) return;
        // The reset runs before these returns, so offsets from an earlier frame are cleared even
        // when nothing plays now.
        if (!AnimationController.INSTANCE.hasActiveState(player.getUUID())) return;

        // While a PlayerAnim animation plays it poses the limbs itself; only the
        // partial tick is recorded then. Otherwise the controller poses the model.
        float partialTick = ageInTicks % 1f;
        // partialTick is the fraction of ageInTicks: 153.25 gives 0.25.
        if (PlayerAnim.isActive(player) || PlayerAnim.isOffhandActive(player)) {
            AnimationController.INSTANCE.setPartialTick(player.getUUID(), partialTick);
            return;
        }
        AnimationController.INSTANCE.applyToModel(player.getUUID(), self, partialTick);
    }
}
