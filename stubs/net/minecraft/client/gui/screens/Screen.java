// Stand-in for the game's screens: one that is open over the world.
package net.minecraft.client.gui.screens;

public class Screen {
}
