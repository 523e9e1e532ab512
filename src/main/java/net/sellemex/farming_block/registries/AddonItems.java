/*
 * Declares the mod's addon items in a deferred item register under the "farming_block" namespace.
 * It holds one base item plus tiers 0 to 2 for each of speed, energy, range and growth, all
 * created as FarmItem. The holders resolve only after init attaches ITEMS to a mod event bus and
 * registration fires.
 */
package net.sellemex.farming_block.registries;

import net.sellemex.farming_block.items.FarmItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class AddonItems {

    /**
     * A separate register from FarmingBlockItems.ITEMS under the same namespace; both must be
     * attached to the bus for their items to exist.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("farming_block");


    /**
     * The first call to a static member loads the class and runs the field initializers below, so
     * every ITEMS.register call has already been made when the register is attached to the bus.
     */
    public static void init(IEventBus bus) {
        ITEMS.register(bus);
    }
    public static final DeferredHolder<Item, FarmItem> ADDON_BASE = ITEMS.register("addon_base", FarmItem::new);

    public static final DeferredHolder<Item, FarmItem> SPEED_T0 = ITEMS.register("speed_addon0", FarmItem::new);
    public static final DeferredHolder<Item, FarmItem> SPEED_T1 = ITEMS.register("speed_addon1", FarmItem::new);
    public static final DeferredHolder<Item, FarmItem> SPEED_T2 = ITEMS.register("speed_addon2", FarmItem::new);
    
    public static final DeferredHolder<Item, FarmItem> ENERGY_T0 = ITEMS.register("energy_addon0", FarmItem::new);
    public static final DeferredHolder<Item, FarmItem> ENERGY_T1 = ITEMS.register("energy_addon1", FarmItem::new);
    public static final DeferredHolder<Item, FarmItem> ENERGY_T2 = ITEMS.register("energy_addon2", FarmItem::new);

    public static final DeferredHolder<Item, FarmItem> RANGE_T0 =  ITEMS.register("range_addon0", FarmItem::new);
    public static final DeferredHolder<Item, FarmItem> RANGE_T1 =  ITEMS.register("range_addon1", FarmItem::new);
    public static final DeferredHolder<Item, FarmItem> RANGE_T2 =  ITEMS.register("range_addon2", FarmItem::new);
    
    /**
     * The three growth tiers are always registered, but FarmingBlockTabs lists them only when
     * FarmingBlock.impatientTorch is true.
     */
    public static DeferredHolder<Item, FarmItem> GROWTH_T0 = ITEMS.register("growth_addon0", FarmItem::new);
    public static DeferredHolder<Item, FarmItem> GROWTH_T1 = ITEMS.register("growth_addon1", FarmItem::new);
    public static DeferredHolder<Item, FarmItem> GROWTH_T2 = ITEMS.register("growth_addon2", FarmItem::new);

}
