// Stand-in: Minecraft ItemInHandLayer: places each held item at its hand, then applies the animation's item part.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import org.joml.Quaternionf;

public class ItemInHandLayer {
    private final PlayerModel<?> model;
    private final ItemInHandRenderer itemInHandRenderer;
    public ItemInHandLayer(PlayerModel<?> model, ItemInHandRenderer itemInHandRenderer) {
        this.model = model;
        this.itemInHandRenderer = itemInHandRenderer;
    }
    public void render(PoseStack poseStack, MultiBufferSource buffer, int light, LivingEntity entity) {
        boolean rightHanded = entity.getMainArm() == HumanoidArm.RIGHT;
        renderArmWithItem(entity, rightHanded ? entity.getMainHandItem() : entity.getOffhandItem(),
                ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, poseStack, buffer, light);
        renderArmWithItem(entity, rightHanded ? entity.getOffhandItem() : entity.getMainHandItem(),
                ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, poseStack, buffer, light);
    }
    protected void renderArmWithItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context,
                                     HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer, int light) {
        if (stack.isEmpty()) return;
        poseStack.pushPose();
        // Minecraft's layer turns the pose -90 degrees about X and 180 about Y, then offsets it by
        // 1/16, 0.125 and -0.625. This stub only moves 10/16 down the arm and then applies the
        // animation's item part, which Minecraft's own layer does not.
        model.translateToHand(arm, poseStack);
        // From the shoulder pivot down to the hand.
        poseStack.translate(0f, 10f / 16f, 0f);
        if (entity instanceof AbstractClientPlayer player) {
            float[] v = PlayerAnimationAccess.getPlayerAnimLayer(player)
                    .get(arm == HumanoidArm.LEFT ? "leftItem" : "rightItem");
            poseStack.translate(orZero(v[0]) / 16f, orZero(v[1]) / 16f, orZero(v[2]) / 16f);
            poseStack.mulPose(new Quaternionf().rotationZYX(orZero(v[5]), orZero(v[4]), orZero(v[3])));
        }
        itemInHandRenderer.renderItem(entity, stack, context, arm == HumanoidArm.LEFT, poseStack, buffer, light);
        poseStack.popPose();
    }
    private static float orZero(float value) { return Float.isNaN(value) ? 0f : value; }
}
