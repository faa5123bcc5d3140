package net.neoforged.fml.config;

/** Stand-in for NeoForge's ModConfig: only its Type, as the NeoForge copies name it. */
public class ModConfig {
    private ModConfig() {
    }

    public enum Type {
        COMMON,
        CLIENT,
        SERVER
    }
}
