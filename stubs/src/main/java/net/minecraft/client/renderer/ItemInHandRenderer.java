// Stand-in: Minecraft ItemInHandRenderer: draws nothing; keeps each hand's last item matrix.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import org.joml.Matrix4f;

public class ItemInHandRenderer {
    /** [0] right hand, [1] left hand; null until drawn. */
    public final Matrix4f[] lastItemPose = new Matrix4f[2];
    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
                           PoseStack poseStack, MultiBufferSource buffer, int light) {
        lastItemPose[leftHand ? 1 : 0] = new Matrix4f(poseStack.last().pose());
    }
}
