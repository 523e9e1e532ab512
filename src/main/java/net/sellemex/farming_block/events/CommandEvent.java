/*
 * Hooks command registration into the game event bus so the mod's commands are added whenever the
 * server builds its command tree.
 */
package net.sellemex.farming_block.events;

import com.mojang.brigadier.CommandDispatcher;

import net.sellemex.farming_block.registries.CommandsReg;
import net.minecraft.commands.CommandSourceStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * This annotation subscribes the class's static methods to game-bus events for this mod id.
 */
@EventBusSubscriber(modid = "farming_block", bus = EventBusSubscriber.Bus.GAME)
public class CommandEvent {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // Registration itself is delegated to CommandsReg.
        CommandsReg.register(dispatcher);
    }
}
