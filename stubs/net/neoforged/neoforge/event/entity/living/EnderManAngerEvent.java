// Stand-in for the loader's event before an enderman gets angry at a player; cancelling it stops that.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class EnderManAngerEvent extends Event {
    private final Player player;
    private boolean canceled;

    public EnderManAngerEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
