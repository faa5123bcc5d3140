package com.dorlarel.jlme;

import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(JlmeMod.MODID)
public class JlmeMod {

    // Define mod id in a common place for everything to reference
    public static final String MODID = "jlme";

    public JlmeMod(IEventBus modEventBus, ModContainer modContainer) {
        // COMMON config, so the JLMEConfiguration values are loaded on both client and server.
        modContainer.registerConfig(ModConfig.Type.COMMON, JLMEConfiguration.SPEC);
    }
}
