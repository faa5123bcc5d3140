package net.minecraft.world.level.block.entity;

/** Stand-in for Minecraft 1.20.1's BlockEntity: the extra data of a block (the host's blocks have none). */
public class BlockEntity {
}
