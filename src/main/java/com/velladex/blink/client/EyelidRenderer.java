/*
 * Draws the eyelids as black bands that grow from the top and bottom screen edges, sized by the
 * progress value and the upper-lid weight. renderFullscreen splits the screen height between the
 * two lids and fills the whole screen once they meet. Otherwise each lid goes through lidBand,
 * which fills an opaque core and a stack of translucent strips along the inner edge, with alpha
 * set by a smoothstep curve. Both lids use one feather width, taken from featherPx.
 */
package com.velladex.blink.client;

import com.velladex.blink.BlinkConfig;
import com.velladex.blink.util.BlinkMath;

import net.minecraft.client.gui.GuiGraphics;

/**
 * 眼皮渲染：纯黑上下眼皮 + 分层 smoothstep 羽化。
 *
 * <p>上下眼皮按可调权重分别从屏幕上下边缘覆盖，内缘带羽化渐变。
 * 参数由 {@link BlinkConfig} 驱动。
 */
public final class EyelidRenderer {

    /** 眼皮纯黑色。 */
    private static final int LID_COLOR = 0xFF_000000;

    private EyelidRenderer() {}

    /** 在屏幕边缘绘制眼皮，p ∈ [0,1]；p≤0.001 不绘制。 */
    public static void render(GuiGraphics graphics, float progress) {
        int w = graphics.guiWidth();
        int h = graphics.guiHeight();
        if (w <= 0 || h <= 0 || progress <= 0.001f) return;

        renderFullscreen(graphics, w, h, progress, LID_COLOR);
    }

    // ── 全屏上下眼皮（可调权重）────────────────────────────────────

    private static void renderFullscreen(GuiGraphics graphics, int w, int h, float p, int color) {
        // 上眼皮占屏比例 = 权重/100，下眼皮 = 1 - 权重/100。
        float upperW = BlinkConfig.UPPER_LID_WEIGHT.get() / 100.0f;
        float lowerW = 1.0f - upperW;
        // With a height of 240, progress 0.5 and weight 80, the top lid covers 96 px and the
        // bottom lid 24 px.
        float coverTop = h * p * upperW;   // 上眼皮自上沿下垂
        float coverBot = h * p * lowerW;   // 下眼皮自下沿上升

        // 合拢：上下覆盖相加触及整屏高度时直接实心整屏。
        if (coverTop + coverBot >= h - 0.5f) {
            graphics.fill(0, 0, w, h, color);
            return;
        }

        // Both travel arguments are the screen height, so the feather width depends only on that
        // height, not on the current cover.
        float feather = featherPx(h, h);    // 全屏羽化比例锚定屏高

        if (coverTop > 0.5f) {
            lidBand(graphics, 0, w, 0, coverTop, feather, true, color);
        }
        if (coverBot > 0.5f) {
            lidBand(graphics, 0, w, h - coverBot, h, feather, false, color);
        }
    }

    /** 羽化带像素数 = clamp(行程 × 比例, 最小, 最大)。 */
    private static float featherPx(float travelA, float travelB) {
        float f = Math.min(travelA, travelB) * BlinkConfig.FEATHER_FRACTION.get().floatValue();
        f = Math.max(f, BlinkConfig.FEATHER_MIN_PX.get()); // 下限
        return Math.min(f, BlinkConfig.FEATHER_MAX_PX.get()); // 上限
    }

    /**
     * 绘制一条眼皮带：实心核心 + 靠内缘的羽化渐变。
     *
     * @param graphics     填充上下文
     * @param x0,x1        水平范围 [x0,x1)
     * @param y0,y1        该带覆盖的垂直区间 [y0,y1)
     * @param feather      羽化带像素数
     * @param opaqueAtTop  true=上眼皮（顶部不透明）；false=下眼皮（底部不透明）
     * @param color        底色
     */
    private static void lidBand(GuiGraphics graphics, int x0, int x1, float y0, float y1,
                                float feather, boolean opaqueAtTop, int color) {
        float cover = y1 - y0;
        if (cover <= 0.5f) return;
        // Caps the feather at three quarters of the band, so a 20 px band keeps at least a 5 px
        // solid core.
        float f = Math.min(feather, cover * 0.75f); // 羽化带不吃满整带
        int layers = Math.max(3, BlinkConfig.GRADIENT_LAYERS.get());
        // A feather under 4 px is drawn in 2 layers, overriding the minimum of 3 set just above.
        if (f < 4.0f) layers = Math.min(layers, 2); // 羽化带过窄时减少分层

        // 核心实心区间 c0..c1，渐变区间 g0..g1
        float c0, c1, g0, g1;
        if (opaqueAtTop) {
            c0 = y0;           c1 = y1 - f;
            g0 = y1 - f;       g1 = y1;
        } else { // 下眼皮：羽化在顶部（内缘），核心延伸至底边
            c0 = y0 + f;       c1 = y1;
            g0 = y0;           g1 = y0 + f;
        }

        // The core and the gradient share their boundary value, so after rounding the strips start
        // where the core ends.
        int ca = Math.round(c0), cb = Math.round(c1);
        if (cb > ca) graphics.fill(x0, ca, x1, cb, color);

        // 羽化带：按 smoothstep 分层递淡
        for (int i = 0; i < layers; i++) {
            // Each layer samples the curve at its midpoint; with 12 layers the first sample is
            // about 0.042.
            float u = (i + 0.5f) / layers;                      // 0 = 渐变区顶端 → 1 = 底端
            float t = opaqueAtTop ? u : 1f - u;                 // 上眼皮随 u 变透，下眼皮随 u 变实
            // Alpha is 1 - smoothstep(t). For the lower lid t is reversed, so for both lids the
            // strength runs opposite ways at the core end and the inner edge.
            int alpha = Math.round((1.0f - BlinkMath.smoothstep(t)) * 255.0f);
            // Strips with alpha below 6 are skipped rather than drawn.
            if (alpha < 6) continue;                            // 几乎透明的层跳过

            float a0 = g0 + (g1 - g0) * (i / (float) layers);
            float a1 = g0 + (g1 - g0) * ((i + 1) / (float) layers);
            int ya = Math.round(a0), yb = Math.round(a1);
            if (yb > ya) {
                // The alpha replaces the top byte of the base colour, so each strip is the lid
                // colour at partial opacity.
                graphics.fill(x0, ya, x1, yb, (alpha << 24) | (color & 0xFFFFFF));
            }
        }
    }

}
