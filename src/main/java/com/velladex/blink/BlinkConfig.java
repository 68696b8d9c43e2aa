/*
 * Defines two NeoForge config specs from separate builders: a common spec for the auto-blink
 * interval and gameplay toggles, and a client spec for animation timing, eyelid look and the sleep
 * overlay. Each entry is a static value added to its builder in declaration order. Each spec is
 * built only after its entries, so a new entry must be declared above the matching build call.
 * Callers read values through get() when needed and convert millisecond settings to ticks
 * themselves.
 */
package com.velladex.blink;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Blink 的全部配置项。
 *
 * <p>命名空间前缀：{@code animation.*} / {@code look.*} / {@code autoBlink.*} / {@code sleep.*}
 * / {@code gameplay.*}。
 */
public final class BlinkConfig {

    // ══════════════════════════════════════  COMMON — 玩法 / 自动眨眼  ═════════════════════
    private static final ModConfigSpec.Builder COMMON_BUILDER = new ModConfigSpec.Builder();

    // ── 自动眨眼间隔 ──
    public static final ModConfigSpec.IntValue INTERVAL_MIN_SECONDS = COMMON_BUILDER
            .comment("自动眨眼间隔下限（秒）")
            .translation("blink.configuration.autoBlink.intervalMinSeconds")
            .defineInRange("autoBlink.intervalMinSeconds", 5, 1, 30);

    /**
     * The random spread is added to the minimum as an inclusive bound. With 5 and 5 the auto-blink
     * delay is picked from 5 to 10 seconds, which is 100 to 200 ticks. A value of 0 gives a fixed
     * interval.
     */
    public static final ModConfigSpec.IntValue INTERVAL_RANDOM_SECONDS = COMMON_BUILDER
            .comment("自动眨眼间隔的随机浮动（秒）：实际上限 = 下限 + 该值")
            .translation("blink.configuration.autoBlink.intervalRandomSeconds")
            .defineInRange("autoBlink.intervalRandomSeconds", 5, 0, 59);

    // ── 玩法开关 ──
    public static final ModConfigSpec.BooleanValue ENDERMAN_IGNORES_CLOSED_EYES = COMMON_BUILDER
            .comment("闭眼时末影人无视玩家")
            .translation("blink.configuration.gameplay.enderManIgnoresClosedEyes")
            .define("gameplay.enderManIgnoresClosedEyes", true);

    /**
     * Only the automatic timer is suspended while this is on and the player has the focusing
     * effect; a key press still starts a blink.
     */
    public static final ModConfigSpec.BooleanValue FOCUS_BLOCKS_AUTO_BLINK = COMMON_BUILDER
            .comment("专注效果期间不自动眨眼（手动仍可用）")
            .translation("blink.configuration.gameplay.focusBlocksAutoBlink")
            .define("gameplay.focusBlocksAutoBlink", true);

    /**
     * Built after all common entries; an entry declared below this line would not belong to
     * COMMON_SPEC.
     */
    public static final ModConfigSpec COMMON_SPEC = COMMON_BUILDER.build();

    // ══════════════════════════════════════  CLIENT — 动画 / 视觉 / 睡眠  ═══════════════════
    private static final ModConfigSpec.Builder CLIENT_BUILDER = new ModConfigSpec.Builder();

    // ── animation.* ──
    public static final ModConfigSpec.IntValue CLOSING_MS = CLIENT_BUILDER
            .comment("闭眼时长（毫秒）——快闭")
            .translation("blink.configuration.animation.closingMs")
            .defineInRange("animation.closingMs", 100, 20, 2000);

    /**
     * Converted to ticks by dividing by 50, with a floor of one tick, so the 200 ms default opens
     * over 4 ticks.
     */
    public static final ModConfigSpec.IntValue OPENING_MS = CLIENT_BUILDER
            .comment("睁眼时长（毫秒）——慢开")
            .translation("blink.configuration.animation.openingMs")
            .defineInRange("animation.openingMs", 200, 20, 3000);

