// Stand-in for NeoForge's ItemModelProvider: flat item models and block item models.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider extends ModelProvider {
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, "item", existingFileHelper);
    }

    // A flat item drawn from textures/item/<name>.png
    public ModelFile basicItem(Item item) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        return withParentAndTextures(id.getPath(), "minecraft:item/generated", "layer0", id.getNamespace() + ":item/" + id.getPath());
    }
}
