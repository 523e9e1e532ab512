// Stand-in for FML's ModContainer: a loaded mod, its event bus and its config files.
package net.neoforged.fml;

import java.nio.file.Path;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;

    public ModContainer(String modId, IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    // <config dir>/<modid>-<type>.toml: read when it exists, else written with the defaults
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        spec.load(Path.of(System.getProperty("neoforge.configDir", "config"), modId + "-" + type.extension() + ".toml"));
    }
}
