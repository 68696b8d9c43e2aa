// Stand-in for the game's client: the one client, its player, open screen, options and connection.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public Screen screen;
    public final Options options = new Options();
    /** Set by the host: the connection while a world is joined, and whether the game is paused. */
    public ClientPacketListener connection;
    public boolean paused;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public boolean isPaused() {
        return paused;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }
}
