package net.sellemex.farming_block.util;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.sellemex.farming_block.entity.FarmBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Draws a spinning, bobbing item above each farm block, nudged toward the nearest player.
 */
public class FarmBlockRenderer implements BlockEntityRenderer<FarmBlockEntity> {

    private final ItemRenderer itemRenderer;

    public FarmBlockRenderer(BlockEntityRendererProvider.Context context) {
        // The context is not used here. The item renderer comes from the client instance instead.
        this.itemRenderer = Minecraft.getInstance().getItemRenderer();

    }

    @Override
    public void render(FarmBlockEntity entity, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        ItemStack floatingItem = new ItemStack(Items.NETHERITE_HOE); // substitua com seu item

        if (floatingItem.isEmpty()) {
            return;
        }

        poseStack.pushPose(); // Salva o estado atual da matriz

        // --- Controle da Posição ---
        // Calcula a posição base do item em cima do bloco
        double x = entity.getBlockPos().getX() + 0.5;
        double y = entity.getBlockPos().getY() + 1.5; // Ajuste esta altura (1.5) se necessário
        double z = entity.getBlockPos().getZ() + 0.5;

        // --- Lógica para seguir o jogador ---
        Player player = entity.getLevel().getNearestPlayer(x, y, z, 8.0D, false);
        if (player != null) {
            // Calcula a direção para o jogador
            double playerX = player.getX();
            double playerZ = player.getZ();

            // Movimenta o item sutilmente na direção do jogador (0.2 = 20% na direção do jogador)
            double offsetX = (playerX - x) * 0.2;
            double offsetZ = (playerZ - z) * 0.2;

            x += offsetX;
            z += offsetZ;
        }

        // --- Efeito de Flutuação ---
        // Calcula o movimento vertical suave (oscilação de altura)
        double hoverOffset = 0.1 * Math.sin((entity.getLevel().getGameTime() + partialTicks) / 10.0);
        y += hoverOffset;
        // Move o sistema de coordenadas para o centro do bloco e na altura desejada
        poseStack.translate(
                x - entity.getBlockPos().getX(),
                y - entity.getBlockPos().getY(),
                z - entity.getBlockPos().getZ()
        );


        // --- Controle da Rotação ---
        float rotationAngle = entity.getRotationAngle(partialTicks);
        // Rotating after the translate spins the item around its own centre, not around the block
        // corner.
        poseStack.mulPose(Axis.YP.rotationDegrees(rotationAngle));

        // --- Controle do Tamanho ---
        // (Opcional) Reduz o tamanho para não cobrir o bloco inteiro
        poseStack.scale(0.8f, 0.8f, 0.8f);

        // --- Renderiza o Item ---
        itemRenderer.renderStatic(
                floatingItem,
                ItemDisplayContext.GROUND, // GROUND (chão)
                packedLight,
                packedOverlay,
                poseStack,
                bufferSource,
                entity.getLevel(),
                0
        );

        // Must pair with pushPose, or the transforms leak into later block entity renders.
        poseStack.popPose(); // Restaura o estado original da matriz
    }
}
