package net.minecraft.server.packs.resources;

import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;

/** Stand-in for Minecraft 1.20.1's SimpleJsonResourceReloadListener: reads data/&lt;ns&gt;/&lt;directory&gt;/*.json, then applies them. */
public abstract class SimpleJsonResourceReloadListener {
    private final Gson gson;
    private final String directory;

    protected SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    /** prepare: each file's topmost resource, parsed; a file that fails is reported and left out. */
    protected Map<ResourceLocation, JsonElement> m_5944_(ResourceManager manager, ProfilerFiller profiler) {
        Map<ResourceLocation, JsonElement> out = new HashMap<>();
        FileToIdConverter converter = FileToIdConverter.m_246568_(directory);
        for (Map.Entry<ResourceLocation, List<Resource>> e : converter.m_246760_(manager).entrySet()) {
            Resource top = e.getValue().get(e.getValue().size() - 1);
            try (Reader reader = top.m_215508_()) {
                out.put(converter.m_245273_(e.getKey()), GsonHelper.m_13776_(gson, reader, JsonElement.class));
            } catch (Exception ex) {
                // Printed to standard error, while Minecraft writes it to its log.
                System.err.println("Couldn't parse data file " + e.getKey() + " from " + top.m_215506_() + ": " + ex);
            }
        }
        return out;
    }

    /** apply */
    protected abstract void m_5787_(Map<ResourceLocation, JsonElement> jsons, ResourceManager manager, ProfilerFiller profiler);

    /** Host: a data reload, prepare then apply. */
    public void reload(ResourceManager manager) {
        // Prepare and apply run here one after the other on the caller's thread, while Minecraft
        // prepares off the main thread and applies on it.
        m_5787_(m_5944_(manager, ProfilerFiller.INSTANCE), manager, ProfilerFiller.INSTANCE);
    }
}
