// Stand-in for the game's typed registry keys.
package net.minecraft.resources;

public final class ResourceKey<T> {
}
