// Stand-in for FML's ModList: the mods found on the classpath by their META-INF/neoforge.mods.toml.
package net.neoforged.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModList {
    private static ModList instance;
    private final Map<String, Path> roots = new LinkedHashMap<>();

    public static synchronized ModList get() {
        if (instance == null)
            instance = new ModList();
        return instance;
    }

    private ModList() {
        // Mod ids come from a regex over the TOML text rather than a TOML parse as in FML, and a
        // mod's root is taken as the folder two levels above that file.
        Pattern modId = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
        try {
            for (URL url : Collections.list(ModList.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                Path toml = Path.of(url.toURI());
                Matcher matcher = modId.matcher(Files.readString(toml));
                while (matcher.find())
                    roots.put(matcher.group(1), toml.getParent().getParent());
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Can't read the mods' metadata", e);
        }
    }

    public boolean isLoaded(String modId) {
        return roots.containsKey(modId);
    }

    public Map<String, Path> roots() {
        return roots;
    }

    // The resource namespaces: the game's and each mod's
    public List<String> namespaces() {
        List<String> namespaces = new ArrayList<>(List.of("minecraft"));
        namespaces.addAll(roots.keySet());
        return namespaces;
    }
}
