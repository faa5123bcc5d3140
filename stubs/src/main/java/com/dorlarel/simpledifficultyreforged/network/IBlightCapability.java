package com.dorlarel.simpledifficultyreforged.network;

/** Stand-in for Simple Difficulty's IBlightCapability: whether a mob is a blight. */
public interface IBlightCapability {
    boolean isBlight();
}
