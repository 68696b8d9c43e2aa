/*
 * Registers the server-side handler for the eye-closed payload. When a client sends one, the
 * handler copies its flag onto the sending player's stored state through BlinkState, where the
 * enderman anger handler and other readers then see it.
 */
package com.velladex.blink.network;

import com.velladex.blink.state.BlinkState;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers Blink payload handlers with NeoForge.
 */
@EventBusSubscriber(modid = "blink")
public final class BlinkNetwork {
    @SubscribeEvent
    public static void onRegisterPayloads(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(
                EyeClosedPayload.TYPE,
                EyeClosedPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    Player player = context.player();
                    if (player != null) {
                        BlinkState.setEyeClosed(player, payload.closed());
                    }
                })
        );
    }

    private BlinkNetwork() {
    }
}
