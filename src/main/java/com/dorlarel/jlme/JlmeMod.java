/*
 * Mod entry point that wires every registration into the Forge event buses. The constructor
 * registers two common configs and the enchantment, item and sound registries on the mod bus. It
 * also hooks setup, data-reload and tag-update handlers. Restriction data read by the reload
 * listener is applied only after the server's tags are bound. FirstAid compatibility handlers are
 * attached only when that mod is present.
 */
package com.dorlarel.jlme;

import com.dorlarel.jlme.compat.FirstAidCompatEvents;
import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.data.EnchantmentRestrictionReloadListener;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.init.JlmeModSounds;
import com.dorlarel.jlme.init.JlmeUpgrades;
import com.dorlarel.jlme.init.NetworkManager;
import com.dorlarel.jlme.items.JlmeItems;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(JlmeMod.MODID)
public class JlmeMod {

    // Define mod id in a common place for everything to reference
    public static final String MODID = "jlme";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public JlmeMod(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, JLMEConfiguration.SPEC);
        // Giving the second COMMON config its own file name keeps it from sharing the default
        // common config file.
        modContainer.registerConfig(ModConfig.Type.COMMON, JLMECompatConfig.SPEC2, "jlme_compatibility.toml");
        // Registries must be attached in the constructor, before the mod bus fires its registry
        // events.
        JlmeModEnchantments.REGISTRY.register(modEventBus);
        JlmeItems.ITEMS.register(modEventBus);
        JlmeModSounds.REGISTRY.register(modEventBus);
        modEventBus.addListener(this::commonSetup);
        // Reload and tag events arrive on the game bus, not the mod bus.
        MinecraftForge.EVENT_BUS.addListener(this::addReloadListener);
        MinecraftForge.EVENT_BUS.addListener(this::tagsUpdated);
        if (ModList.get().isLoaded("firstaid")) {
            // Registering the class subscribes its static event handlers.
            MinecraftForge.EVENT_BUS.register(FirstAidCompatEvents.class);
        }
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Common setup runs in parallel across mods, so this work is queued to run on the main
        // thread.
        event.enqueueWork(() -> {
            JlmeUpgrades.init();
            NetworkManager.register();
        });
    }

    private void addReloadListener(AddReloadListenerEvent event) {
        // A fresh listener is added for each data reload.
        event.addListener(new EnchantmentRestrictionReloadListener());
    }

    // Restriction ids name items and item tags, so they are resolved once the server's data load has
    // bound the tags; the client's copy of the tags brings no staged restrictions.
    private void tagsUpdated(TagsUpdatedEvent event) {
        if (event.getUpdateCause() == TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD) {
            EnchantmentRestrictionReloadListener.loadRestrictions();
        }
    }
}
