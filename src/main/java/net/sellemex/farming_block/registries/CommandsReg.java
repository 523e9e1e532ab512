/*
 * Adds the /farming openconfig command for sources with permission level 2. When a player runs it,
 * it copies the fifteen current Config values into a map and sends it in an OpenConfigScreen
 * packet to that player's client, which opens the editing screen. Edited values come back in
 * ConfigSavePacket, whose handler checks the same permission level before saving.
 */
package net.sellemex.farming_block.registries;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

import net.sellemex.farming_block.config.Config;
import net.sellemex.farming_block.network.Messages;
import net.sellemex.farming_block.network.OpenConfigScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandsReg {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // requires() hides and blocks the subcommand for sources below permission level 2.
        dispatcher.register(Commands.literal("farming")
                .then(Commands.literal("openconfig")
                        .requires(source -> source.hasPermission(2))
                        .executes(CommandsReg::openConfigScreen)));
    }

    /**
     * The result is 1 in both branches, so the return value does not signal failure; a non-player
     * source learns of it only through sendFailure. The config snapshot is taken before the player
     * check.
     */
    private static int openConfigScreen(CommandContext<CommandSourceStack> context) {
        CommandSourceStack commandSource = context.getSource();
        Map<String, Integer> serverConfig = fetchServerConfig();
        if (commandSource.getEntity() instanceof ServerPlayer player) {
            Messages.sendToPlayer(OpenConfigScreen.create(serverConfig), player);
            // Passing true lets the success message also be broadcast to other operators and
            // logged.
            commandSource.sendSuccess(() -> Component.literal("Opening Farming Block Config Screen!"), true);
        }else{
            commandSource.sendFailure(Component.literal("Command must be run by a player!"));
        }
        return 1;
    }
    
    /**
     * Builds a new map on each call, so the packet carries the values as they are at that moment.
     * Keys must match the ones ConfigSavePacket's setters read.
     */
    private static Map<String, Integer> fetchServerConfig() {
        Map<String, Integer> temporaryConfig = new HashMap<>();

        temporaryConfig.put("base_speed", Config.base_speed.get());
        temporaryConfig.put("speed_t0", Config.speed_t0.get());
        temporaryConfig.put("speed_t1", Config.speed_t1.get());
        temporaryConfig.put("speed_t2", Config.speed_t2.get());

        temporaryConfig.put("energy_base_capacity", Config.energy_base_capacity.get());
        temporaryConfig.put("energy_t0_capacity", Config.energy_t0_capacity.get());
        temporaryConfig.put("energy_t1_capacity", Config.energy_t1_capacity.get());
        temporaryConfig.put("energy_t2_capacity", Config.energy_t2_capacity.get());

        temporaryConfig.put("energy_base_transfer", Config.energy_base_transfer.get());
        temporaryConfig.put("energy_t0_transfer", Config.energy_t0_transfer.get());
        temporaryConfig.put("energy_t1_transfer", Config.energy_t1_transfer.get());
        temporaryConfig.put("energy_t2_transfer", Config.energy_t2_transfer.get());

        temporaryConfig.put("growth_t0", Config.growth_t0.get());
        temporaryConfig.put("growth_t1", Config.growth_t1.get());
        temporaryConfig.put("growth_t2", Config.growth_t2.get());

        return temporaryConfig;
    }
    
}
