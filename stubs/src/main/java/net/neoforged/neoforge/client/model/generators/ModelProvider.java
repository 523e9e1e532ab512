// Stand-in for NeoForge's ModelProvider: writes assets/<modid>/models/<folder>/<name>.json.
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonObject;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ModelProvider implements DataProvider {
    protected final PackOutput output;
    protected final String modid;
    protected final String folder;
    protected final Map<ResourceLocation, JsonObject> generatedModels = new LinkedHashMap<>();

    /**
     * The ExistingFileHelper is ignored, so no parent model or texture is checked to exist, as
     * NeoForge's provider does.
     */
    protected ModelProvider(PackOutput output, String modid, String folder, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.folder = folder;
    }

    protected abstract void registerModels();

    // The model <modid>:<folder>/<path>, made on first use
    public JsonObject getBuilder(String path) {
        return generatedModels.computeIfAbsent(ResourceLocation.fromNamespaceAndPath(modid, folder + "/" + path), id -> new JsonObject());
    }

    protected ModelFile withParentAndTextures(String path, String parent, String... textureKeysAndValues) {
        JsonObject model = getBuilder(path);
        model.addProperty("parent", parent);
        JsonObject textures = new JsonObject();
        for (int i = 0; i < textureKeysAndValues.length; i += 2)
            textures.addProperty(textureKeysAndValues[i], textureKeysAndValues[i + 1]);
        if (textureKeysAndValues.length > 0)
            model.add("textures", textures);
        return new ModelFile(ResourceLocation.fromNamespaceAndPath(modid, folder + "/" + path));
    }

    void generateAll(CachedOutput cache) {
        generatedModels.forEach((id, json) -> DataProvider.saveStable(cache, json, output.json(PackOutput.Target.RESOURCE_PACK, "models", id)));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // Nothing clears generatedModels between runs, unlike NeoForge, whose run clears it before
        // registerModels.
        registerModels();
        generateAll(cache);
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Models: " + modid + " " + folder;
    }
}
