// Stand-in for the client's connection to the server on this machine.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;

public class ClientPacketListener {
    /** This connection's player on the server. */
    public final Player serverPlayer;

    public ClientPacketListener(Player serverPlayer) {
        this.serverPlayer = serverPlayer;
    }
}
