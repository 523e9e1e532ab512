/*
 * Maps the mod's two menu types to their client screen classes, but only on the client
 * distribution.
 */
package net.sellemex.farming_block.events;

import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.sellemex.farming_block.screen.FarmBlockScreen;
import net.sellemex.farming_block.screen.GuideBookScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class ScreenEvents {
	/**
	 * This method carries no annotation, so it runs only if it is attached to the event elsewhere.
	 */
	public static void init(RegisterMenuScreensEvent event) {
		if (FMLEnvironment.dist == Dist.CLIENT) {
			// Each factory receives the menu, the player inventory and the title from the opening
			// call.
			event.register(FarmingBlockItems.FARMIN_BLOCK_MENU.get(), (menu,inventory,title) -> new FarmBlockScreen(menu,inventory,title));
			event.register(FarmingBlockItems.GUIDE_BOOK.get(), (menu,inventory,title) -> new GuideBookScreen(menu,inventory,title));
		}
	}
}
