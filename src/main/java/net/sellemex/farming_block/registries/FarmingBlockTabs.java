/*
 * Registers one creative mode tab that lists the farming block item and the addon items. The tab
 * is placed after the combat tab and uses the farming block item as its icon. All item lookups run
 * inside suppliers or the displayItems callback, so they run after items are registered. register
 * must be called with a mod event bus for the tab to exist.
 */
package net.sellemex.farming_block.registries;

import net.sellemex.farming_block.FarmingBlock;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FarmingBlockTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "farming_block");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> FARMING_BLOCK_TAB = CREATIVE_MODE_TABS.register("farming_block", () -> CreativeModeTab.builder()
    .title(Component.translatable("creative_tab.farming_block.farming_block"))
    .withTabsBefore(CreativeModeTabs.COMBAT)
    .icon(() -> FarmingBlockItems.FARMIN_BLOCK_ITEM.get().getDefaultInstance())
    .displayItems((parameters, output) -> {
        output.accept(FarmingBlockItems.FARMIN_BLOCK_ITEM.get());

        output.accept(AddonItems.SPEED_T0.get());
        output.accept(AddonItems.SPEED_T1.get());
        output.accept(AddonItems.SPEED_T2.get());

        output.accept(AddonItems.ENERGY_T0.get());
        output.accept(AddonItems.ENERGY_T1.get());
        output.accept(AddonItems.ENERGY_T2.get());

        output.accept(AddonItems.RANGE_T0.get());
        output.accept(AddonItems.RANGE_T1.get());
        output.accept(AddonItems.RANGE_T2.get());
        output.accept(AddonItems.ADDON_BASE.get());

        // Accept growth addons if impatient torch is present
        if (FarmingBlock.impatientTorch) {
            output.accept(AddonItems.GROWTH_T0.get());
            output.accept(AddonItems.GROWTH_T1.get());
            output.accept(AddonItems.GROWTH_T2.get());
        }
    }).build());
    
    
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
