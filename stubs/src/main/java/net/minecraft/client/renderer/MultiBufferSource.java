// Stand-in for Minecraft's MultiBufferSource: where renderers would write vertices.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
