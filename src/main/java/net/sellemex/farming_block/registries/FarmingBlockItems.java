/*
 * Holds the deferred registers for blocks, items, block entity types and menu types under
 * "farming_block", together with their entries. The entries are the farming block, its block item,
 * its block entity type and its menu, plus a guide book item and its menu. init attaches all four
 * registers to a mod bus, and the holders resolve once registration fires. The client-side factory
 * for the farm block menu reads a BlockPos from the buffer sent when the menu opens, so the server
 * must write that position when it opens the menu.
 */
package net.sellemex.farming_block.registries;

import java.util.function.Supplier;

import net.sellemex.farming_block.blocks.FarminBlock;
import net.sellemex.farming_block.entity.FarmBlockEntity;
import net.sellemex.farming_block.items.GuideBookItem;
import net.sellemex.farming_block.menu.FarmBlockMenu;
import net.sellemex.farming_block.menu.GuideBookMenu;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FarmingBlockItems {
    
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("farming_block");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("farming_block");
    /**
     * Private, unlike the others, so the block entity type is reachable only through
     * FARMIN_BLOCK_TILE.
     */
    private static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "farming_block");
    public static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(BuiltInRegistries.MENU, "farming_block");


    /**
     * Loading the class for this call runs the static field initializers first, so every entry
     * below is queued before its register joins the bus.
     */
    public static void init(IEventBus bus) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
        TILE_ENTITIES.register(bus);
        CONTAINERS.register(bus);
    }
    
    public static final DeferredHolder<Block, FarminBlock> FARMIN_BLOCK = BLOCKS.register("farmin_block", FarminBlock::new);
    /**
     * Creates a plain BlockItem registered under the block's own name, "farmin_block".
     */
    public static final DeferredHolder<Item, BlockItem> FARMIN_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(FARMIN_BLOCK);
    /**
     * FARMIN_BLOCK.get() runs inside the supplier, at block entity type registration, which comes
     * after blocks are registered; calling it earlier would fail because the holder would not be
     * bound yet.
     */
    public static final Supplier<BlockEntityType<FarmBlockEntity>> FARMIN_BLOCK_TILE = TILE_ENTITIES.register("farmin_block", () -> BlockEntityType.Builder.of(FarmBlockEntity::new, FARMIN_BLOCK.get()).build(null));
    /**
     * Client side of opening: the extra data buffer must start with the block position, which is
     * used to build FarmBlockMenu.
     */
    public static final Supplier<MenuType<FarmBlockMenu>> FARMIN_BLOCK_MENU = CONTAINERS.register("farmin_block", ()-> IMenuTypeExtension.create((id, playerInv, data) -> new FarmBlockMenu(id, playerInv, data.readBlockPos())));
    
    // Guide Book
    public static final DeferredHolder<Item, GuideBookItem> GUIDE_BOOK_ITEM = ITEMS.registerItem("guide_book", GuideBookItem::new);

    /**
     * The guide book menu ignores the extra data buffer and needs only the window id and player
     * inventory.
     */
    public static final Supplier<MenuType<GuideBookMenu>> GUIDE_BOOK = CONTAINERS.register("guide_book",
            () -> IMenuTypeExtension.create((windowId, inventory, data) ->
                    new GuideBookMenu(windowId, inventory)));

}
