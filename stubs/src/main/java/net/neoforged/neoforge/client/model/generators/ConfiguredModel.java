// Stand-in for NeoForge's ConfiguredModel: a model with its rotation in a block state variant.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

public class ConfiguredModel {
    public final ModelFile model;
    public final int rotationX;
    public final int rotationY;
    public final boolean uvLock;

    public ConfiguredModel(ModelFile model, int rotationX, int rotationY, boolean uvLock) {
        this.model = model;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.uvLock = uvLock;
    }

    /**
     * No weight is kept or written here, unlike NeoForge's ConfiguredModel, which has a weight
     * field.
     */
    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.getLocation().toString());
        if (rotationX != 0)
            json.addProperty("x", rotationX);
        if (rotationY != 0)
            json.addProperty("y", rotationY);
        if (uvLock)
            json.addProperty("uvlock", true);
        return json;
    }
}
