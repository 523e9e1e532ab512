// Stand-in for Minecraft's data generator entry (the runData run): loads the mods, posts GatherDataEvent
// on each mod's bus and runs the providers into --output (default src/generated/resources).
package net.minecraft.data;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public class Main {
    public static void main(String[] args) {
        List<String> arguments = List.of(args);
        int output = arguments.indexOf("--output");
        run(Path.of(output >= 0 ? arguments.get(output + 1) : "src/generated/resources"));
    }

    public static void run(Path outputFolder) {
        net.minecraft.client.main.Main.load();
        DataGenerator generator = new DataGenerator(outputFolder);
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(new HolderLookup.Provider() {
        });
        for (ModContainer container : net.minecraft.client.main.Main.mods())
            container.getEventBus().post(new GatherDataEvent(generator, new ExistingFileHelper(), lookup));
        generator.run();
    }
}
