package com.velladex.blink.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

/**
 * 单个眨眼键绑定。
 * 短按走序列 CLOSING → HOLD → OPENING → 空闲；
 * 长按走 CLOSING_HOLD → HOLD_CLOSED，松开后睁眼。
 */
public final class BlinkKeys {
    /**
     * This is a static holder and is never instantiated.
     */
    private BlinkKeys() {}

    /** 键位分组分类（i18n 键）。 */
    public static final String CATEGORY = "key.category.blink";

    /** 眨眼键。默认 C。 */
    public static final KeyMapping BLINK =
            new KeyMapping("key.blink.blink", InputConstants.Type.KEYSYM, InputConstants.KEY_C, CATEGORY);
}
