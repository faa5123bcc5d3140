package net.minecraft.world.item;

/** Stand-in for Minecraft 1.20.1's TooltipFlag: whether the tooltip is the advanced (F3+H) one. */
public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;
    TooltipFlag ADVANCED = () -> true;

    boolean isAdvanced();
}
