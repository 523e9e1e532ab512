// Stand-in for Minecraft's ItemRenderer: records each item it is asked to draw and the pose's translation.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class ItemRenderer {
    public final List<Rendered> rendered = new ArrayList<>();

    public record Rendered(ItemStack stack, ItemDisplayContext context, Vector3f translation) {
    }

    public void renderStatic(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack,
            MultiBufferSource bufferSource, Level level, int seed) {
        // Draws nothing, unlike Minecraft, which renders the model; it only records stack, context
        // and translation.
        rendered.add(new Rendered(stack, context, poseStack.last().pose().getTranslation(new Vector3f())));
    }
}
