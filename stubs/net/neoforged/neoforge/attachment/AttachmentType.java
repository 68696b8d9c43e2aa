// Stand-in for the loader's data attachments: a value kept on a player, its default until set.
package net.neoforged.neoforge.attachment;

import io.netty.buffer.ByteBuf;

import java.util.function.Supplier;

import net.minecraft.network.codec.StreamCodec;

public final class AttachmentType<T> {
    public final Supplier<T> defaultValue;

    private AttachmentType(Supplier<T> defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>(defaultValue);
    }

    public static final class Builder<T> {
        private final Supplier<T> defaultValue;

        private Builder(Supplier<T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        /** Keeping the client's copy in step is the host's work; here one side holds the value. */
        public Builder<T> sync(StreamCodec<? super ByteBuf, T> codec) {
            // The codec is ignored; NeoForge uses it to send the value to clients.
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(defaultValue);
        }
    }
}
