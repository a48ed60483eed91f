// Stand-in: Minecraft ModelPart.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Quaternionf;

public class ModelPart {
    public float x, y, z;
    public float xRot, yRot, zRot;
    /**
     * Also zeroes the angles, which Minecraft's setPos leaves alone.
     */
    public void setPos(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        xRot = yRot = zRot = 0f;
    }
    public void copyFrom(ModelPart other) {
        x = other.x;
        y = other.y;
        z = other.z;
        xRot = other.xRot;
        yRot = other.yRot;
        zRot = other.zRot;
    }
    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16f, y / 16f, z / 16f);
        poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }
    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "pivot %.2f %.2f %.2f angles %.3f %.3f %.3f", x, y, z, xRot, yRot, zRot);
    }
}
