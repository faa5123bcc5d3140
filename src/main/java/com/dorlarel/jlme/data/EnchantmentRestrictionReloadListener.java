/*
 * Loads enchantment restriction definitions from data-pack JSON files in two phases. During
 * reload, m_5944_ reads only the topmost copy of each file in the enchantment_restrictions folder.
 * m_5787_ then hands the parsed JSON to apply, which validates each file and merges its item
 * strings and level cap into the static itemDefinitions staging map, keyed by enchantment.
 * loadRestrictions must be called afterwards: it resolves those strings into items or item tags,
 * builds EnchantmentRestriction records, publishes them as server_map and empties the staging map.
 * Bad files and unresolvable ids are logged and skipped rather than failing the reload.
 */
package com.dorlarel.jlme.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dorlarel.jlme.JlmeMod;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentRestrictionReloadListener extends SimpleJsonResourceReloadListener {
    /**
     * Data-pack subfolder passed both to the superclass constructor and to the FileToIdConverter
     * in m_5944_, so the two read from the same path.
     */
    private static final String FOLDER = "enchantment_restrictions";
    private static final Gson GSON = new GsonBuilder().create();
    /**
     * Published result: each enchantment maps to its restrictions, one per item id or tag string.
     * Only loadRestrictions reassigns it, always to an unmodifiable map of unmodifiable lists;
     * code holding an earlier reference keeps seeing the old map.
     */
    public static Map<Enchantment, List<EnchantmentRestriction>> server_map = new HashMap<>();
    /**
     * Staging area filled by apply and drained by loadRestrictions: each enchantment maps raw item
     * strings (plain ids or '#'-prefixed tags) to their max level.
     */
    private static Map<Enchantment, Map<String, Integer>> itemDefinitions = new HashMap<>();

    public EnchantmentRestrictionReloadListener() {
        super(GSON, FOLDER);
    }

    // Only the topmost resource of each file's stack is read, so higher packs fully replace lower ones.
    @Override
    protected Map<ResourceLocation, JsonElement> m_5944_(ResourceManager resourceManager, ProfilerFiller profilerFiller) {
        Map<ResourceLocation, JsonElement> out = new HashMap<>();
        FileToIdConverter fileToIdConverter = FileToIdConverter.m_246568_(FOLDER);
        fileToIdConverter.m_246760_(resourceManager).forEach((fileLocation, stack) -> {
            // Turns the file path into the id used as the map key; apply uses that id only in
            // messages.
            ResourceLocation id = fileToIdConverter.m_245273_(fileLocation);
            Resource top = stack.get(stack.size() - 1);
            try (Reader reader = top.m_215508_()) {
                JsonElement json = GsonHelper.m_13776_(GSON, reader, JsonElement.class);
                out.put(id, json);
            } catch (Exception exception) {
                System.err.println("Couldn't parse data file " + fileLocation + " from " + top.m_215506_());
                exception.printStackTrace();
            }
        });
        return out;
    }

    protected void apply(Map<ResourceLocation, JsonElement> jsons, ResourceManager resourceManager, ProfilerFiller profiler) {
        // Starts from an empty staging map, so definitions from an earlier reload that
        // loadRestrictions never consumed don't carry over.
        itemDefinitions.clear();

        for (Map.Entry<ResourceLocation, JsonElement> entry : jsons.entrySet()) {
            ResourceLocation jsonId = entry.getKey();
            JsonElement jsonElement = entry.getValue();

            // Any exception below drops this whole file. Nothing is merged until every field has
            // parsed, so one unknown enchantment in an array also discards the file's other
            // enchantments.
            try {
                JsonObject json = GsonHelper.m_13918_(jsonElement, jsonId.toString());

                // All three keys are required, and each may be a single string or an array of
                // strings.
                if (!json.has("enchantment")) throw new JsonParseException("Missing 'enchantment'");
                if (!json.has("max_level")) throw new JsonParseException("Missing 'max_level'");
                if (!json.has("item")) throw new JsonParseException("Missing 'item'");

                ArrayList<Enchantment> enchantments = new ArrayList<>();
                JsonElement enchantElement = json.get("enchantment");
                // An empty array is accepted and leaves the file with no enchantments, so it
                // contributes nothing and logs no error.
                if (enchantElement.isJsonArray()) {
                    JsonArray array = enchantElement.getAsJsonArray();
                    for (JsonElement el : array) {
                        String raw = GsonHelper.m_13805_(el, "enchantment");
                        ResourceLocation loc = ResourceLocation.m_135820_(raw);
                        if (!ForgeRegistries.ENCHANTMENTS.containsKey(loc)) {
                            throw new JsonParseException("Enchantment: " + raw + " does not exist in registry");
                        } else {
                            Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(loc);
                            enchantments.add(enchantment);
                        }
                    }
                } else if (enchantElement.isJsonPrimitive() && enchantElement.getAsJsonPrimitive().isString()) {
                    ResourceLocation loc = ResourceLocation.m_135820_(enchantElement.getAsString());
                    if (!ForgeRegistries.ENCHANTMENTS.containsKey(loc)) {
                        throw new JsonParseException("Enchantment: " + GsonHelper.m_13906_(json, "enchantment") + " does not exist in registry");
                    } else {
                        Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(loc);
                        enchantments.add(enchantment);
                    }
                } else {
                    throw new JsonParseException("'enchantment' must be a string or an array of strings");
                }

                // One cap applies to every item in the file; a value that can't be read as an int
                // throws, and the file is skipped.
                int cap = json.get("max_level").getAsInt();
                Map<String, Integer> itemIds = new HashMap<>();
                JsonElement itemElement = json.get("item");
                if (itemElement.isJsonArray()) {
                    JsonArray array = itemElement.getAsJsonArray();
                    for (JsonElement el : array) {
                        String raw = GsonHelper.m_13805_(el, "item");
                        // Repeated entries within one file collapse to a single key.
                        itemIds.put(raw, cap);
                    }
                } else if (itemElement.isJsonPrimitive() && itemElement.getAsJsonPrimitive().isString()) {
                    itemIds.put(itemElement.getAsString(), cap);
                } else {
                    throw new JsonParseException("'item' must be a string or an array of strings");
                }
                // Unlike the enchantment array, an empty item array rejects the file.
                if (itemIds.isEmpty()) {
                    throw new JsonParseException("'item' list is empty");
                }

                // Example: enchantment [a:x, a:y], max_level 3 and item '#c:tools' give both a:x
                // and a:y the entry '#c:tools' → 3. If another file names the same item for the
                // same enchantment, putAll keeps the cap from whichever file is processed later.
                for (Enchantment ench : enchantments) {
                    // Each enchantment gathers the item ids of every file that names it.
                    itemDefinitions.computeIfAbsent(ench, e -> new HashMap<>()).putAll(itemIds);
                }
            } catch (Exception exception) {
                JlmeMod.LOGGER.error("Couldn't process enchantment restriction data '{}'", jsonId, exception);
            }
        }
    }

    /**
     * Second phase: turns the staged strings into Item lists and publishes server_map. It must run
     * after apply has filled itemDefinitions; because the staging map is cleared on exit, a second
     * call without another reload publishes an empty map.
     */
    public static void loadRestrictions() {
        Map<Enchantment, List<EnchantmentRestriction>> newMap = new HashMap<>();

        try {
            for (Map.Entry<Enchantment, Map<String, Integer>> enchantmentEntry : itemDefinitions.entrySet()) {
                Enchantment enchantment = enchantmentEntry.getKey();

                for (Map.Entry<String, Integer> itemEntry : enchantmentEntry.getValue().entrySet()) {
                    String rawId = itemEntry.getKey();
                    int maxLevel = itemEntry.getValue();

                    // A leading '#' marks a tag: '#c:tools' is looked up as tag c:tools, while
                    // 'minecraft:stick' names a single item.
                    boolean isTag = rawId.startsWith("#");
                    String idString = isTag ? rawId.substring(1) : rawId;

                    ResourceLocation id = ResourceLocation.m_135820_(idString);
                    // An id that fails to parse is skipped with a warning instead of aborting the
                    // whole load.
                    if (id == null) {
                        JlmeMod.LOGGER.warn("Invalid item ID or tag '{}'", rawId);
                        continue;
                    }

                    List<Item> items = new ArrayList<>();

                    if (isTag) {
                        TagKey<Item> tag = TagKey.m_203882_(Registries.f_256913_, id);
                        // Collects every item bound to the tag in the built-in item registry; an
                        // unknown tag yields an empty list.
                        items.addAll(
                                BuiltInRegistries.f_257033_
                                        .m_203431_(tag)
                                        .map(named -> named.m_203614_().map(holder -> holder.m_203334_()).toList())
                                        .orElse(List.of())
                        );

                        // Missing and empty tags are handled alike and produce no restriction.
                        if (items.isEmpty()) {
                            JlmeMod.LOGGER.warn("Item tag '{}' is missing or empty", rawId);
                            continue;
                        }

                    } else {
                        Item item = ForgeRegistries.ITEMS.getValue(id);
                        // Unknown ids are logged and skipped; a result equal to Items.f_41852_ is
                        // rejected the same way.
                        if (item == null || item == Items.f_41852_) {
                            JlmeMod.LOGGER.warn("Unknown item '{}'", rawId);
                            continue;
                        }
                        items.add(item);
                    }

                    // Each item string becomes its own restriction, so one enchantment can hold
                    // several, each with its own item list and cap. The list is copied so that
                    // later changes to items can't reach the record.
                    newMap.computeIfAbsent(enchantment, e -> new ArrayList<>()).add(
                            new EnchantmentRestriction(List.copyOf(items), maxLevel)
                    );
                }
            }

            // Assigned only after the whole map is built, so an exception above leaves the
            // previous server_map in place.
            server_map = newMap.entrySet().stream()
                    .collect(Collectors.toUnmodifiableMap(Map.Entry::getKey, e -> List.copyOf(e.getValue())));

        } finally {
            itemDefinitions.clear();
        }
    }

    /**
     * The reload step only stages data through apply; server_map changes only when
     * loadRestrictions is called.
     */
    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> jsons, ResourceManager manager, ProfilerFiller filler) {
        apply(jsons, manager, filler);
    }
}
