package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Stand-in for Minecraft 1.20.1's Resource: one file of one pack. */
public class Resource {
    private final String packId;
    private final Path file;

    /**
     * Takes a pack id and a path, while Minecraft's takes the pack and a stream opener.
     */
    public Resource(String packId, Path file) {
        this.packId = packId;
        this.file = file;
    }

    /** openAsReader */
    public BufferedReader m_215508_() throws IOException {
        return Files.newBufferedReader(file, StandardCharsets.UTF_8);
    }

    /** sourcePackId */
    public String m_215506_() {
        return packId;
    }
}
