package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/**
 * Stand-in host's ResourceManager (no Minecraft counterpart): data packs that are folders on disk, each holding
 * data/&lt;ns&gt;/...; later packs lie on top of earlier ones. A missing folder holds nothing.
 */
public class FolderResourceManager implements ResourceManager {
    private final List<Path> packs;

    public FolderResourceManager(Path... packRoots) {
        this.packs = List.of(packRoots);
    }

    @Override
    public Map<ResourceLocation, List<Resource>> listResourceStacks(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, List<Resource>> out = new TreeMap<>();
        for (Path pack : packs) {
            Path data = pack.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path nsDir : (Iterable<Path>) namespaces.filter(Files::isDirectory)::iterator) {
                    String ns = nsDir.getFileName().toString();
                    Path dir = nsDir.resolve(path);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                            String rel = nsDir.relativize(file).toString().replace(java.io.File.separatorChar, '/');
                            ResourceLocation id = ResourceLocation.m_135820_(ns + ":" + rel);
                            if (id == null) {
                                System.err.println("Invalid path in datapack: " + ns + ":" + rel + ", ignoring");
                                continue;
                            }
                            if (filter.test(id)) {
                                out.computeIfAbsent(id, k -> new ArrayList<>()).add(new Resource(pack.getFileName() == null ? pack.toString() : pack.getFileName().toString(), file));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return out;
    }
}
