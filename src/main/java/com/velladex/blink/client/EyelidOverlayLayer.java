/*
 * Singleton GUI layer that passes each frame to BlinkClientState.renderOverlay with the game-time
 * partial tick, so the eyelids and the sleep fade are both drawn from that shared state.
 */
package com.velladex.blink.client;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;

/**
 * 眼皮 + 睡觉遮罩的单例绘制层（由 {@link BlinkClientEvents} 注册在所有 GUI 之上）。
 *
 * <p>眼皮直接用 {@code fill} 绘制。
 */
public final class EyelidOverlayLayer implements LayeredDraw.Layer {

    public static final EyelidOverlayLayer INSTANCE = new EyelidOverlayLayer();

    private EyelidOverlayLayer() {}

    @Override
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        BlinkClientState.renderOverlay(guiGraphics, deltaTracker.getGameTimeDeltaPartialTick(false));
    }
}
