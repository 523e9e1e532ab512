/*
 * Package-private predicates that test a block state against specific vanilla blocks by comparing
 * identity with the Blocks singletons. They are usable only from this package.
 */
package net.sellemex.farming_block.entity;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

public class EntityUtil {
	static boolean isCactus(BlockState blockstate) {
		return blockstate.getBlock() == Blocks.CACTUS;
	}
	static boolean isBamboo(BlockState blockstate) {
		return blockstate.getBlock() == Blocks.BAMBOO;
	}
	static boolean isBambooSapling(BlockState blockstate) {
		return blockstate.getBlock() == Blocks.BAMBOO_SAPLING;
	}
	static boolean isNetherWart(BlockState blockstate) {
		return blockstate.getBlock() == Blocks.NETHER_WART;
	}
	static boolean isMelonStem(BlockState blockstate) {
		return blockstate.getBlock() == Blocks.MELON_STEM;
	}
	static boolean isMelon(BlockState blockstate) {
		return blockstate.getBlock() == Blocks.MELON;
	}
	static boolean isPumpkinStem(BlockState blockstate) {
		return blockstate.getBlock() == Blocks.PUMPKIN_STEM;
	}
	static boolean isPumpkin(BlockState blockstate) {
		return blockstate.getBlock() == Blocks.PUMPKIN;
	}
	static boolean isSugarcane(BlockState blockstate) {
		return blockstate.getBlock() == Blocks.SUGAR_CANE;
	}
	/**
	 * The pattern match yields false for any non-crop block. For crops it defers to the block's
	 * own max-age check.
	 */
	static boolean isFullyGrownCrop(BlockState blockstate) {
		return (blockstate.getBlock() instanceof CropBlock cropBlock) && cropBlock.isMaxAge(blockstate);
	}
}
