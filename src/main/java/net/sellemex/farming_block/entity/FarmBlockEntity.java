/*
 * Runs a powered farm block that, on the server, pulls energy from neighbouring blocks each tick.
 * It speeds up growth of plants in a square of columns one block above it, and on a timed cycle
 * harvests ripe plants into its own 16-slot inventory. The static tick drives every step in order:
 * receiveEnergy fills the store, and the tick stops early when energy is below
 * calculateEnergyUsage. Then updateAddonsIfNeeded turns the four addon slots into range, cycle
 * length, energy limits and growth speed, processFarmArea harvests when tickCount reaches
 * totalCount, and handleTick applies extra random ticks. These steps share the items list, the
 * energy store and the counters with the menu through dataAccess, harvest methods fill the
 * inventory through storeItem, and optional auto-output pushes stored items into neighbouring item
 * handlers.
 */
package net.sellemex.farming_block.entity;

import java.lang.reflect.Method;
import java.util.List;

import net.sellemex.farming_block.FarmingBlock;
import net.sellemex.farming_block.config.Config;
import net.sellemex.farming_block.energy.FEnergyStorage;
import net.sellemex.farming_block.menu.FarmBlockMenu;
import net.sellemex.farming_block.registries.AddonItems;
import net.sellemex.farming_block.registries.FarmingBlockItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.StackedContentsCompatible;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Acts as a sided container over its 20 slots and as an energy storage of its own; the
 * IEnergyStorage methods below all forward to energyStorage.
 */
