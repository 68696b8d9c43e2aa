package com.velladex.blink.state;

import net.minecraft.world.entity.player.Player;

/**
 * Helpers for reading and writing Blink state on a player.
 */
public final class BlinkState {
    private BlinkState() {
    }

    public static boolean isEyeClosed(final Player player) {
        // Comparing against Boolean.TRUE makes a null value read as open rather than throwing.
        return Boolean.TRUE.equals(player.getData(BlinkAttachments.EYE_CLOSED.get()));
    }

    public static void setEyeClosed(final Player player, final boolean closed) {
        player.setData(BlinkAttachments.EYE_CLOSED.get(), closed);
    }
}
