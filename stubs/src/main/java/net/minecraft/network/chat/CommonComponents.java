package net.minecraft.network.chat;

/** Stand-in for Minecraft 1.20.1's CommonComponents: shared small texts. */
public final class CommonComponents {
    /** SPACE */
    public static final Component f_263701_ = Component.m_237113_(" ");

    private CommonComponents() {
    }
}
