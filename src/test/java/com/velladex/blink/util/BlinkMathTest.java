/*
 * Checks the shared curves: clamping outside [0,1], exact endpoints, one interior smoothstep
 * value, and an easeInOut that rises strictly and starts and ends slower than linear.
 */
package com.velladex.blink.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BlinkMathTest {
    @Test
    void curvesClampAndHitTheirEndpointsExactly() {
        assertEquals(0f, BlinkMath.smoothstep(-1f));
        assertEquals(1f, BlinkMath.smoothstep(2f));
        // 0.25² × (3 - 0.5) = 0.0625 × 2.5 = 0.15625, which a float holds exactly, so an exact
        // comparison works.
        assertEquals(0.15625f, BlinkMath.smoothstep(0.25f));
        assertEquals(0f, BlinkMath.easeInOut(0f));
        assertEquals(1f, BlinkMath.easeInOut(1f));
        assertEquals(1f, BlinkMath.easeInOut(3f));
        float last = 0f;
        for (int i = 1; i <= 10; i++) {
            float e = BlinkMath.easeInOut(i / 10f);
            assertTrue(e > last);
            last = e;
        }
        // 两端平滑：起步与收尾都比线性慢。
        assertTrue(BlinkMath.easeInOut(0.1f) < 0.1f && BlinkMath.easeInOut(0.9f) > 0.9f);
    }
}
