package net.neoforged.neoforge.common.util;

/** Stand-in for NeoForge's TriState: true, false, or the default behaviour. */
public enum TriState {
    TRUE, DEFAULT, FALSE
}
