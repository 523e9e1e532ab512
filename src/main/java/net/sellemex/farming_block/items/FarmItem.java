/*
 * One item class serves every addon tier. Each stack is identified against the registered addon
 * items in turn, and the first match adds its stat lines to the tooltip. Range lines are fixed
 * text, while the energy, growth and speed lines read Config each time the tooltip is built, so
 * they follow the current config values.
 */
package net.sellemex.farming_block.items;

import java.util.List;

import net.sellemex.farming_block.config.Config;
import net.sellemex.farming_block.registries.AddonItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class FarmItem extends Item {
    public FarmItem() {
        super(new Properties());
    }
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // The checks are ordered and the first match wins. A stack that matches none gets no extra
        // lines.
        if (stack.is(AddonItems.RANGE_T0.get())) {
            tooltipComponents.add(Component.literal("Range: 5x5"));
        } else if (stack.is(AddonItems.RANGE_T1.get())) {
            tooltipComponents.add(Component.literal("Range: 7x7"));
        } else if (stack.is(AddonItems.RANGE_T2.get())) {
            tooltipComponents.add(Component.literal("Range: 9x9"));
        } else if (stack.is(AddonItems.ENERGY_T0.get())) {
            // Energy tiers show two lines, capacity and transfer, taken from that tier's config
            // entries.
            tooltipComponents.add(Component.literal("Energy: " + Config.energy_t0_capacity.get()));
            tooltipComponents.add(Component.literal("Transfer: " + Config.energy_t0_transfer.get()));
        } else if (stack.is(AddonItems.ENERGY_T1.get())) {
            tooltipComponents.add(Component.literal("Energy: " + Config.energy_t1_capacity.get()));
            tooltipComponents.add(Component.literal("Transfer: " + Config.energy_t1_transfer.get()));
        } else if (stack.is(AddonItems.ENERGY_T2.get())) {
            tooltipComponents.add(Component.literal("Energy: " + Config.energy_t2_capacity.get()));
            tooltipComponents.add(Component.literal("Transfer: " + Config.energy_t2_transfer.get()));
        } else if (stack.is(AddonItems.GROWTH_T0.get())) {
            // The config value is scaled by 100 for display, so a value of 0.5 shows as 50
            // percent.
            tooltipComponents.add(Component.literal("GrowthTick: " + Config.growth_t0.get()*100+"%"));
        } else if (stack.is(AddonItems.GROWTH_T1.get())) {
            tooltipComponents.add(Component.literal("GrowthTick: " + Config.growth_t1.get()*100+"%"));
        } else if (stack.is(AddonItems.GROWTH_T2.get())) {
            tooltipComponents.add(Component.literal("GrowthTick: " + Config.growth_t2.get()*100+"%"));
        } else if (stack.is(AddonItems.SPEED_T0.get())) {
            // The text shows 100 minus the config value, so a config of 20 shows "Speed: 80%".
            tooltipComponents.add(Component.literal("Speed: " + (100-Config.speed_t0.get()) +"%"));
        } else if (stack.is(AddonItems.SPEED_T1.get())) {
            tooltipComponents.add(Component.literal("Speed: " + (100-Config.speed_t1.get()) +"%"));
        } else if (stack.is(AddonItems.SPEED_T2.get())) {
            tooltipComponents.add(Component.literal("Speed: " + (100-Config.speed_t2.get()) +"%"));
        }
        // Base-class tooltip lines are appended after the addon lines.
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
