/*
 * Wires client-only events: it registers the generated config screen, the blink key and the eyelid
 * overlay layer. It then forwards each post-tick event to BlinkClientState and resets that state
 * when the player logs into a world. The tick handler advances the logic clock and the layer reads
 * it for drawing, so the two share state through BlinkClientState's static fields.
 */
package com.velladex.blink.client;

import com.velladex.blink.Blink;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * 仅限客户端的事件接线：配置面板、按键注册、覆盖层绘制以及逻辑时钟。
 *
 * <p>整个类标记为 {@code Dist.CLIENT}——在专用服务端上，这些监听器永远不会被加载。
 * 配置面板通过 {@code ConfigurationScreen} 注册，因此不需要手写配置界面。
 *
 * <p>逻辑时钟每个游戏 Tick 推进一次（而非渲染帧），渲染时按帧插值。
 * 覆盖层绘制在所有 GUI 层之上（{@code registerAboveAll}）。
 */
@EventBusSubscriber(modid = Blink.MODID, value = Dist.CLIENT)
public final class BlinkClientEvents {

    private BlinkClientEvents() {}

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Registers only when the mod's container is found; the factory builds a screen from the
        // registered config specs.
        ModList.get().getModContainerById(Blink.MODID).ifPresent(container ->
                container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new));
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(BlinkKeys.BLINK);
    }

    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // Drawn above every other GUI layer, so the eyelids also cover the HUD.
        event.registerAboveAll(
                ResourceLocation.fromNamespaceAndPath(Blink.MODID, "eyelids"),
                EyelidOverlayLayer.INSTANCE);
    }

    /** 逻辑时钟 + 输入 + 计时器。 */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Runs after the client tick, so key clicks queued during that tick are consumed here.
        BlinkClientState.tick(Minecraft.getInstance());
    }

    /** 进入世界时重置，使得刚加入的会话从“睁开”状态开始。 */
    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        BlinkClientState.onPlayerJoin();
    }
}
