package com.dorlarel.simpledifficultyreforged.network;

import net.minecraftforge.common.capabilities.Capability;

/** Stand-in for Simple Difficulty's BlightCapability: the capability key an entity's blight state is attached under, and its plain implementation. */
public class BlightCapability implements IBlightCapability {
    public static final Capability<IBlightCapability> INSTANCE = new Capability<>("simpledifficulty:blight");

    private final boolean blight;

    public BlightCapability(boolean blight) {
        this.blight = blight;
    }

    @Override
    public boolean isBlight() {
        return blight;
    }
}
