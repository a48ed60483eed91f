package com.dorlavik.bromaxbattle.client.mixin;

import com.dorlavik.bromaxbattle.animation.AnimationController;
import com.dorlavik.bromaxbattle.client.PlayerAnim;
import com.dorlavik.bromaxbattle.client.WeaponAim;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.UUID;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes held items follow the player's current attack animation.
 *
 *  - HEAD: save a copy of the layer's pose (the model-space matrix), used by {@link WeaponAim}.
 *  - just before the item is drawn: rotate it around the grip pivot and apply the aim correction.
 */
@Mixin(value = ItemInHandLayer.class, priority = 2000)
public class MixinItemInHandLayer {
    /** The pivot the item is rotated around. */
    private static final float GRIP_PIVOT = 0.18f;

    /**
     * One matrix per layer instance, overwritten at every HEAD call, so it only holds the pose for
     * the arm being drawn now.
     */
    @Unique
    private final Matrix4f bhb_modelPose = new Matrix4f();

    @Inject(method = "renderArmWithItem", at = @At("HEAD"))
    private void bhb_rememberModelPose(LivingEntity entity, ItemStack stack, ItemDisplayContext context,
                                       HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer,
                                       int light, CallbackInfo ci) {
        // Copies the values, because later translations change the stack's top entry before the
        // item is drawn.
        bhb_modelPose.set(poseStack.last().pose());
    }

    /**
     * Rotates the held item to match the animation of its hand.
     *
     * External moves that are not playing leave the item untouched, and moves whose
     * files pose the item skip the grip and angle rotation. While an animation plays,
     * the aim correction from {@link WeaponAim} is applied last.
     */
    @Inject(method = "renderArmWithItem",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/ItemInHandRenderer;renderItem(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemDisplayContext;ZLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V"))
    private void bhb_applyWeaponHandRotation(LivingEntity livingEntity, ItemStack stack,
                                           ItemDisplayContext displayContext, HumanoidArm arm,
                                           PoseStack poseStack, MultiBufferSource bufferSource,
                                           int combinedLight, CallbackInfo ci) {
        // Only client players are animated; other living entities keep vanilla item placement.
        if (!(livingEntity instanceof AbstractClientPlayer player)) return;

        UUID id = player.getUUID();
        // Compared with the player's main arm, so for a left-handed player the left arm counts as
        // the main hand.
        boolean mainhand = arm == player.getMainArm();
        boolean external = mainhand ? AnimationController.INSTANCE.isExternal(id)
                : AnimationController.INSTANCE.isOffhandExternal(id);
        boolean playing  = mainhand ? PlayerAnim.isActive(player)
                : PlayerAnim.isOffhandActive(player);

        // An external move that is not playing gets vanilla placement: no grip, angles or aim
        // correction.
        if (external && !playing) return;

        // A move that poses the blade keeps it exactly where its keyframes put it.
        ResourceLocation current = AnimationController.INSTANCE.currentAnimation(id, !mainhand);
        // currentAnimation takes an offhand flag, hence !mainhand, while the grip and angle
        // getters below take mainhand.
        boolean fileAnglesItem = playing && current != null && PlayerAnim.posesItem(current);

        if (!fileAnglesItem) {
            Quaternionf grip = AnimationController.INSTANCE.getGripRotation(id, mainhand);
            float[] angles = AnimationController.INSTANCE.getWeaponAngles(id, mainhand,
                    AnimationController.INSTANCE.getPartialTick(id));

            if (grip != null || angles != null) {
                // Translate, rotate, translate back: the item turns about the point (-0.18, -0.18,
                // 0) in its own space instead of its origin.
                poseStack.translate(-GRIP_PIVOT, -GRIP_PIVOT, 0);
                if (grip != null) poseStack.mulPose(grip);
                if (angles != null) {
                    // Angles within 0.001 rad of zero are skipped. The X, Y, Z order matters
                    // because rotations do not commute.
                    if (Math.abs(angles[0]) > 0.001f) poseStack.mulPose(Axis.XP.rotation(angles[0]));
                    if (Math.abs(angles[1]) > 0.001f) poseStack.mulPose(Axis.YP.rotation(angles[1]));
                    if (Math.abs(angles[2]) > 0.001f) poseStack.mulPose(Axis.ZP.rotation(angles[2]));
                }
                poseStack.translate(GRIP_PIVOT, GRIP_PIVOT, 0);
            }
        }

        if (playing) {
            // Applied last, so the correction compares the pose saved at HEAD with the fully
            // rotated current pose.
            Quaternionf aim = WeaponAim.correction(id, !mainhand, bhb_modelPose, poseStack.last().pose());
            if (aim != null) poseStack.mulPose(aim);
        }
    }
}
