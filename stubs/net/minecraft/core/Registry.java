// Stand-in for one of the game's registries.
package net.minecraft.core;

public interface Registry<T> {
}