public class FarmBlockEntity extends BaseContainerBlockEntity implements
                WorldlyContainer,
                StackedContentsCompatible,
                IEnergyStorage {

        // Indices of different menu slots
        public static final int RANGE = 0;
        public static final int SPEED = 1;
        public static final int ENERGY = 2;
        public static final int GROWTH = 3;

        /**
         * Addon slots occupy indices 0 to 3 of items; everything from ADDON_SLOT_COUNT upward is
         * harvest inventory, which is what storeItem, the face methods and the transfer loops
         * iterate over.
         */
        public static final int ADDON_SLOT_COUNT = 4; // Range, Speed, Energy, Growth

        public static final int INVENTORY_SLOT_COUNT = 16;

        public static final int TOTAL_SLOT_COUNT = ADDON_SLOT_COUNT + INVENTORY_SLOT_COUNT; // 20
        /**
         * Read by createEnergyStorage in the constructor; updateAddonsIfNeeded overwrites both
         * this and maxTransfer from the config and pushes them into energyStorage when the energy
         * tier changes.
         */
        private int capacity = 10000; // Maximum energy storage
        private int maxTransfer = 500; // Max energy transfer per tick

        /**
         * Ticks counted since the last harvest pass; tick increments it and resets it to 0 once it
         * reaches totalCount.
         */
        private int tickCount;
        /**
         * Number of random-tick attempts per growing block per tick, assigned only when the growth
         * tier changes; while it is 0 tickBlockCall does nothing.
         */
        private int tickGrowthSpeed;
        /**
         * Cycle length in ticks between harvest passes, replaced by the value from calculateSpeed
         * whenever the two differ.
         */
        private int totalCount = 40;
        /**
         * Last tier computed by calculateGrowth; used only to detect a change so tickGrowthSpeed
         * is reassigned once per change.
         */
        private int growthTier = 0;
        /**
         * Addon slots first, then inventory; harvest methods may replace the whole list with a
         * snapshot from copyItems, so a reference to the list taken earlier can become stale.
         */
        protected NonNullList<ItemStack> items;

        /**
         * Radius of the worked square: processFarmArea and tickArea cover (2r+1) by (2r+1)
         * columns, so range 1 gives 9 positions and range 4 gives 81.
         */
        public int currentRange = 1;
        /**
         * Last tier computed by calculateEnergy, compared each tick to decide whether capacity and
         * transfer rate must be reloaded from the config.
         */
        private int energyTier = 0;

        /**
         * Six synced ints for the menu: 0 tickCount, 1 totalCount, 2 range, 3 stored energy, 4 max
         * energy, 5 auto-output flag as 1 or 0.
         */
        protected final ContainerData dataAccess = new ContainerData() {
                @Override
                public int get(int index) {
                        return switch (index) {
                                case 0 -> FarmBlockEntity.this.getTickCount();
                                case 1 -> FarmBlockEntity.this.getTotalCount();
                                case 2 -> FarmBlockEntity.this.getRange();
                                case 3 -> FarmBlockEntity.this.energyStorage.getEnergyStored();
                                case 4 -> FarmBlockEntity.this.energyStorage.getMaxEnergyStored();
                                case 5 -> FarmBlockEntity.this.autoOutputEnabled ? 1 : 0;
                                default -> 0;
                        };
                }

                @Override
                public void set(int index, int value) {
                        // Indices 3 and 4 have no case here, so writes to them are dropped; for
                        // index 5 any value other than 1 turns auto-output off.
                        switch (index) {
                                case 0 -> FarmBlockEntity.this.setTickCount(value);
                                case 1 -> FarmBlockEntity.this.setTotalCount(value);
                                case 2 -> FarmBlockEntity.this.setRange(value);
                                case 5 -> FarmBlockEntity.this.autoOutputEnabled = value == 1;

                        }
                }

                @Override
                public int getCount() {
                        // Must equal the highest index handled in get plus one, or the menu syncs
                        // fewer values.
                        return 6;
                }

        };

        /**
         * Backing store for all energy; tick, processFarmArea and receiveEnergy read and set it
         * directly, while outside callers reach it through the IEnergyStorage methods of this
         * class.
         */
        public final FEnergyStorage energyStorage;

        /**
         * Game time of the last save mark caused by an energy change, used to space those marks at
         * least 21 game ticks apart; 0 means none yet.
         */
        public long lastGameTickEnergyUpdated;

        /**
         * Static, so one value is shared by every farm block; handleTick refreshes it from the
         * randomTickSpeed game rule before each tickArea run, and tickBlockCall compares its roll
         * against it.
         */
        public static int randomTicks;

        // Rotation and hover data synced to the client
        private float rotationAngle = 0;
        private float hoverOffset = 0;

        /**
         * Base of calculateEnergyUsage: the minimum store tick requires before doing any work, and
         * twice the amount processFarmArea deducts per position at range 1.
         */
        private static final int ENERGY_COST_PER_TICK = 10;
        /**
         * Taken once per harvest pass, before processFarmArea runs, and only if the store holds at
         * least this much.
         */
        private static final int ENERGY_COST_PER_OPERATION = 50;

        /**
         * Flipped by toggleAutoOutput or through dataAccess index 5, and saved with the block;
         * when true, tick pushes inventory into neighbouring item handlers on every tick that
         * passes the energy gate.
         */
        private boolean autoOutputEnabled = false; // Default off

        /**
         * Field initializers run before this body, so createEnergyStorage sees the initial
         * capacity 10000 and transfer 500.
         */
        public FarmBlockEntity(BlockPos pos, BlockState blockState) {
                super(FarmingBlockItems.FARMIN_BLOCK_TILE.get(), pos, blockState);
                this.items = NonNullList.withSize(TOTAL_SLOT_COUNT, ItemStack.EMPTY);
                this.energyStorage = createEnergyStorage();
        }

        public int getTickCount() {
                return this.tickCount;
        }

        /**
         * Private, but the menu reaches it through dataAccess index 0.
         */
        private void setTickCount(int tickCount) {
                this.tickCount = tickCount;
        }

        public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
        }

        public int getTotalCount() {
                return this.totalCount;
        }

        /**
         * Marks the block as changed so the new range is saved; updateAddonsIfNeeded calls this
         * whenever the range slot yields a different radius.
         */
        public void setRange(int range) {
                this.currentRange = range;
                setChanged();
        }

        public int getRange() {
                return this.currentRange;
        }

        public int getEnergyTier() {
                return this.energyTier;
        }

        public void setEnergyTier(int tier) {
                this.energyTier = tier;
        }

        public int getGrowthTier() {
                return this.growthTier;
        }

        public void setGrowthTier(int growth) {
                this.growthTier = growth;
        }

        /**
         * Adds two degrees per unit of partial tick and wraps at 360, e.g. angle 359 with
         * partialTick 0.5 gives 360 % 360 = 0; with no level it returns 0.
         */
        public float getRotationAngle(float partialTick) {
                if (this.level == null) {
                        return 0f;
                }
                float interpolatedAngle = rotationAngle + (2.0f * partialTick);
                return (interpolatedAngle % 360.0f);
        }

        @Override
        public void onLoad() {
                super.onLoad();
                // Only the client copy is marked changed here; the server copy is left as loaded.
                if (level.isClientSide)
                        setChanged();
        }

        /**
         * Server-only driver, and its order matters: energy is pulled first so the gate sees the
         * latest amount, addons are read before the cycle check so a new speed or range applies in
         * the same tick, and growth ticks run on every tick that passes the energy gate, not only
         * on harvest ticks.
         */
        public static void tick(Level level, BlockPos pos, BlockState state, FarmBlockEntity entity) {
                if (!level.isClientSide) {
                        receiveEnergy(level, pos, entity);
                        // If the store is below one tick's usage the whole tick is skipped:
                        // tickCount does not advance, nothing is output, and no growth or harvest
                        // happens.
                        if (entity.energyStorage.getEnergyStored() < entity.calculateEnergyUsage()) {
                                return;
                        }

                        if (entity.isAutoOutputEnabled()) {
                                entity.transferToNearbyContainers();
                        }

                        entity.tickCount++;
                        entity.updateAddonsIfNeeded();
                        // With totalCount 40 a pass comes every 40 gated ticks; the count resets
                        // even when the store cannot pay the 50 for the pass, so that cycle passes
                        // without a harvest.
                        if (entity.getTickCount() >= entity.getTotalCount()) {
                                entity.setTickCount(0);
                                if (entity.energyStorage.getEnergyStored() >= ENERGY_COST_PER_OPERATION) {
                                        // The operation cost is taken before the per-position
                                        // charges inside processFarmArea.
                                        entity.energyStorage.setEnergy(entity.getEnergyStored() - ENERGY_COST_PER_OPERATION);
                                        entity.processFarmArea((ServerLevel) level, pos);
                                }
                        }
                        entity.handleTick((ServerLevel) level, pos);
                }
        }

        // Sync rotation and animation data to client
        @Override
        public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
                // Adds the animation values to the base update tag so clients receive them with
                // the initial data; handleUpdateTag reads the same keys.
                CompoundTag tag = super.getUpdateTag(registries);
                tag.putFloat("RotationAngle", rotationAngle);
                tag.putFloat("HoverOffset", hoverOffset);
                return tag;
        }

        // Client side handling of sync
        @Override
        public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider lookupProvider) {
                super.handleUpdateTag(tag, lookupProvider);
                // CompoundTag.getFloat returns 0 for a missing key, so an absent RotationAngle
                // resets the angle, while an absent HoverOffset keeps the current value because of
                // the contains check.
                this.rotationAngle = tag.getFloat("RotationAngle");
                if (tag.contains("HoverOffset")) {
                        this.hoverOffset = tag.getFloat("HoverOffset");
                }
        }

        /**
         * Walks every column of the square one block above the farm block, charges half a tick's
         * usage per position and harvests what it finds. Example at range 1: usage 10, so each of
         * the 9 positions costs 5 (45 total), plus another 5 per sugar cane or ripe crop
         * harvested, on top of the 50 taken in tick. Integer halves round down: at range 4 usage
         * 17 charges 8 per position.
         */
        private void processFarmArea(ServerLevel world, BlockPos center) {

                for (int x = -getRange(); x <= getRange(); x++) {
                        for (int z = -getRange(); z <= getRange(); z++) {
                                BlockPos targetPos = center.offset(x, 1, z);
                                BlockState targetState = world.getBlockState(targetPos);

                                // Charged for every position, whether or not anything is harvested
                                // there.
                                energyStorage.setEnergy((getEnergyStored() - (calculateEnergyUsage() / 2)));
                                // Sugar cane is tested before the crop check, and only sugar cane
                                // and ripe crops pay the second half-usage charge; melons,
                                // pumpkins, bamboo, nether wart and cactus pay just the
                                // per-position charge.
                                if (EntityUtil.isSugarcane(targetState)) {

                                        harvestSugarcane(world, targetPos);
                                        energyStorage.setEnergy((getEnergyStored() - (calculateEnergyUsage() / 2)));

                                        // Fully grown crops
                                } else if (EntityUtil.isFullyGrownCrop(targetState)) {
                                        harvestCrop(world, targetPos, targetState);
                                        energyStorage
                                                        .setEnergy((getEnergyStored() - (calculateEnergyUsage() / 2)));

                                        // Handle other growth items
                                } else if (EntityUtil.isMelon(targetState)) {
                                        harvestMelon(world, targetPos, targetState);
                                } else if (EntityUtil.isPumpkin(targetState)) {
                                        harvestPumpkin(world, targetPos, targetState);
                                } else if (EntityUtil.isBamboo(targetState)) {
                                        harvestBamboo(world, targetPos);
                                } else if (EntityUtil.isNetherWart(targetState)) {
                                        harvestNetherWart(world, targetPos, targetState);
                                } else if (EntityUtil.isCactus(targetState)) {
                                        harvestCactus(world, targetPos);

                                }
                        }
                }
        }

        /**
         * Reads the random tick game rule into the shared static before tickArea, so tickBlockCall
         * uses the current setting; synchronized on this entity.
         */
        private synchronized void handleTick(ServerLevel world, BlockPos center) {
                randomTicks = world.getGameRules().getInt(GameRules.RULE_RANDOMTICKING);
                tickArea(world, center);
        }

        /**
         * Scans the same square as processFarmArea. The condition passes every block that is not a
         * ripe crop, plus the listed kinds, so it accepts most positions; tickBlock makes the
         * exact choice by block type.
         */
        private void tickArea(ServerLevel world, BlockPos center) {
                for (int x = -getRange(); x <= getRange(); x++) {
                        for (int z = -getRange(); z <= getRange(); z++) {
                                BlockPos targetPos = center.offset(x, 1, z);
                                BlockState targetState = world.getBlockState(targetPos);

                                // Only tick growth-related crops
                                if (!EntityUtil.isFullyGrownCrop(targetState) ||
                                                EntityUtil.isSugarcane(targetState) ||
                                                EntityUtil.isMelonStem(targetState) ||
                                                EntityUtil.isPumpkinStem(targetState) ||
                                                EntityUtil.isBambooSapling(targetState) ||
                                                EntityUtil.isNetherWart(targetState) ||
                                                EntityUtil.isCactus(targetState) ||
                                                EntityUtil.isBamboo(targetState)) {

                                        tickBlock(world, targetPos);
                                }
                        }
                }
        }

        /**
         * Re-reads the state and passes it to tickBlockCall only for an unripe CropBlock or a
         * cactus, bamboo, bamboo sapling, nether wart, melon stem, pumpkin stem or sugar cane,
         * each only when the state reports random ticking.
         */
        private void tickBlock(ServerLevel world, BlockPos pos) {
                BlockState state = world.getBlockState(pos);
                Block block = state.getBlock();

                

                if (block instanceof CropBlock && state.isRandomlyTicking()
                                && !EntityUtil.isFullyGrownCrop(state)) {
                        tickBlockCall(world, pos, state);
                }

                if (block == Blocks.CACTUS && state.isRandomlyTicking()) {
                        tickBlockCall(world, pos, state);
                }

                if ((block == Blocks.BAMBOO_SAPLING || block == Blocks.BAMBOO) && state.isRandomlyTicking()) {
                        tickBlockCall(world, pos, state);
                }

                if (block == Blocks.NETHER_WART && state.isRandomlyTicking()) {
                        tickBlockCall(world, pos, state);
                }

                if (block == Blocks.MELON_STEM && state.isRandomlyTicking()) {
                        tickBlockCall(world, pos, state);
                }

                if (block == Blocks.PUMPKIN_STEM && state.isRandomlyTicking()) {
                        tickBlockCall(world, pos, state);
                }

                if (block == Blocks.SUGAR_CANE && state.isRandomlyTicking()) {
                        tickBlockCall(world, pos, state);
                }
        }

        /**
         * Makes tickGrowthSpeed attempts, each firing a random tick with probability randomTicks /
         * bound, where bound = clamp(4096 / (tickGrowthSpeed * 4), 1, 4096). Example: speed 2
         * gives bound 512, so with the game rule at 3 each of the 2 attempts fires with chance
         * 3/512. At speed 0 the loop body is skipped and the division is never reached; above 1024
         * the quotient is 0, which the clamp raises to 1.
         */
        private void tickBlockCall(ServerLevel world, BlockPos pos, BlockState state) {
                for (int i = 0; i < tickGrowthSpeed; i++) {
                        if (world.getRandom()
                                        .nextInt(Mth.clamp(4096 / (tickGrowthSpeed * 4), 1, 4096)) < randomTicks) {
                                state.randomTick(world, pos, world.random);
                        }
                }
        }

        /**
         * Stores one melon item rather than the block's loot drops, and removes the block only
         * after the item fits; flag 3 updates neighbours and notifies clients.
         */
        private void harvestMelon(ServerLevel world, BlockPos pos, BlockState state) {
                if (state.getBlock() == Blocks.MELON) {
                        ItemStack melonBlock = Items.MELON.getDefaultInstance();
                        // Handle melon harvesting logic
                        if (!storeItem(melonBlock)) {
                                return;
                        }
                        world.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                }
        }

        /**
         * Stores the pumpkin's loot drops, computed with no block entity, one by one; at the first
         * drop that does not fit it returns with the pumpkin left in place.
         */
        private void harvestPumpkin(ServerLevel world, BlockPos pos, BlockState state) {
                if (state.getBlock() == Blocks.PUMPKIN) {
                        List<ItemStack> drops = Block.getDrops(state, world, pos, null);

                        for (ItemStack drop : drops) {
                                if (!storeItem(drop))
                                        return;
                        }
                        world.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                }
        }

        /**
         * Climbs to the top of the bamboo column above pos, then removes segments downward while
         * they are above pos, so the segment at pos stays. Example: pos at y 64 with bamboo up to
         * y 67 removes 67, 66 and 65.
         */
        private void harvestBamboo(ServerLevel world, BlockPos pos) {
                BlockPos currentPos = pos;
                while (world.getBlockState(currentPos.above()).getBlock() == Blocks.BAMBOO) {
                        currentPos = currentPos.above();
                }
                // Stops at the first drop that will not fit, leaving that segment and those below
                // it standing.
                while (currentPos.getY() > pos.getY()) {

                        BlockState state = world.getBlockState(currentPos);
                        List<ItemStack> drops = Block.getDrops(state, world, currentPos, null);
                        for (ItemStack drop : drops) {
                                if (!storeItem(drop))
                                        return;
                        }
                        world.setBlock(currentPos, Blocks.AIR.defaultBlockState(), 3);
                        currentPos = currentPos.below();
                }
        }

        /**
         * Acts only at age 3. Drops are stored against a snapshot that is put back if any of them
         * fails to fit, and on success the wart is set back to age 0 instead of being removed.
         */
        private void harvestNetherWart(ServerLevel world, BlockPos pos, BlockState state) {
                if (state.getBlock() instanceof NetherWartBlock && state.getValue(NetherWartBlock.AGE) == 3) {
                        List<ItemStack> drops = Block.getDrops(state, world, pos, null);
                        NonNullList<ItemStack> before = copyItems();

                        for (ItemStack drop : drops) {
                                if (!storeItem(drop)) {
                                        items = before;
                                        return;
                                }
                        }
                        world.setBlock(pos, state.setValue(NetherWartBlock.AGE, 0), 3);
                }
        }

        /**
         * Same top-down walk as harvestBamboo: every cactus block above pos is removed and the
         * block at pos stays.
         */
        private void harvestCactus(ServerLevel world, BlockPos pos) {
                BlockPos currentPos = pos;
                while (world.getBlockState(currentPos.above()).getBlock() == Blocks.CACTUS) {
                        currentPos = currentPos.above();
                }
                // Compares by position; stopping at the first drop that cannot be stored leaves
                // the current block and those below it.
                while (!currentPos.equals(pos)) {

                        BlockState state = world.getBlockState(currentPos);
                        List<ItemStack> drops = Block.getDrops(state, world, currentPos, null);
                        for (ItemStack drop : drops) {
                                if (!storeItem(drop))
                                        return;
                        }
                        world.setBlock(currentPos, Blocks.AIR.defaultBlockState(), 3);
                        currentPos = currentPos.below();
                }
        }

        /**
         * Harvests sugar cane the same way as cactus, keeping the bottom block at pos.
         */
        private void harvestSugarcane(ServerLevel world, BlockPos pos) {
                BlockPos currentPos = pos;
                while (world.getBlockState(currentPos.above()).getBlock() == Blocks.SUGAR_CANE) {
                        currentPos = currentPos.above();
                }
                while (!currentPos.equals(pos)) {

                        BlockState state = world.getBlockState(currentPos);
                        List<ItemStack> drops = Block.getDrops(state, world, currentPos, null);
                        for (ItemStack drop : drops) {
                                if (!storeItem(drop))
                                        return;
                        }

                        world.setBlock(currentPos, Blocks.AIR.defaultBlockState(), 3);
                        currentPos = currentPos.below(); // Move downward
                }
        }

        /**
         * Scales 10 by range; the compound assignment casts back to int and truncates, so range 2
         * gives 12, range 3 gives 15, range 4 gives 17, and range 1 or any other value gives 10.
         */
        private int calculateEnergyUsage() {
                int baseCost = ENERGY_COST_PER_TICK;
                // Increase energy cost based on range
                switch (currentRange) {
                        case 2 -> baseCost *= 1.25;
                        case 3 -> baseCost *= 1.5;
                        case 4 -> baseCost *= 1.75;
                        default -> {
                        } // No change for base range
                }
                return baseCost;
        }

        /**
         * Harvests a ripe CropBlock, resets it to its default state and stores its drops, all or
         * nothing. Seed drops are mostly discarded, non-seed drops may gain a bonus stack, and the
         * inventory is restored from a snapshot if anything fails to fit, leaving the crop ripe.
         */
        private void harvestCrop(ServerLevel world, BlockPos pos, BlockState state) {
                if (!(state.getBlock() instanceof CropBlock cropBlock)) return;

                // Bonus drop chance
                BlockPos farmlandPos = pos.below();
                BlockState farmlandState = world.getBlockState(farmlandPos);
                double chance = 0.0;
                // The bonus chance depends on the block under the crop and applies only when the
                // FarmingBlock.mysticalAg flag is set; any other block keeps 0.
                if (FarmingBlock.mysticalAg) {
                        ResourceLocation blockId = BuiltInRegistries.BLOCK.getKey(farmlandState.getBlock());
                        if (blockId != null) {
                                // Increase chance based on farmland type
                                chance = switch (blockId.toString()) {
                                        case "mysticalagriculture:inferium_farmland" -> 0.1;
                                        case "mysticalagriculture:prudentium_farmland" -> 0.2;
                                        case "mysticalagriculture:tertium_farmland" -> 0.3;
                                        case "mysticalagriculture:imperium_farmland" -> 0.4;
                                        case "mysticalagriculture:superiorium_farmland" -> 0.5;
                                        case "mysticalagradditions:insanium_farmland" -> 0.6;
                                        default -> chance;
                                };
                        }
                }
                // Loot is computed with no block entity, as the drops for breaking the ripe state.
                List<ItemStack> drops = Block.getDrops(state, world, pos, null);

                Method getSeedMethod;
                ItemLike baseSeed = null;
                try {
                        // Gets the crop's seed item by reflection on CropBlock's declared method;
                        // invoke dispatches virtually, so a subclass override supplies its own
                        // seed. Any failure prints the trace and skips the harvest, leaving the
                        // crop unchanged.
                        getSeedMethod = CropBlock.class.getDeclaredMethod("getBaseSeedId");
                        getSeedMethod.setAccessible(true); // Allow access if it's private
                        baseSeed = (ItemLike) getSeedMethod.invoke(cropBlock); // Invoke the method
                } catch (Exception e) {
                        e.printStackTrace();
                        return;
                }
                ItemStack cropSeed = new ItemStack(baseSeed);

                // 1) Filter out seeds, but roll a 5% chance to keep one
                NonNullList<ItemStack> filtered = NonNullList.create();
                // Each drop stack matching the seed item survives, at its full count, with
                // probability 0.05; other drops pass through unchanged.
                for (ItemStack drop : drops) {
                        if (ItemStack.isSameItem(drop, cropSeed)) {
                                if (world.random.nextFloat() < 0.05F) {
                                        filtered.add(drop.copy());
                                }
                        } else {
                                filtered.add(drop);
                        }
                }

                // 2) Build finalDrops, giving each non-seed drop the farmland's chance of a bonus drop
                NonNullList<ItemStack> finalDrops = NonNullList.create();
                // Seed stacks kept by the roll are copied without a bonus; every other stack is
                // copied and may be followed by a bonus stack.
                for (ItemStack m : filtered) {
                        if (ItemStack.isSameItem(m, cropSeed)) {
                                // re-add the seed we “won” the 5% roll to keep
                                finalDrops.add(m.copy());
                                continue;
                        }

                        finalDrops.add(m.copy());

                        // % chance bonus
                        if (world.random.nextDouble() < chance) {
                                ItemStack bonus = m.copy();
                                // The bonus is a separate stack of the drop's count plus one: a
                                // drop of 2 wheat with a successful roll yields stacks of 2 and 3,
                                // 5 in total.
                                bonus.grow(1);
                                finalDrops.add(bonus);
                        }
                }

                // storeItem changes slot stacks in place and shrinks the drop, so a deep snapshot
                // is needed to undo partial storage.
                NonNullList<ItemStack> before = copyItems();
                boolean storedAll = true;
                for (ItemStack drop : finalDrops) {
                        if (!storeItem(drop)) {
                                storedAll = false;
                                break;
                        }
                }
                if (!storedAll) {
                        items = before; // take back what was stored, the crop stays ripe
                        return;
                }

                // Replaces the crop with its block's default state, which for a CropBlock is age
                // 0.
                world.setBlock(pos, cropBlock.defaultBlockState(), 3);
        }

        // A copy of the inventory, put back when a harvest's drops do not all fit
        private NonNullList<ItemStack> copyItems() {
                // Copies each stack, not just the list, because storeItem grows existing slot
                // stacks in place and a shallow copy would share those changes.
                NonNullList<ItemStack> copy = NonNullList.withSize(items.size(), ItemStack.EMPTY);
                for (int i = 0; i < items.size(); i++)
                        copy.set(i, items.get(i).copy());
                return copy;
        }

        /**
         * Puts stack into inventory slots 4 to 19 in slot order. An empty slot takes a copy of
         * whatever remains and ends the search; a slot holding the same item takes as much as fits
         * and shrinks the given stack. Example: 5 wheat against slot 4 holding 62 of 64 moves 2,
         * then the next empty slot takes the other 3. Returns false when space runs out, with
         * partial merges already applied and the caller's stack already shrunk.
         */
        public boolean storeItem(ItemStack stack) {
                for (int i = ADDON_SLOT_COUNT; i < items.size(); i++) {
                        ItemStack slotStack = items.get(i);
                        if (slotStack.isEmpty()) {
                                items.set(i, stack.copy());
                                return true;
                        } else if (ItemStack.isSameItem(slotStack, stack)) {
                                int spaceLeft = slotStack.getMaxStackSize() - slotStack.getCount();
                                if (spaceLeft > 0) {
                                        int amountToAdd = Math.min(stack.getCount(), spaceLeft);
                                        slotStack.grow(amountToAdd);
                                        stack.shrink(amountToAdd);
                                        if (stack.isEmpty()) {
                                                return true;
                                        }
                                }
                        }
                }
                return false;
        }

        @Override
        protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
                // Saves only items, counters, range, stored energy and the auto-output flag; tiers
                // and growth speed are rebuilt from the addon slots by updateAddonsIfNeeded on
                // later ticks.
                super.saveAdditional(tag, registries);

                ContainerHelper.saveAllItems(tag, items, registries);
                tag.putInt("TickCount", tickCount);
                tag.putInt("TotalCount", totalCount);
                tag.putInt("CurrentRange", currentRange);
                tag.putInt("Energy", energyStorage.getEnergyStored());
                tag.putBoolean("AutoOutputEnabled", autoOutputEnabled);
        }

        @Override
        protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
                super.loadAdditional(tag, registries);
                // Allocates a fresh list of the current size, 20, before reading, so slots absent
                // from the tag end up empty.
                items = NonNullList.withSize(this.getContainerSize(), ItemStack.EMPTY);
                ContainerHelper.loadAllItems(tag, items, registries);
                tickCount = tag.getInt("TickCount");
                totalCount = tag.getInt("TotalCount");
                currentRange = tag.getInt("CurrentRange");
                // Resets the throttle so the next energy change marks the block changed at once.
                lastGameTickEnergyUpdated = 0;
                energyStorage.setEnergy(tag.getInt("Energy"));
                autoOutputEnabled = tag.getBoolean("AutoOutputEnabled");
        }

        @Override
        protected Component getDefaultName() {
                return Component.translatable("container.farming_block.farming_block");
        }

        @Override
        protected NonNullList<ItemStack> getItems() {
                return this.items;
        }

        @Override
        protected void setItems(NonNullList<ItemStack> items) {
                this.items = items;
        }

        @Override
        protected AbstractContainerMenu createMenu(int i, Inventory inventory) {
                // The menu gets the shared dataAccess, so the values it reads and sets are this
                // entity's live fields.
                return new FarmBlockMenu(i, inventory, this.dataAccess, this.worldPosition);
        }

        @Override
        public int[] getSlotsForFace(Direction direction) {
                // Every face exposes the same inventory slots 4 to 19 and never the addon slots.
                int[] inventorySlots = new int[INVENTORY_SLOT_COUNT];
                for (int i = 0; i < INVENTORY_SLOT_COUNT; i++) {
                        inventorySlots[i] = ADDON_SLOT_COUNT + i; // Start from slot 4
                }
                return inventorySlots;
        }

        @Override
        public boolean canPlaceItemThroughFace(int i, ItemStack itemStack, @Nullable Direction direction) {
                // No slot accepts insertion through any face, so automation cannot feed items or
                // addons in.
                return false;
        }

        @Override
        public boolean canTakeItemThroughFace(int i, ItemStack itemStack, Direction direction) {
                // Automation may only extract from the non-addon inventory slots
                return i >= ADDON_SLOT_COUNT;
        }

        @Override
        public int getContainerSize() {
                return this.items.size();
        }

        public void fillStackedContents(StackedContents stackedContents) {
                // Accounts all 20 slots, addon slots included.
                for (ItemStack itemStack : this.items) {
                        stackedContents.accountStack(itemStack);
                }

        }

        protected FEnergyStorage createEnergyStorage() {
                // Wraps the energy store so that changes mark the block for saving, throttled by
                // lastGameTickEnergyUpdated, and so that its own canReceive and canExtract accept
                // energy but do not give it out.
                return new FEnergyStorage(this.capacity, this.maxTransfer, this.maxTransfer, 0) {
                        @Override
                        protected void onEnergyChanged() {
                                if (level != null && level.getBlockEntity(getBlockPos()) != null) {
                                        // Example: a change at game time 115 after one marked at
                                        // 100 is not marked; one at 121 is, and the stamp becomes
                                        // 121.
                                        if (lastGameTickEnergyUpdated <= 0) {
                                                setChanged();
                                                lastGameTickEnergyUpdated = level.getGameTime();
                                        } else {
                                                if (level.getGameTime()
                                                                - lastGameTickEnergyUpdated > 20) {
                                                        setChanged();
                                                        lastGameTickEnergyUpdated = level.getGameTime();
                                                }
                                        }
                                }
                        }

                        @Override
                        public boolean canReceive() {
                                return true;
                        }

                        @Override
                        public boolean canExtract() {
                                return false;
                        }
                };
        }

        /**
         * Pulls energy from each of the six neighbours in turn until the store is full. Each
         * neighbour is queried through its side facing this block, and the amount is the smallest
         * of the receive limit, what a simulated extraction reports and the free space; e.g. limit
         * 500, a neighbour able to give 300 and free space 200 pull 200.
         */
        protected static void receiveEnergy(Level level, BlockPos pos, FarmBlockEntity blockEntity) {
                if (blockEntity.energyStorage.getEnergyStored() >= blockEntity.energyStorage
                                .getMaxEnergyStored()) {
                        return;
                }
                for (Direction direction : Direction.values()) {
                        BlockPos neighborPos = pos.relative(direction);

                        IEnergyStorage energyNeighbor = level.getCapability(Capabilities.EnergyStorage.BLOCK,
                                        neighborPos, direction.getOpposite());
                        if (energyNeighbor == null || !energyNeighbor.canExtract()) {
                                continue;
                        }

                        int energyToPull = Math.min(blockEntity.energyStorage.getMaxReceive(),
                                        Math.min(
                                                        energyNeighbor.extractEnergy(
                                                                        blockEntity.energyStorage
                                                                                        .getMaxReceive(),
                                                                        true),
                                                        blockEntity.energyStorage.getMaxEnergyStored()
                                                                        - blockEntity.energyStorage
                                                                                        .getEnergyStored()));
                        // The real extraction may return less than asked, and only what it returns
                        // is credited.
                        int energyExtracted = energyNeighbor.extractEnergy(energyToPull, false);
                        blockEntity.energyStorage.receiveEnergy(energyExtracted, false);
                        if (blockEntity.energyStorage.getEnergyStored() >= blockEntity.energyStorage
                                        .getMaxEnergyStored()) {
                                break;
                        }
                }
        }

        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
                // Forwards to energyStorage, so callers that address this entity as an
                // IEnergyStorage use the same store as tick.
                return this.energyStorage.receiveEnergy(maxReceive, simulate);
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
                return this.energyStorage.extractEnergy(maxExtract, simulate);
        }

        @Override
        public int getEnergyStored() {
                return this.energyStorage.getEnergyStored();

        }

        @Override
        public int getMaxEnergyStored() {
                return this.energyStorage.getMaxEnergyStored();
        }

        @Override
        public boolean canExtract() {
                return this.energyStorage.canExtract();
        }

        @Override
        public boolean canReceive() {
                return this.energyStorage.canReceive();
        }

        // Addon management
        private void updateAddonsIfNeeded() {

                // Update range if changed
                int newRange = calculateRange();
                // Each check compares with the stored value and only writes and marks changed on a
                // difference, so an unchanged addon setup costs only four slot reads and
                // comparisons.
                if (newRange != currentRange) {
                        setRange(newRange);
                        setChanged();
                }

                // Update speed if changed
                int newSpeed = calculateSpeed();
                // totalCount is the tick length of a harvest cycle taken from the config, not a
                // multiplier; an unrecognised item gives 100.
                if (newSpeed != getTotalCount()) {
                        setTotalCount(newSpeed);
                        setChanged();
                }

                // Update energy storage if changed
                int newEnergy = calculateEnergy();
                if (newEnergy != getEnergyTier()) {
                        setEnergyTier(newEnergy);
                        int newCapacity = 0;
                        // calculateEnergy only returns tiers 0 to 3, so newCapacity and
                        // newTransferRate are always set from the config here.
                        switch (newEnergy) {
                                case 0 -> newCapacity = Config.energy_base_capacity.get();
                                case 1 -> newCapacity = Config.energy_t0_capacity.get();
                                case 2 -> newCapacity = Config.energy_t1_capacity.get();
                                case 3 -> newCapacity = Config.energy_t2_capacity.get();
                        };
                        capacity = newCapacity;
                        int newTransferRate = 0;
                        switch (newEnergy) {
                                case 0 -> newTransferRate = Config.energy_base_transfer.get();
                                case 1 -> newTransferRate = Config.energy_t0_transfer.get();
                                case 2 -> newTransferRate = Config.energy_t1_transfer.get();
                                case 3 -> newTransferRate = Config.energy_t2_transfer.get();
                        };

                        maxTransfer = newTransferRate;
                        // The new limits are applied to the existing store object rather than a
                        // new one.
                        energyStorage.setCapacity(capacity);
                        energyStorage.setMaxTransfer(maxTransfer);

                        setChanged();
                }

                // Update Growth bonus if changed
                int newGrowth = calculateGrowth();
                if (newGrowth != getGrowthTier()) {
                        setGrowthTier(newGrowth);
                        int growthSpeed = 1;
                        switch (newGrowth) {
                                case 0 -> growthSpeed = 1;
                                case 1 -> growthSpeed = Config.growth_t0.get();
                                case 2 -> growthSpeed = Config.growth_t1.get();
                                case 3 -> growthSpeed = Config.growth_t2.get();
                        }
                        // Tier 0 gives one attempt per tick; higher tiers take their attempt count
                        // from the config.
                        tickGrowthSpeed = growthSpeed;
                        setChanged();
                }
        }

        private int calculateRange() {
                // Maps the range slot to radius 1 to 4; an empty slot or any other item gives 1.
                ItemStack rangeItem = items.get(RANGE);
                if (rangeItem.isEmpty())
                        return 1; // no item -> range 1

                if (rangeItem.is(AddonItems.RANGE_T0.get())) {
                        return 2;
                }
                if (rangeItem.is(AddonItems.RANGE_T1.get())) {
                        return 3;
                }
                if (rangeItem.is(AddonItems.RANGE_T2.get())) {
                        return 4;
                }

                // Default if the item is something unknown
                return 1;
        }

        private int calculateSpeed() {
                // Returns ticks per harvest cycle from the config for an empty or tiered slot; any
                // other item gives a fixed 100.
                ItemStack speedItem = items.get(SPEED);
                if (speedItem.isEmpty())
                        return Config.base_speed.get();
                if (speedItem.is(AddonItems.SPEED_T0.get()))
                        return Config.speed_t0.get();
                if (speedItem.is(AddonItems.SPEED_T1.get()))
                        return Config.speed_t1.get();
                if (speedItem.is(AddonItems.SPEED_T2.get()))
                        return Config.speed_t2.get();
                return 100;
        }

        private int calculateEnergy() {
                // Maps the energy slot to tier 0 to 3; empty or unrecognised gives 0.
                ItemStack energyItem = items.get(ENERGY);
                if (energyItem.isEmpty())
                        return 0;
                if (energyItem.is(AddonItems.ENERGY_T0.get()))
                        return 1;
                if (energyItem.is(AddonItems.ENERGY_T1.get()))
                        return 2;
                if (energyItem.is(AddonItems.ENERGY_T2.get()))
                        return 3;
                return 0;
        }

        private int calculateGrowth() {

                ItemStack growthItem = items.get(GROWTH);
                if (growthItem.isEmpty())
                        return 0;

                // Growth addons count only when the FarmingBlock.impatientTorch flag is set;
                // otherwise any item gives tier 0.
                if (FarmingBlock.impatientTorch) {
                        if (growthItem.is(AddonItems.GROWTH_T0.get()))
                                return 1;
                        if (growthItem.is(AddonItems.GROWTH_T1.get()))
                                return 2;
                        if (growthItem.is(AddonItems.GROWTH_T2.get()))
                                return 3;

                }
                return 0;

        }

        // Item validation
        public boolean isValidRangeItem(ItemStack stack) {
                // True only for a non-empty stack of one of the three range addons; canPlaceItem
                // uses it for slot RANGE.
                if (stack.isEmpty())
                        return false;
                return stack.is(AddonItems.RANGE_T0.get()) ||
                                stack.is(AddonItems.RANGE_T1.get()) ||
                                stack.is(AddonItems.RANGE_T2.get());
        }

        public boolean isValidSpeedItem(ItemStack stack) {
                // Speed counterpart of isValidRangeItem, used by canPlaceItem for slot SPEED.
                if (stack.isEmpty())
                        return false;
                return stack.is(AddonItems.SPEED_T0.get()) ||
                                stack.is(AddonItems.SPEED_T1.get()) ||
                                stack.is(AddonItems.SPEED_T2.get());
        }

        public boolean isValidEnergyItem(ItemStack stack) {
                if (stack.isEmpty())
                        return false;
                return stack.is(AddonItems.ENERGY_T0.get()) ||
                                stack.is(AddonItems.ENERGY_T1.get()) ||
                                stack.is(AddonItems.ENERGY_T2.get());
        }

        public boolean isValidGrowthItem(ItemStack stack) {
                // Does not check the impatientTorch flag; canPlaceItem adds that condition for
                // slot GROWTH.
                if (stack.isEmpty())
                        return false;

                return stack.is(AddonItems.GROWTH_T0.get()) ||
                                stack.is(AddonItems.GROWTH_T1.get()) ||
                                stack.is(AddonItems.GROWTH_T2.get());

        }

        // Static item validation
        public static boolean isValidRangeItems(ItemStack stack) {
                // Static form of the same range check, callable without an entity.
                if (stack.isEmpty())
                        return false;
                return stack.is(AddonItems.RANGE_T0.get()) ||
                                stack.is(AddonItems.RANGE_T1.get()) ||
                                stack.is(AddonItems.RANGE_T2.get());
        }

        public static boolean isValidSpeedItems(ItemStack stack) {
                if (stack.isEmpty())
                        return false;
                return stack.is(AddonItems.SPEED_T0.get()) ||
                                stack.is(AddonItems.SPEED_T1.get()) ||
                                stack.is(AddonItems.SPEED_T2.get());
        }

        public static boolean isValidEnergyItems(ItemStack stack) {
                if (stack.isEmpty())
                        return false;
                return stack.is(AddonItems.ENERGY_T0.get()) ||
                                stack.is(AddonItems.ENERGY_T1.get()) ||
                                stack.is(AddonItems.ENERGY_T2.get());
        }

        public static boolean isValidGrowthItems(ItemStack stack) {
                if (stack.isEmpty())
                        return false;

                return stack.is(AddonItems.GROWTH_T0.get()) ||
                                stack.is(AddonItems.GROWTH_T1.get()) ||
                                stack.is(AddonItems.GROWTH_T2.get());

        }

        /**
         * Each addon slot accepts only its own addon kind, the growth slot only while the
         * impatientTorch flag is set, and inventory slots accept anything; a negative index
         * returns false.
         */
        @Override
        public boolean canPlaceItem(int slot, ItemStack stack) {
        // Range addon slot
                if (slot == RANGE) {
                        return isValidRangeItem(stack);
                }
                // Speed addon slot
                if (slot == SPEED) {
                        return isValidSpeedItem(stack);
                }
                // Energy addon slot
                if (slot == ENERGY) {
                        return isValidEnergyItem(stack);
                }

                // Growth addon slot
                if (slot == GROWTH) {
                        boolean canInsert = false;
                        if (FarmingBlock.impatientTorch) {
                                canInsert = isValidGrowthItem(stack);
                        }
                        return canInsert;
                }

                // Any other slot (inventory) is allowed to insert
                return slot >= ADDON_SLOT_COUNT;
        }

        /**
         * Flips the flag and marks the block changed so the new setting is saved.
         */
        public void toggleAutoOutput() {
                setAutoOutput(!isAutoOutputEnabled());
                setChanged();
        }

        private boolean isAutoOutputEnabled() {
                return this.autoOutputEnabled;
        }

        private void setAutoOutput(boolean autoOutputEnabled) {
                this.autoOutputEnabled = autoOutputEnabled;

        }

        private void transferToNearbyContainers() {
                // Runs only on the server; tick already ensures this, and the check also covers
                // calls from elsewhere.
                if (level == null || level.isClientSide)
                        return;

                // Check all directions
                for (Direction dir : Direction.values()) {
                        BlockPos checkPos = worldPosition.relative(dir);

                        // Try to get IItemHandler capability
                        IItemHandler itemHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, checkPos,
                                        dir.getOpposite());
                        // Neighbours without an item handler capability on the facing side are
                        // skipped; each handler found gets its own pass of transferToItemHandler.
                        if (itemHandler != null) {
                                transferToItemHandler(itemHandler);
                        }
                }
        }

        /**
         * Moves inventory slots into a plain Container: for each non-empty slot, the first empty
         * target slot takes the whole stack, or same-item target slots absorb what fits until the
         * stack runs out. Target slots are checked in order, so an empty slot before a matching
         * one takes the whole stack.
         */
        private void transferToContainer(Container target, Direction fromDir) {

                for (int i = ADDON_SLOT_COUNT; i < TOTAL_SLOT_COUNT; i++) {
                        ItemStack myStack = items.get(i);
                        if (myStack.isEmpty())
                                continue;

                        // Try to insert into target container
                        for (int j = 0; j < target.getContainerSize(); j++) {
                                ItemStack targetStack = target.getItem(j);
                                if (targetStack.isEmpty()) {
                                        // Move entire stack if slot is empty
                                        target.setItem(j, myStack.copy());
                                        items.set(i, ItemStack.EMPTY);
                                        setChanged();
                                        target.setChanged();
                                        break;
                                } else if (ItemStack.isSameItem(targetStack, myStack)) {
                                        // Merge stacks
                                        int canInsert = targetStack.getMaxStackSize() - targetStack.getCount();
                                        // When the target stack is already full canInsert is 0,
                                        // nothing moves, and the loop goes on to the next target
                                        // slot.
                                        int canTransfer = Math.min(canInsert, myStack.getCount());
                                        targetStack.grow(canTransfer);
                                        myStack.shrink(canTransfer);
                                        if (myStack.isEmpty()) {
                                                items.set(i, ItemStack.EMPTY);
                                                setChanged();
                                                target.setChanged();
                                                break;
                                        }
                                }
                        }
                }
        }

        /**
         * Offers each non-empty inventory slot to the handler, which fills matching stacks before
         * empty slots, and keeps the remainder in the slot. It returns after the first slot that
         * empties completely, so one call moves at most one whole slot, while slots moved only in
         * part let the loop continue.
         */
        private void transferToItemHandler(IItemHandler target) {
                for (int i = ADDON_SLOT_COUNT; i < TOTAL_SLOT_COUNT; i++) {
                        ItemStack myStack = items.get(i);
                        if (myStack.isEmpty())
                                continue;

                        // With simulate false the items are moved at once; remaining replaces the
                        // slot's stack and is empty when everything fitted.
                        ItemStack remaining = ItemHandlerHelper.insertItemStacked(target, myStack, false);
                        items.set(i, remaining);
                        if (remaining.isEmpty()) {
                                // Only a fully emptied slot marks the block changed here.
                                setChanged();
                                return;
                        }
                }
        }

}
