// Stand-in for Minecraft's CropBlock: ages 0-7 on random ticks; ripe it drops its produce and its seed.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends AgingBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;
    private final Supplier<ItemLike> seed;
    private final Supplier<ItemLike> produce;

    public CropBlock(Supplier<ItemLike> seed, Supplier<ItemLike> produce) {
        this.seed = seed;
        this.produce = produce;
    }

    @Override
    protected IntegerProperty ageProperty() {
        return AGE;
    }

    protected ItemLike getBaseSeedId() {
        return seed.get();
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state) {
        ItemStack seedStack = new ItemStack(getBaseSeedId());
        // Counts are fixed: one produce and one seed when ripe, else one seed, where Minecraft's
        // loot tables roll extra seeds or carrots.
        return isMaxAge(state) ? List.of(new ItemStack(produce.get()), seedStack) : List.of(seedStack);
    }
}
