/*
 * Carries one boolean from client to server saying whether the player's eyes are closed; the type
 * id names the payload on the wire and the codec writes the flag as a single bool.
 */
package com.velladex.blink.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-to-server input payload for blinking/opening eyes.
 */
public record EyeClosedPayload(boolean closed) implements CustomPacketPayload {
    public static final Type<EyeClosedPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("blink", "eye_closed")
    );

    /**
     * Encodes only the closed flag and rebuilds the record from it on decode.
     */
    public static final StreamCodec<ByteBuf, EyeClosedPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL,
            EyeClosedPayload::closed,
            EyeClosedPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
