// Stand-in for NeoForge's BlockStateProvider: writes assets/<modid>/blockstates/<block>.json with the
// block and item models it made.
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;
    private final Map<Block, JsonObject> blockStates = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        this.blockModels = new BlockModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
        this.itemModels = new ItemModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
    }

    protected abstract void registerStatesAndModels();

    public BlockModelProvider models() {
        return blockModels;
    }

    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        return new VariantBlockStateBuilder(block);
    }

    public void simpleBlockItem(Block block, ModelFile model) {
        itemModels.getBuilder(BuiltInRegistries.BLOCK.getKey(block).getPath()).addProperty("parent", model.getLocation().toString());
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        registerStatesAndModels();
        blockStates.forEach((block, json) -> DataProvider.saveStable(cache, json, output.json(PackOutput.Target.RESOURCE_PACK, "blockstates", BuiltInRegistries.BLOCK.getKey(block))));
        blockModels.generateAll(cache);
        itemModels.generateAll(cache);
        // Returns at once and drops the save futures, unlike NeoForge, which waits on them all.
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Block States: " + modid;
    }

    public class VariantBlockStateBuilder {
        private final Block block;

        VariantBlockStateBuilder(Block block) {
            this.block = block;
        }

        // One variant a state, keyed "property=value,..."
        public VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper) {
            JsonObject variants = new JsonObject();
            for (BlockState state : block.getStateDefinition().getPossibleStates()) {
                StringBuilder key = new StringBuilder();
                state.getValues().entrySet().stream().sorted(Map.Entry.comparingByKey((a, b) -> a.getName().compareTo(b.getName())))
                        .forEach(e -> key.append(key.length() > 0 ? "," : "").append(e.getKey().getName()).append('=').append(name(e.getKey(), e.getValue())));
                ConfiguredModel[] models = mapper.apply(state);
                if (models.length == 1) {
                    variants.add(key.toString(), models[0].toJson());
                } else {
                    JsonArray array = new JsonArray();
                    for (ConfiguredModel model : models)
                        array.add(model.toJson());
                    variants.add(key.toString(), array);
                }
            }
            JsonObject json = new JsonObject();
            json.add("variants", variants);
            blockStates.put(block, json);
            return this;
        }

        @SuppressWarnings({ "unchecked", "rawtypes" })
        private String name(Property property, Comparable value) {
            return property.getName(value);
        }
    }
}
