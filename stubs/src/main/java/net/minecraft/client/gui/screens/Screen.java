package net.minecraft.client.gui.screens;

/** Stand-in for Minecraft 1.20.1's Screen: only the shift-key query (the host sets the key state). */
public class Screen {
    private static volatile boolean shiftDown;

    /** hasShiftDown */
    public static boolean m_96638_() {
        return shiftDown;
    }

    /** Host: whether a shift key is held. */
    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }
}
