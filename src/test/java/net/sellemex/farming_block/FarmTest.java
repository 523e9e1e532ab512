/*
 * Exercises the server-side farm through TestWorld: energy intake and idling, harvesting of each
 * plant kind, the per-block energy cost, storage limits, addon effects, auto output into a chest,
 * the sided item capability, save and load, and bonus drops on special farmland. Harvests happen
 * on the 40th powered tick, so most tests tick exactly 40. The static FarmingBlock.impatientTorch
 * and mysticalAg flags are raised only around the ticks that need them and are reset in finally
 * blocks.
 */
package net.sellemex.farming_block;

import static org.junit.jupiter.api.Assertions.*;

import net.sellemex.farming_block.config.Config;
import net.sellemex.farming_block.entity.FarmBlockEntity;
import net.sellemex.farming_block.registries.AddonItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

class FarmTest {
    /**
     * Age 7 is the wheat crop's final growth stage.
     */
    private static final BlockState RIPE_WHEAT = Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7);

    /**
     * Fills height blocks starting one above bottom, so the bottom position itself is left
     * untouched.
     */
    private static void column(TestWorld world, BlockPos bottom, Block block, int height) {
        for (int y = 0; y < height; y++)
            world.level.setBlock(bottom.above().offset(0, y, 0), block.defaultBlockState(), 3);
    }

    // Energy comes in through the capability and from an extractable neighbour; without it the farm idles
    @Test
    void receivesEnergyAndIdlesWithoutIt() {
        TestWorld world = new TestWorld(0);
        FarmBlockEntity farm = world.placeFarm();
        world.plant(RIPE_WHEAT);
        world.tick(60);
        // Without energy the tick counter never advances, so no harvest can happen.
        assertEquals(0, farm.getTickCount());
        assertEquals(RIPE_WHEAT, world.level.getBlockState(world.pos.above()));
        // A single receive accepts only 500 of the 100000 offered, so intake per call is capped;
        // 30 rounds of power fill the 10000 capacity.
        assertEquals(500, world.energy().receiveEnergy(100000, false));
        world.power(30);
        assertEquals(10000, world.energy().getEnergyStored());

        TestWorld other = new TestWorld(0);
        FarmBlockEntity powered = other.placeFarm();
        Block generatorBlock = new Block(Block.Properties.of());
        // Capacity 100000, receive 0, extract 100000, starting full: the neighbour can only give
        // energy.
        EnergyStorage generator = new EnergyStorage(100000, 0, 100000, 100000);
        new RegisterCapabilitiesEvent().registerBlock(Capabilities.EnergyStorage.BLOCK, (level, pos, state, be, side) -> generator, generatorBlock);
        other.level.setBlock(other.pos.below(), generatorBlock.defaultBlockState(), 3);
        other.tick(2);
        // Two ticks move 1000 FE, 500 per tick, pulled by the farm from the block below it.
        assertEquals(1000, powered.getEnergyStored());
        assertEquals(99000, generator.getEnergyStored());
    }

    // Every plant type is harvested into storage, what regrows is left to regrow, energy is spent
    @Test
    void harvestsEveryPlantType() {
        TestWorld world = new TestWorld(0);
        FarmBlockEntity farm = world.placeFarm();
        BlockPos center = world.pos;
        world.level.setBlock(center.above(), RIPE_WHEAT, 3);
        // Bottoms sit one above the ground row; of each column only the bottom block stays, so
        // sugar cane 3 gives 2, cactus 2 gives 1 and bamboo 3 gives 2.
        column(world, center.offset(-1, 0, -1), Blocks.SUGAR_CANE, 3);
        column(world, center.offset(-1, 0, 0), Blocks.CACTUS, 2);
        column(world, center.offset(-1, 0, 1), Blocks.BAMBOO, 3);
        // Nether wart age 3 is ripe, and it is replanted at age 0.
        world.level.setBlock(center.offset(0, 1, -1), Blocks.NETHER_WART.defaultBlockState().setValue(NetherWartBlock.AGE, 3), 3);
        column(world, center.offset(0, 0, 1), Blocks.MELON, 1);
        column(world, center.offset(1, 0, -1), Blocks.PUMPKIN, 1);
        world.power(20);
        // Nothing is harvested at 39 ticks; the 40th tick triggers the harvest.
        world.tick(39);
        assertEquals(RIPE_WHEAT, world.level.getBlockState(center.above()));
        world.tick(1);

        IItemHandler storage = world.storage();
        assertEquals(1, world.count(storage, Items.WHEAT));
        assertEquals(2, world.count(storage, Items.SUGAR_CANE));
        assertEquals(1, world.count(storage, Items.CACTUS));
        assertEquals(2, world.count(storage, Items.BAMBOO));
        assertEquals(1, world.count(storage, Items.NETHER_WART));
        assertEquals(1, world.count(storage, Items.MELON));
        assertEquals(1, world.count(storage, Items.PUMPKIN));
        assertEquals(Blocks.WHEAT.defaultBlockState(), world.level.getBlockState(center.above()));
        assertEquals(0, world.level.getBlockState(center.offset(0, 1, -1)).getValue(NetherWartBlock.AGE));
        for (BlockPos stays : new BlockPos[] { center.offset(-1, 1, -1), center.offset(-1, 1, 0), center.offset(-1, 1, 1) }) {
            assertFalse(world.level.getBlockState(stays).isAir());
            assertTrue(world.level.getBlockState(stays.above()).isAir());
        }
        // Melon and pumpkin blocks are removed whole and stored as their block items.
        assertTrue(world.level.getBlockState(center.offset(0, 1, 1)).isAir());
        assertTrue(farm.getEnergyStored() < 10000 - 50);
    }

    // Seeds are kept only by chance, a harvest costs more with range, a full storage stores nothing
    @Test
    void harvestRules() {
        TestWorld wheat = new TestWorld(0);
        wheat.placeFarm();
        wheat.plant(RIPE_WHEAT);
        wheat.power(20);
        wheat.tick(40);
        // Default range 1 covers 3 × 3 = 9 crops, giving 9 wheat; seeds are kept only by chance,
        // so fewer than 3.
        assertEquals(9, wheat.count(wheat.storage(), Items.WHEAT));
        assertTrue(wheat.count(wheat.storage(), Items.WHEAT_SEEDS) < 3);

        TestWorld small = new TestWorld(0);
        FarmBlockEntity smallFarm = small.placeFarm();
        small.power(1);
        small.tick(40);
        // With no plants, a cycle still costs 50 plus 5 per block of the area: 500 − 45 − 50 =
        // 405.
        assertEquals(500 - 9 * 5 - 50, smallFarm.getEnergyStored());
        TestWorld wide = new TestWorld(0);
        FarmBlockEntity wideFarm = wide.placeFarm();
        wideFarm.setItem(FarmBlockEntity.RANGE, new ItemStack(AddonItems.RANGE_T0.get()));
        wide.power(1);
        wide.tick(40);
        // RANGE_T0 gives 5 × 5 = 25 blocks at 6 each: 500 − 150 − 50 = 300.
        assertEquals(500 - 25 * 6 - 50, wideFarm.getEnergyStored());

        TestWorld full = new TestWorld(0);
        FarmBlockEntity fullFarm = full.placeFarm();
        // Slots from ADDON_SLOT_COUNT to TOTAL_SLOT_COUNT hold the storage; full dirt stacks leave
        // no room, so the crop stays ripe.
        for (int slot = FarmBlockEntity.ADDON_SLOT_COUNT; slot < FarmBlockEntity.TOTAL_SLOT_COUNT; slot++)
            fullFarm.setItem(slot, new ItemStack(Items.DIRT, 64));
        full.plant(RIPE_WHEAT);
        full.power(20);
        full.tick(40);
        assertEquals(0, full.count(full.storage(), Items.WHEAT));
        assertEquals(RIPE_WHEAT, full.level.getBlockState(full.pos.above()));
    }

    // The addons set range, speed, energy capacity and transfer; growth only with Impatient Torch
    @Test
    void addonsChangeTheFarm() {
        TestWorld world = new TestWorld(0);
        FarmBlockEntity farm = world.placeFarm();
        world.power(1);
        farm.setItem(FarmBlockEntity.RANGE, new ItemStack(AddonItems.RANGE_T2.get()));
        farm.setItem(FarmBlockEntity.SPEED, new ItemStack(AddonItems.SPEED_T1.get()));
        farm.setItem(FarmBlockEntity.ENERGY, new ItemStack(AddonItems.ENERGY_T0.get()));
        world.tick(1);
        // RANGE_T2 gives range 4, a 9x9 area; cycle length and energy limits come straight from
        // Config.
        assertEquals(4, farm.getRange());
        assertEquals(Config.speed_t1.get(), farm.getTotalCount());
        assertEquals(Config.energy_t0_capacity.get(), farm.getMaxEnergyStored());
        assertEquals(Config.energy_t0_transfer.get(), farm.energyStorage.getMaxReceive());

        world.plant(Blocks.WHEAT.defaultBlockState());
        farm.setItem(FarmBlockEntity.GROWTH, new ItemStack(AddonItems.GROWTH_T2.get()));
        world.tick(1);
        // While the flag is false the growth addon does nothing, so the crop stays at age 0.
        assertEquals(0, world.level.getBlockState(world.pos.above()).getValue(CropBlock.AGE));
        FarmingBlock.impatientTorch = true;
        try {
            world.tick(3);
        } finally {
            FarmingBlock.impatientTorch = false;
        }
        // Three ticks with the flag raise the crop from age 0 to 3, one stage per tick.
        assertEquals(3, world.level.getBlockState(world.pos.above()).getValue(CropBlock.AGE));
    }

    // With auto output on, storage goes into the chest beside the block
    @Test
    void autoOutputFillsAnAdjacentChest() {
        TestWorld world = new TestWorld(0);
        FarmBlockEntity farm = world.placeFarm();
        world.level.setBlock(world.pos.relative(Direction.EAST), Blocks.CHEST.defaultBlockState(), 3);
        ChestBlockEntity chest = (ChestBlockEntity) world.level.getBlockEntity(world.pos.relative(Direction.EAST));
        farm.setItem(5, new ItemStack(Items.WHEAT, 10));
        world.power(1);
        world.tick(1);
        // Auto output is off by default; once toggled, a single tick moves all 10 wheat into the
        // chest's first slot.
        assertTrue(chest.getItem(0).isEmpty());
        farm.toggleAutoOutput();
        world.tick(1);
        assertEquals(10, chest.getItem(0).getCount());
        assertTrue(farm.getItem(5).isEmpty());
    }

    // Through a side only the storage can be taken from; with no side, the whole inventory
    @Test
    void automationSeesOnlyStorageThroughASide() {
        TestWorld world = new TestWorld(0);
        FarmBlockEntity farm = world.placeFarm();
        farm.setItem(FarmBlockEntity.RANGE, new ItemStack(AddonItems.RANGE_T0.get()));
        farm.setItem(5, new ItemStack(Items.WHEAT, 3));
        IItemHandler side = world.level.getCapability(Capabilities.ItemHandler.BLOCK, world.pos, Direction.UP);
        // Side slots cover only the 16 storage slots, so side slot 1 is inner slot 5.
        assertEquals(16, side.getSlots());
        // The whole stack of 2 comes back, so insertion through a side is refused.
        assertEquals(2, side.insertItem(2, new ItemStack(Items.WHEAT, 2), false).getCount());
        assertEquals(3, side.extractItem(1, 64, false).getCount());
        for (int slot = 0; slot < side.getSlots(); slot++)
            assertTrue(side.getStackInSlot(slot).isEmpty());
        IItemHandler whole = world.storage();
        // With no side, the handler reaches all 20 slots, addons included.
        assertEquals(20, whole.getSlots());
        assertTrue(whole.getStackInSlot(FarmBlockEntity.RANGE).is(AddonItems.RANGE_T0.get()));
    }

    // Inventory, tick count, total count, range, energy and auto output come back from the saved tag
    @Test
    void savesAndLoads() {
        TestWorld world = new TestWorld(0);
        FarmBlockEntity farm = world.placeFarm();
        farm.setItem(FarmBlockEntity.RANGE, new ItemStack(AddonItems.RANGE_T1.get()));
        farm.setItem(7, new ItemStack(Items.CACTUS, 5));
        farm.toggleAutoOutput();
        world.power(2);
        world.tick(3);
        // A new entity loaded from the saved tag must rebuild every value the first one had.
        CompoundTag tag = farm.saveWithoutMetadata(world.level.registryAccess());
        FarmBlockEntity loaded = new FarmBlockEntity(world.pos, farm.getBlockState());
        loaded.loadWithComponents(tag, world.level.registryAccess());
        assertTrue(loaded.getItem(FarmBlockEntity.RANGE).is(AddonItems.RANGE_T1.get()));
        assertEquals(5, loaded.getItem(7).getCount());
        assertEquals(3, loaded.getTickCount());
        assertEquals(40, loaded.getTotalCount());
        assertEquals(3, loaded.getRange());
        // Three ticks are too few for a harvest, so the 1000 FE from power(2) is still there.
        assertEquals(1000, loaded.getEnergyStored());
        assertTrue(loaded.saveWithoutMetadata(world.level.registryAccess()).getBoolean("AutoOutputEnabled"));
    }

    // Ripe wheat on the farmland around the farm, harvested once with Mystical Agriculture loaded
    private static void harvestOnFarmland(TestWorld world, Block farmland) {
        world.plant(RIPE_WHEAT);
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++)
                if (x != 0 || z != 0)
                    world.level.setBlock(world.pos.offset(x, 0, z), farmland.defaultBlockState(), 3);
        world.power(20);
        FarmingBlock.mysticalAg = true;
        try {
            world.tick(40);
        } finally {
            FarmingBlock.mysticalAg = false;
        }
    }

    // Crops on Mystical Agriculture farmland can drop extra produce
    @Test
    void mysticalFarmlandGivesBonusDrops() {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("mysticalagriculture", "superiorium_farmland");
        // The farmland used here is just a plain block registered under this id.
        Block farmland = BuiltInRegistries.BLOCK.register(id, new Block(Block.Properties.of()));
        TestWorld world = new TestWorld(0);
        world.placeFarm();
        harvestOnFarmland(world, farmland);
        // Nine crops give more than 9 wheat only because of bonus drops.
        assertTrue(world.count(world.storage(), Items.WHEAT) > 9);

        // Room for one wheat: a crop whose bonus does not fit stores nothing and stays ripe
        TestWorld full = new TestWorld(0);
        FarmBlockEntity fullFarm = full.placeFarm();
        // The first storage slot has room for one wheat and every other slot is full.
        fullFarm.setItem(FarmBlockEntity.ADDON_SLOT_COUNT, new ItemStack(Items.WHEAT, 63));
        for (int slot = FarmBlockEntity.ADDON_SLOT_COUNT + 1; slot < FarmBlockEntity.TOTAL_SLOT_COUNT; slot++)
            fullFarm.setItem(slot, new ItemStack(Items.DIRT, 64));
        harvestOnFarmland(full, farmland);
        int replanted = 0;
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++)
                if (full.level.getBlockState(full.pos.offset(x, 1, z)) != RIPE_WHEAT)
                    replanted++;
        // Each crop that was harvested stored exactly one wheat; crops whose bonus would not fit
        // stay ripe and add nothing.
        assertEquals(63 + replanted, full.count(full.storage(), Items.WHEAT));
    }
}