    /**
     * A press counts as long once it has lasted this many ticks (ms / 50, at least 1); the 300 ms
     * default is 6 ticks.
     */
    public static final ModConfigSpec.IntValue LONG_PRESS_MS = CLIENT_BUILDER
            .comment("长按判定阈值（毫秒）")
            .translation("blink.configuration.animation.longPressMs")
            .defineInRange("animation.longPressMs", 300, 100, 2000);

    /**
     * Target eyelid progress for a short blink. Below 1.0 the lids stop short of meeting, because
     * the renderer fills the whole screen only when the two covers reach the screen height.
     */
    public static final ModConfigSpec.DoubleValue BLINK_PEAK = CLIENT_BUILDER
            .comment("眨眼的闭眼峰值（1.0 = 完全闭合）")
            .translation("blink.configuration.animation.blinkPeak")
            .defineInRange("animation.blinkPeak", 1.0, 0.1, 1.0);

    /**
     * Zero is allowed and gives a zero-tick hold phase; progress sits at the peak until the next
     * tick advances it. The 120 ms default is 2.4 ticks.
     */
    public static final ModConfigSpec.IntValue BLINK_HOLD_MS = CLIENT_BUILDER
            .comment("一次眨眼完全闭上后保持的时长（毫秒）")
            .translation("blink.configuration.animation.blinkHoldMs")
            .defineInRange("animation.blinkHoldMs", 120, 0, 1000);

    // ── look.* ──
    public static final ModConfigSpec.IntValue UPPER_LID_WEIGHT = CLIENT_BUILDER
            .comment("上眼皮权重（0~100%，下眼皮自动为 100 减去该值）")
            .translation("blink.configuration.look.upperLidWeight")
            .defineInRange("look.upperLidWeight", 80, 0, 100);

    /**
     * Multiplied by the screen height. With 0.17 and a 240-pixel GUI height the feather is 40.8
     * px, which is then clamped by the minimum and maximum below.
     */
    public static final ModConfigSpec.DoubleValue FEATHER_FRACTION = CLIENT_BUILDER
            .comment("羽化带高度相对眼皮行程的比例（分辨率无关）")
            .translation("blink.configuration.look.featherFraction")
            .defineInRange("look.featherFraction", 0.17, 0.0, 0.5);

    public static final ModConfigSpec.IntValue FEATHER_MIN_PX = CLIENT_BUILDER
            .comment("羽化带最小像素")
            .translation("blink.configuration.look.featherMinPx")
            .defineInRange("look.featherMinPx", 4, 0, 64);

    /**
     * Applied after the minimum, so if the minimum is larger than this value, this maximum wins.
     */
    public static final ModConfigSpec.IntValue FEATHER_MAX_PX = CLIENT_BUILDER
            .comment("羽化带最大像素")
            .translation("blink.configuration.look.featherMaxPx")
            .defineInRange("look.featherMaxPx", 48, 4, 128);

    /**
     * The renderer still raises values below 3 to 3, and uses at most 2 layers when the feather is
     * narrower than 4 px.
     */
    public static final ModConfigSpec.IntValue GRADIENT_LAYERS = CLIENT_BUILDER
            .comment("羽化渐变层数（越多越平滑）")
            .translation("blink.configuration.look.gradientLayers")
            .defineInRange("look.gradientLayers", 12, 3, 32);

    // ── sleep.* ── （客户端视觉）
    public static final ModConfigSpec.BooleanValue SLEEP_OVERLAY = CLIENT_BUILDER
            .comment("睡觉时黑幕淡入淡出")
            .translation("blink.configuration.sleep.sleepOverlay")
            .define("sleep.sleepOverlay", true);

    public static final ModConfigSpec.IntValue SLEEP_FADE_MS = CLIENT_BUILDER
            .comment("睡觉黑幕淡入/淡出时长（毫秒）")
            .translation("blink.configuration.sleep.sleepFadeMs")
            .defineInRange("sleep.sleepFadeMs", 1000, 100, 10000);

    /**
     * Same rule as the common spec: client entries must be declared above this build.
     */
    public static final ModConfigSpec CLIENT_SPEC = CLIENT_BUILDER.build();

    private BlinkConfig() {}
}
