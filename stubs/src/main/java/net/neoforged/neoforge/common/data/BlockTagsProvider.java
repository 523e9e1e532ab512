// Stand-in for NeoForge's BlockTagsProvider: writes data/<namespace>/tags/block/<path>.json.
package net.neoforged.neoforge.common.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public abstract class BlockTagsProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final String modId;
    private final Map<TagKey<Block>, List<Block>> tags = new LinkedHashMap<>();

    /**
     * The ExistingFileHelper is ignored here, while in NeoForge the tag provider records each
     * generated tag with it so that other providers can refer to those tags.
     */
    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender tag(TagKey<Block> tag) {
        return new TagAppender(tags.computeIfAbsent(tag, t -> new ArrayList<>()));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return lookupProvider.thenAccept(provider -> {
            addTags(provider);
            tags.forEach((tag, blocks) -> {
                JsonArray values = new JsonArray();
                blocks.forEach(block -> values.add(BuiltInRegistries.BLOCK.getKey(block).toString()));
                JsonObject json = new JsonObject();
                json.add("values", values);
                DataProvider.saveStable(cache, json, output.json(PackOutput.Target.DATA_PACK, "tags/block", tag.location()));
            });
        });
    }

    @Override
    public String getName() {
        return "Block Tags: " + modId;
    }

    public static class TagAppender {
        private final List<Block> blocks;

        TagAppender(List<Block> blocks) {
            this.blocks = blocks;
        }

        public TagAppender add(Block... added) {
            blocks.addAll(List.of(added));
            return this;
        }
    }
}
