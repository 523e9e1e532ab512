// Stand-in for NeoForge's ExistingFileHelper, handed to providers; the stand-in checks no existing files.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
