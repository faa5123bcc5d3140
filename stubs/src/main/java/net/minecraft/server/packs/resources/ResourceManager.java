package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft 1.20.1's ResourceManager: the data files of the active packs. */
public interface ResourceManager {
    /**
     * listResourceStacks: every file under data/&lt;ns&gt;/&lt;path&gt;/ (at any depth) whose id passes the filter, with the
     * resources of each id from the lowest pack to the topmost.
     */
    Map<ResourceLocation, List<Resource>> listResourceStacks(String path, Predicate<ResourceLocation> filter);
}
