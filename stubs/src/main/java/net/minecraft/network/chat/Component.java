// Stand-in for Minecraft's Component: literal or translated text with a style.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import com.google.gson.JsonParser;

import net.neoforged.fml.ModList;

public class Component {
    private static Map<String, String> language;
    private final String text;
    private final boolean translatable;
    private final Style style;

    private Component(String text, boolean translatable, Style style) {
        this.text = text;
        this.translatable = translatable;
        this.style = style;
    }

    public static Component literal(String text) {
        return new Component(text, false, Style.EMPTY);
    }

    // Looked up in assets/<namespace>/lang/en_us.json of the loaded mods; the key itself when missing
    public static Component translatable(String key) {
        return new Component(key, true, Style.EMPTY);
    }

    public Component withStyle(UnaryOperator<Style> change) {
        return new Component(text, translatable, change.apply(style));
    }

    public Style getStyle() {
        return style;
    }

    public String getString() {
        return translatable ? language().getOrDefault(text, text) : text;
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String namespace : ModList.get().namespaces()) {
                // Reads only each mod namespace's en_us.json from the classpath, unlike Minecraft,
                // which merges the selected language from every resource pack.
                try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
                    if (in != null)
                        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                                .entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                } catch (Exception e) {
                    throw new IllegalStateException("Bad language file of " + namespace, e);
                }
            }
        }
        return language;
    }
}
