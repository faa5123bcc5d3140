package net.minecraft.util.profiling;

/** Stand-in for Minecraft 1.20.1's ProfilerFiller: the profiler handed to reload listeners (a host diagnostic; INSTANCE records nothing). */
public interface ProfilerFiller {
    ProfilerFiller INSTANCE = new ProfilerFiller() {
    };
}
