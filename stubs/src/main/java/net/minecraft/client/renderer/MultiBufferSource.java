// Stand-in: Minecraft MultiBufferSource: the host fills no vertex buffers.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
