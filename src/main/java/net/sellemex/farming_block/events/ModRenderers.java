/*
 * Registers the farming block's block entity renderer during the renderer-registration event, so
 * every block entity of that type is drawn by FarmBlockRenderer.
 */
package net.sellemex.farming_block.events;

import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.sellemex.farming_block.util.FarmBlockRenderer;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public class ModRenderers {
    public static void init(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(FarmingBlockItems.FARMIN_BLOCK_TILE.get(), FarmBlockRenderer::new);
    }
}
