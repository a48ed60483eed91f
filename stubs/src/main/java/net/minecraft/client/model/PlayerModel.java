// Stand-in: Minecraft PlayerModel: the rest pose, the head's look, then the player's animation layers.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.*;

public class PlayerModel<T extends LivingEntity> {
    public final ModelPart head = new ModelPart();
    public final ModelPart hat = new ModelPart();
    public final ModelPart body = new ModelPart();
    public final ModelPart jacket = new ModelPart();
    public final ModelPart rightArm = new ModelPart();
    public final ModelPart leftArm = new ModelPart();
    public final ModelPart rightLeg = new ModelPart();
    public final ModelPart leftLeg = new ModelPart();
    /**
     * Unlike Minecraft's, limbSwing and limbSwingAmount are ignored: there is no walk or attack
     * swing, only the rest pose, the head's look and the animation layers.
     */
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        head.setPos(0f, 0f, 0f);
        head.xRot = (float) Math.toRadians(headPitch);
        head.yRot = (float) Math.toRadians(netHeadYaw);
        body.setPos(0f, 0f, 0f);
        rightArm.setPos(-5f, 2f, 0f);
        leftArm.setPos(5f, 2f, 0f);
        rightLeg.setPos(-1.9f, 12f, 0f);
        leftLeg.setPos(1.9f, 12f, 0f);
        if (entity instanceof AbstractClientPlayer player) {
            AnimationStack stack = PlayerAnimationAccess.getPlayerAnimLayer(player);
            stack.setupAnim(ageInTicks % 1f);
            apply(head, stack.get("head"));
            apply(body, stack.get("body"));
            apply(rightArm, stack.get("rightArm"));
            apply(leftArm, stack.get("leftArm"));
            apply(rightLeg, stack.get("rightLeg"));
            apply(leftLeg, stack.get("leftLeg"));
        }
        hat.copyFrom(head);
        jacket.copyFrom(body);
    }
    /** Offsets add to the pivot, angles replace the part's; NaN leaves that value alone. */
    private static void apply(ModelPart part, float[] v) {
        if (!Float.isNaN(v[0])) part.x += v[0];
        if (!Float.isNaN(v[1])) part.y += v[1];
        if (!Float.isNaN(v[2])) part.z += v[2];
        if (!Float.isNaN(v[3])) part.xRot = v[3];
        if (!Float.isNaN(v[4])) part.yRot = v[4];
        if (!Float.isNaN(v[5])) part.zRot = v[5];
    }
    public ModelPart getArm(HumanoidArm arm) { return arm == HumanoidArm.LEFT ? leftArm : rightArm; }
    public void translateToHand(HumanoidArm arm, PoseStack poseStack) { getArm(arm).translateAndRotate(poseStack); }
}
