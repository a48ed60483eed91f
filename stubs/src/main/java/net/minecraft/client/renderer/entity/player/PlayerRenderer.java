// Stand-in: Minecraft PlayerRenderer.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;

public class PlayerRenderer {
    private final PlayerModel<AbstractClientPlayer> model = new PlayerModel<>();
    public final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    private final ItemInHandLayer itemLayer = new ItemInHandLayer(model, itemInHandRenderer);
    public PlayerModel<AbstractClientPlayer> getModel() { return model; }
    public void render(AbstractClientPlayer player, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // Unlike Minecraft, limb swing and head yaw are fixed at zero, and only the held-item
        // layer is drawn, with no body model.
        model.setupAnim(player, 0f, 0f, player.tickCount + partialTick, 0f, player.getViewXRot(partialTick));
        itemLayer.render(poseStack, buffer, packedLight, player);
        poseStack.popPose();
    }
}
