// Stand-in for the loader's payload sending: a payload to the server crosses the client's connection as bytes.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Handler and enqueued work run at once on the calling thread; NeoForge sends over the network,
 * queuing work for the main thread.
 */
public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload) {
        Player player = Minecraft.getInstance().getConnection().serverPlayer;
        deliver(PayloadRegistrar.TO_SERVER.get(payload.type()), payload, player);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(PayloadRegistrar.ToServer<T> registered, CustomPacketPayload payload,
                                    Player player) {
        ByteBuf buffer = Unpooled.buffer();
        registered.codec().encode(buffer, (T) payload);
        registered.handler().handle(registered.codec().decode(buffer), new ServerContext(player));
    }

    private record ServerContext(Player player) implements IPayloadContext {
        @Override
        public void enqueueWork(Runnable task) {
            task.run();
        }
    }
}
