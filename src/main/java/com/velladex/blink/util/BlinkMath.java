/*
 * Shared curve helpers: each clamps its input to [0,1] before applying smoothstep or a cubic
 * ease-in-out.
 */
package com.velladex.blink.util;

/**
 * 眨眼动画与眼皮羽化共用的数学工具。
 */
public final class BlinkMath {
    private BlinkMath() {}

    /** 限制到 [0,1]。 */
    public static float clamp01(float v) {
        return v < 0f ? 0f : Math.min(v, 1f);
    }

    /** smoothstep：t²(3 - 2t)，t 先限制到 [0,1]（羽化渐淡）。 */
    public static float smoothstep(float t) {
        t = clamp01(t);
        return t * t * (3f - 2f * t);
    }

    /** 三次缓入缓出：两端平滑，端点精确（0 → 0，1 → 1）。 */
    public static float easeInOut(float u) {
        u = clamp01(u);
        if (u < 0.5f) return 4f * u * u * u;
        // Past the midpoint the curve mirrors the first half, e.g. u = 0.75 gives v = 0.5 and 1 -
        // 0.125 / 2 = 0.9375.
        float v = 2f - 2f * u;
        return 1f - v * v * v / 2f;
    }
}
