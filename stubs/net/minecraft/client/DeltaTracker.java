// Stand-in for the game's frame timer, which the host hands to each GUI layer.
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
