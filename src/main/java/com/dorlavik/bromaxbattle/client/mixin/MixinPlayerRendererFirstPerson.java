package com.dorlavik.bromaxbattle.client.mixin;

import com.dorlavik.bromaxbattle.client.PlayerAnim;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Moves the player model forward in the first-person pass while an animation plays, so a sword
 * key-framed there appears inside the view.
 *
 * The offsets come from the {@code bhb.fp.forward} and {@code bhb.fp.down} system properties and are
 * turned by the view's pitch and yaw.
 */
@Mixin(PlayerRenderer.class)
public class MixinPlayerRendererFirstPerson {

    /**
     * At HEAD, the translation applies to everything render draws afterwards for this player.
     */
    @Inject(method = "render(Lnet/minecraft/client/player/AbstractClientPlayer;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
            at = @At("HEAD"))
    private void bhb_bringIntoView(AbstractClientPlayer player, float entityYaw, float partialTick,
                                   PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                                   CallbackInfo ci) {
        // Only the first-person pass moves; other views render as normal.
        if (!FirstPersonMode.isFirstPersonPass()) return;
        if (!PlayerAnim.isActive(player) && !PlayerAnim.isOffhandActive(player)) return;

        // Read and parsed on every frame. A non-numeric value throws NumberFormatException inside
        // render.
        double dFront = Double.parseDouble(System.getProperty("bhb.fp.forward", "0.45"));
        double dDown  = Double.parseDouble(System.getProperty("bhb.fp.down", "0.05"));

        // Yaw 0 faces +Z, so the forward direction in x/z is (-sin yaw, cos yaw).
        double yaw   = Math.toRadians(player.getViewYRot(partialTick));
        double pitch = Math.toRadians(player.getViewXRot(partialTick));
        // Rotate the forward/down offsets by the pitch.
        double front = dFront * Math.cos(pitch) - dDown * Math.sin(pitch);
        // Example with the defaults: pitch 0 gives front 0.45, down 0.05. Pitch 90° gives front
        // -0.05, down 0.45.
        double down  = dFront * Math.sin(pitch) + dDown * Math.cos(pitch);
        // Then spread the horizontal part along the view yaw.
        poseStack.translate(-Math.sin(yaw) * front, -down, Math.cos(yaw) * front);
    }
}
