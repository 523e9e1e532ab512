/*
 * Container menu for the farm block. It binds to the block entity found at the given position and
 * lays out slots in a fixed order: four addon slots, the block's storage grid, three rows of
 * player inventory, then the hotbar. A six-int ContainerData carries progress, range, energy and
 * the auto-output flag to the screen. quickMoveStack depends on that slot order, because it routes
 * shift-clicks by index range.
 */
package net.sellemex.farming_block.menu;

import net.sellemex.farming_block.FarmingBlock;
import net.sellemex.farming_block.entity.FarmBlockEntity;
import net.sellemex.farming_block.menu.slots.Energy;
import net.sellemex.farming_block.menu.slots.Growth;
import net.sellemex.farming_block.menu.slots.Range;
import net.sellemex.farming_block.menu.slots.Speed;
import net.sellemex.farming_block.menu.slots.Storage;
import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FarmBlockMenu extends AbstractContainerMenu {
	
	private final Container container;
    /**
     * Indices: 0 tick count, 1 total ticks, 2 range, 3 energy, 4 max energy, 5 auto-output flag.
     */
    private final ContainerData data;
    protected final Level level;
  
    public FarmBlockMenu(final int containerId, final Inventory playerInventory, final BlockPos pos) {
        // This constructor starts with an empty six-slot data holder, which addDataSlots later
        // fills with synced values.
        this(containerId, playerInventory, new SimpleContainerData(6), pos);
    }
    
    public FarmBlockMenu(final int containerId, final Inventory playerInventory, ContainerData data, BlockPos pos) {
        super(FarmingBlockItems.FARMIN_BLOCK_MENU.get(), containerId);

        // The block entity is found at the position the menu was opened for
        Level level = playerInventory.player.level();
        
        // Anything other than a FarmBlockEntity at pos makes the constructor throw, so no menu
        // exists without one.
        if (level.getBlockEntity(pos) instanceof FarmBlockEntity farmBlockEntity) {
            this.container = farmBlockEntity;
            this.data = data;
			this.level = level;

			// Initialize special slots first
			this.addSlot(new Range(container, FarmBlockEntity.RANGE, 117, 16));
			this.addSlot(new Speed(container, FarmBlockEntity.SPEED, 135, 16));
			this.addSlot(new Energy(container, FarmBlockEntity.ENERGY, 153, 16));
			this.addSlot(new Growth(container, FarmBlockEntity.GROWTH, 100, 16));

			// Add custom slots for inventory
			setupContainerSlots(this.container);
	
			// Add player inventory and hotbar
			setupInvSlots(playerInventory);
	
			// Add data slots for syncing
			addDataSlots(this.data);
        } else {
            throw new IllegalStateException("Container provider is not a FarmBlockEntity");
        }
	}
		
	/**
	 * Storage slots fill eight per row from (20, 46) in 18-pixel steps. For example, i = 9 gives
	 * row 1, column 1 at (38, 64). Container indices are shifted past the addon slots.
	 */
	private void setupContainerSlots(final Container container) {
		int totalSlots = FarmBlockEntity.INVENTORY_SLOT_COUNT;
		int perRow = 8;
    
		for (int i = 0; i < totalSlots; i++) {
			int row = i / perRow;
			int column = i % perRow;
			int x = 20 + (column * 18);
			int y = 46 + (row * 18);
			this.addSlot(new Storage(container, i + FarmBlockEntity.ADDON_SLOT_COUNT, x, y));
		}
	}
	
	/**
	 * The 27 main slots use player indices 9 to 35 starting at y = 84. For example, j = 1 and l =
	 * 2 give index 20 at (44, 102). The hotbar uses indices 0 to 8 at y = 142.
	 */
	private void setupInvSlots(final Inventory playerInventory) {
		for (int j = 0; j < 3; ++j) {
	        for (int l = 0; l < 9; ++l) {
	            this.addSlot(new Slot(playerInventory, l + j * 9 + 9, 8 + l * 18, 84 + j * 18));
	        }
	    }

	    for (int i1 = 0; i1 < 9; ++i1) {
	        this.addSlot(new Slot(playerInventory, i1, 8 + i1 * 18, 142));
	    }
	}
	
    /**
     * Each getter below reads one fixed index of the synced data.
     */
    public int getTickCount() {
        return this.data.get(0);
    }

    public int getTotalTickCount() {
        return this.data.get(1);
    }
    
    public int getRange() {
        return this.data.get(2);
    }
    
    public int getEnergy() {
        return this.data.get(3);
    }
    
    public int getMaxEnergy() {
        return this.data.get(4);
    }
    
    public boolean isRangeAddon(ItemStack itemStack) {
        return FarmBlockEntity.isValidRangeItems(itemStack);
    }
    
    public boolean isSpeedAddon(ItemStack itemStack) {
        return FarmBlockEntity.isValidSpeedItems(itemStack);
    }
    
    public boolean isEnergyAddon(ItemStack itemStack) {
        return FarmBlockEntity.isValidEnergyItems(itemStack);
    }
    
    /**
     * Growth addons are accepted only while impatientTorch is set. Otherwise this returns false
     * for any stack.
     */
    public boolean isGrowthAddon(ItemStack itemStack) {
        boolean isImpatient = false;
        if (FarmingBlock.impatientTorch) {
        	isImpatient = FarmBlockEntity.isValidGrowthItems(itemStack);
        }
        return isImpatient;
    }
    
    /**
     * Menu index bounds used by quickMoveStack. Some are derived from FarmBlockEntity counts and
     * others are fixed numbers, so they must match the slot order built in the constructor.
     */
    int blockInvStart = FarmBlockEntity.ADDON_SLOT_COUNT;
    int blockInvEnd = 19;
    // Player main inventory
    int invStart = FarmBlockEntity.TOTAL_SLOT_COUNT;
    int invEnd = 46;
    // Player hotbar
    int useStart = 47;
    int useEnd = 55;
    
    @Override
    public ItemStack quickMoveStack(Player player, int index){
        // The copy taken before moving lets the method compare counts afterwards to detect whether
        // anything moved.
        ItemStack returnStack = ItemStack.EMPTY;
        final Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack slotStack = slot.getItem();
            returnStack = slotStack.copy();
            if (index >= blockInvStart && index < invStart) {
            	// The true flag fills the player range from its last slot backwards.
            	if (!this.moveItemStackTo(slotStack, invStart, useEnd + 1, true)) { // including hotbar slots for item transfer
                    return ItemStack.EMPTY;
                }
                slot.onQuickCraft(slotStack, returnStack);
            } else if (index == FarmBlockEntity.RANGE || index == FarmBlockEntity.SPEED || index == FarmBlockEntity.ENERGY){
                if (!this.moveItemStackTo(slotStack, invStart, useEnd + 1, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (index == FarmBlockEntity.GROWTH){
            	// With impatientTorch off, the growth slot cannot be shift-clicked out.
            	if (!FarmingBlock.impatientTorch) {
            		return ItemStack.EMPTY;
            	} else {
            		if (!this.moveItemStackTo(slotStack, invStart, useEnd + 1, false)) {
                        return ItemStack.EMPTY;
                    }
            	}
            } else if (index == FarmBlockEntity.RANGE || index == FarmBlockEntity.SPEED || index == FarmBlockEntity.ENERGY || index == FarmBlockEntity.GROWTH){
                if (!this.moveItemStackTo(slotStack, invStart, useEnd + 1, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (this.isRangeAddon(slotStack) || this.isSpeedAddon(slotStack) || this.isEnergyAddon(slotStack) || this.isGrowthAddon(slotStack)){
                if (!this.moveItemStackTo(slotStack, 0, 1, false)) {
                    if (!this.moveItemStackTo(slotStack, 1, 2, false)) {
                        if (!this.moveItemStackTo(slotStack, 2, 3, false)) {
                            if (!this.moveItemStackTo(slotStack, 3, 4, false)) {
                                return ItemStack.EMPTY;
                            }
                        }
                    }
                }
            } else if (index >= invStart && index < invEnd + 1){ // main inventory to hotbar
                if (!this.moveItemStackTo(slotStack, useStart, useEnd + 1, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (index >= useStart && index < useEnd + 1) { // hotbar to main inventory
                if (!this.moveItemStackTo(slotStack, invStart, invEnd + 1, false)) {
                    return ItemStack.EMPTY;
                }
            }
            // An emptied source slot is cleared explicitly; otherwise it is marked changed so the
            // remainder syncs.
            if (slotStack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
            // An unchanged count means nothing moved, and the method then returns EMPTY.
            if (slotStack.getCount() == returnStack.getCount()) {
                return ItemStack.EMPTY; // nothing was moved
            } else {
            slot.onTake(player, slotStack);
            }
        }
        return returnStack;
    }

    @Override
    public boolean stillValid(Player player) {
        // Validity is delegated to the block entity.
        return this.container.stillValid(player);
    }
    
    public FarmBlockEntity getBlockEntity() {
		// The cast holds because the constructor throws unless the container is a FarmBlockEntity.
		return ((FarmBlockEntity) this.container);
	}
    
    public boolean autoOutputEnabled() {
    	// A value of exactly 1 means enabled; any other value counts as off.
    	return data.get(5) == 1;
    }
}
