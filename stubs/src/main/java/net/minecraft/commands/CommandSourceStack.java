// Stand-in for Minecraft's CommandSourceStack: a player or the console, with a permission level;
// keeps the messages sent to it so they can be read.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
    @Nullable
    private final Entity entity;
    private final int permissionLevel;
    public final List<String> messages = new ArrayList<>();

    public CommandSourceStack(@Nullable Entity entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    @Nullable
    public Entity getEntity() {
        return entity;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        messages.add(message.get().getString());
    }

    public void sendFailure(Component message) {
        messages.add(message.getString());
    }
}
