package net.minecraft.resources;

import java.util.List;
import java.util.Map;

import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/** Stand-in for Minecraft 1.20.1's FileToIdConverter: maps data files under a folder to ids and back. */
public class FileToIdConverter {
    private final String prefix;
    private final String extension;

    public FileToIdConverter(String prefix, String extension) {
        this.prefix = prefix;
        this.extension = extension;
    }

    /** json: the .json files under the folder */
    public static FileToIdConverter m_246568_(String folder) {
        return new FileToIdConverter(folder, ".json");
    }

    /** fileToId: "ns:folder/a/b.json" → "ns:a/b" */
    public ResourceLocation m_245273_(ResourceLocation file) {
        String path = file.getPath();
        return new ResourceLocation(file.getNamespace(), path.substring(prefix.length() + 1, path.length() - extension.length()));
    }

    /** listMatchingResourceStacks */
    public Map<ResourceLocation, List<Resource>> m_246760_(ResourceManager manager) {
        return manager.listResourceStacks(prefix, id -> id.getPath().endsWith(extension));
    }
}
