// Stand-in for Minecraft's Util: the platform that opens links, which here prints and keeps them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class Util {
    private static final OS PLATFORM = new OS();

    public static OS getPlatform() {
        return PLATFORM;
    }

    public static class OS {
        public final List<String> opened = new ArrayList<>();

        public void openUri(String uri) {
            System.out.println("Opening " + uri);
            opened.add(uri);
        }
    }
}
