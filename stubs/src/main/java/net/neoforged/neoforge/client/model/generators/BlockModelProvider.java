// Stand-in for NeoForge's BlockModelProvider: block models from the vanilla parents.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class BlockModelProvider extends ModelProvider {
    public BlockModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, "block", existingFileHelper);
    }

    public ModelFile orientable(String name, ResourceLocation side, ResourceLocation front, ResourceLocation top) {
        return withParentAndTextures(name, "minecraft:block/orientable", "side", side.toString(), "front", front.toString(), "top", top.toString());
    }
}
