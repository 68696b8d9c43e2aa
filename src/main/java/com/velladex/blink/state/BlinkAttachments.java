/*
 * Declares the per-player eye-closed flag stored as a data attachment, which BlinkState reads and
 * writes and the network handler updates from client input.
 */
package com.velladex.blink.state;

import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Player attachment registration.
 */
public final class BlinkAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "blink");

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> EYE_CLOSED =
            ATTACHMENTS.register("eye_closed", () -> AttachmentType
                    .builder(() -> false)
                    .sync(ByteBufCodecs.BOOL)
                    .build());

    private BlinkAttachments() {
    }
}
