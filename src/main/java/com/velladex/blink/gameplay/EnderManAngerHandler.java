package com.velladex.blink.gameplay;

import com.velladex.blink.BlinkConfig;
import com.velladex.blink.state.BlinkState;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.EnderManAngerEvent;

/**
 * Prevents endermen from becoming angry while the player has their eyes closed, if enabled in the config.
 */
@EventBusSubscriber(modid = "blink")
public final class EnderManAngerHandler {
    @SubscribeEvent
    public static void onEnderManAnger(EnderManAngerEvent event) {
        // Checked first so that with the option off, anger is never cancelled, even for
        // closed-eyed players.
        if (!BlinkConfig.ENDERMAN_IGNORES_CLOSED_EYES.get()) {
            return;
        }

        Player player = event.getPlayer();
        // Cancelling stops the enderman from getting angry at this player; players with eyes open
        // are unaffected.
        if (player != null && BlinkState.isEyeClosed(player)) {
            event.setCanceled(true);
        }
    }

    private EnderManAngerHandler() {
    }
}
