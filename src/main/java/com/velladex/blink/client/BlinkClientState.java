/*
 * Keeps the client's eyelid animation as a phase machine in static fields. It advances once per
 * unpaused client tick, and the overlay reads it with a partial tick to interpolate between ticks.
 * Each tick handles key input, ends an expired phase, counts down the auto-blink timer, fades the
 * sleep overlay and cancels the lids on death, in that order. A phase stores its start, duration
 * and from/to progress, so progress is computed on demand rather than stored. Moves between
 * held-closed and open eyes are sent to the server once per change, and joining or leaving a world
 * resets the state.
 */
package com.velladex.blink.client;

import com.velladex.blink.BlinkConfig;
import com.velladex.blink.effect.BlinkEffects;
import com.velladex.blink.network.EyeClosedPayload;
import com.velladex.blink.util.BlinkMath;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 客户端眨眼状态与动画时间线。
 *
 * <p>眼皮进度是一个纯函数
 * {@code E(t) = phase.begin + (phase.end - phase.begin) * ease(clamp((t - phase.startedAt) / phase.durationTicks))}。
 * 闭眼 / 睁眼状态变化时通过 {@link EyeClosedPayload} 通知服务端。
 *
 * <p>状态机：空闲 → 闭眼眨 → 眨眼保持 → 睁眼眨 → 空闲；或长按触发的
 * 闭眼保持 → 闭合保持，松开后 睁眼保持 → 空闲。逻辑时钟 {@link #clock} 每个游戏 tick 加一；
 * 渲染读取 {@link #progressAt(double)} 进行 tick 之间的插值。
 */
public final class BlinkClientState {
    private BlinkClientState() {}

    public enum Phase { IDLE, CLOSING_BLINK, BLINK_HOLD, OPENING_BLINK, CLOSING_HOLD, HOLD_CLOSED, OPENING_HOLD }

    // 逻辑时钟：仅在游戏未暂停时递增。
    private static double clock = 0;

    // 当前阶段 + 启动时间戳 + 眼皮行程 [起点, 终点] + 持续 Tick。
    private static Phase phase = Phase.IDLE;
    /**
     * Start and duration are in clock ticks; a duration of 0 makes progressAt return phaseTo
     * directly.
     */
    private static double phaseStart = 0, phaseDurTicks = 0;
    private static float phaseFrom = 0f, phaseTo = 0f;

    // 按下键状态跟踪。
    private static boolean keyActive = false;
    /**
     * Clock value of the latest press, compared with the clock each tick to detect a long press.
     */
    private static double pressStart = 0;

    // 自动眨眼计时器（tick）。
    private static int autoBlinkTimer = 0;

    // 睡觉黑幕程度（0 = 清醒，1 = 睡着）。
    private static float sleepLevel = 0f;

    // 上次发给服务端的闭眼状态，避免重复发送。
    private static boolean eyeClosedSent = false;

    // ──────────────────────────────────────  逻辑时钟  ──────────────────────────────────────

    public static double now() {
        return clock;
    }

    public static void tick(Minecraft mc) {
        LocalPlayer player = mc.player;
        // With no player the state is cleared on every tick, but the clock keeps its value until
        // onPlayerJoin zeroes it.
        if (player == null) {
            hardReset(mc);
            return;
        }
        // 游戏暂停时时钟停止。
        if (mc.isPaused()) return;

        // Input runs before advancePhase, so a phase entered by a key press is checked against its
        // own start on the same tick. With a duration of at least one tick, it is not ended until
        // a later tick.
        clock += 1.0;

        handleKeys(mc);
        advancePhase();
        handleAutoBlink(player);
        handleSleep(player);
        handleDeath(player);
    }

    private static void handleKeys(Minecraft mc) {
        // While a screen is open the key is ignored, and a long-press closure is opened so the
        // eyes cannot stay closed behind a GUI. A short blink already running continues.
        if (mc.screen != null) {
            // 打开 GUI 时松开按键，并从长按闭眼中睁开。
            if (keyActive || phase == Phase.CLOSING_HOLD || phase == Phase.HOLD_CLOSED) {
                keyActive = false;
                if (phase == Phase.CLOSING_HOLD || phase == Phase.HOLD_CLOSED) {
                    enterPhase(Phase.OPENING_HOLD, currentProgress(), 0f, openingTicks());
                    sendClosed(false);
                }
            }
            return;
        }

        // 每次按下记录按下时刻。
        while (BlinkKeys.BLINK.consumeClick()) {
            keyActive = true;
            pressStart = clock;
        }
        if (!keyActive) return;

        boolean down = BlinkKeys.BLINK.isDown();
        // The 300 ms default gives 6 ticks, so with the clock rising by one per tick, the long
        // press fires on the sixth tick after the press.
        double longPressTicks = Math.max(1, BlinkConfig.LONG_PRESS_MS.get() / 50.0);

        // 按住超过阈值进入长按闭眼；松开时短按眨眼，或从长按闭眼中睁开。
        if (down) {
            // The phase check stops a held key from restarting CLOSING_HOLD every tick. Starting
            // from the current progress lets a long press during a blink close from wherever the
            // lids are.
            if (clock - pressStart >= longPressTicks && phase != Phase.CLOSING_HOLD && phase != Phase.HOLD_CLOSED) {
                enterPhase(Phase.CLOSING_HOLD, currentProgress(), 1f, closingTicks());
                sendClosed(true);
            }
        } else {
            keyActive = false;
            if (phase == Phase.CLOSING_HOLD || phase == Phase.HOLD_CLOSED) {
                enterPhase(Phase.OPENING_HOLD, currentProgress(), 0f, openingTicks());
                sendClosed(false);
            } else {
                // A release before the threshold is a short blink, which restarts from fully open
                // even if a blink is already running.
                startBlink();
            }
        }
    }

    private static void startBlink() {
        resetAutoTimer();
        // 总是从完全睁开开始一次新的眨眼。
        enterPhase(Phase.CLOSING_BLINK, 0f, BlinkConfig.BLINK_PEAK.get().floatValue(), closingTicks());
    }

    private static void advancePhase() {
        // HOLD_CLOSED has no end time; only a key release, an open screen, death or a reset leaves
        // it.
        if (phase == Phase.IDLE || phase == Phase.HOLD_CLOSED) return;
        if (clock < phaseStart + phaseDurTicks) return;

        switch (phase) {
            // The hold keeps from and to equal at the peak, and opening then starts from that
            // peak.
            case CLOSING_BLINK -> enterPhase(Phase.BLINK_HOLD, phaseTo, phaseTo, holdTicks());
            case BLINK_HOLD -> enterPhase(Phase.OPENING_BLINK, phaseTo, 0f, openingTicks());
            case OPENING_BLINK -> enterPhase(Phase.IDLE, 0f, 0f, 0);
            // Fixes progress at 1 with zero duration, so progressAt returns 1 until the key is
            // released.
            case CLOSING_HOLD -> { phase = Phase.HOLD_CLOSED; phaseFrom = phaseTo = 1f; phaseDurTicks = 0; phaseStart = clock; }
            case OPENING_HOLD -> enterPhase(Phase.IDLE, 0f, 0f, 0);
            default -> { }
        }
    }

    private static void handleAutoBlink(Player player) {
        if (player.isSleeping()) return;
        if (BlinkConfig.FOCUS_BLOCKS_AUTO_BLINK.get() && player.hasEffect(BlinkEffects.FOCUSING)) return;

        // The timer counts down only while awake and not blocked by focus, so sleeping or focusing
        // pauses it rather than resetting it. If it runs out during another phase, it retries
        // every 20 ticks until the lids are idle; startBlink then draws a new random interval.
        if (autoBlinkTimer > 0) autoBlinkTimer--;
        if (autoBlinkTimer <= 0) {
            // 仅在空闲时开始；否则延迟一秒再试。
            if (phase == Phase.IDLE) startBlink();
            else autoBlinkTimer = 20;
        }
    }

    private static void handleSleep(Player player) {
        if (!BlinkConfig.SLEEP_OVERLAY.get()) {
            // 关闭遮罩时立即清零。
            sleepLevel = 0f;
            return;
        }
        // 线性淡入淡出，不使用 easeInOut。
        float target = player.isSleeping() ? 1f : 0f;
        // Moves by a fixed step each tick. The 1000 ms default is 20 ticks, so the level moves
        // 0.05 per tick toward 1 while sleeping and back toward 0 after waking.
        double fadeTicks = Math.max(1, BlinkConfig.SLEEP_FADE_MS.get() / 50.0);
        float step = (float) (1.0 / fadeTicks);
        if (sleepLevel < target) sleepLevel = Math.min(target, sleepLevel + step);
        else if (sleepLevel > target) sleepLevel = Math.max(target, sleepLevel - step);
    }

    /**
     * 死亡时取消眼睑状态，使重生时从完全睁开开始。
     */
    private static void handleDeath(Player player) {
        // The idle check makes this fire once per death: the lids are reset and the server is told
        // the eyes are open.
        if (player.isDeadOrDying() && phase != Phase.IDLE) {
            keyActive = false;
            enterPhase(Phase.IDLE, 0f, 0f, 0);
            sendClosed(false);
        }
    }

    // ──────────────────────────────────────  内部工具  ─────────────────────────────────

    private static void enterPhase(Phase next, float from, float to, double durTicks) {
        phase = next;
        phaseFrom = from;
        phaseTo = to;
        phaseDurTicks = durTicks;
        phaseStart = clock;
    }

    private static void sendClosed(boolean closed) {
        // Skips sends that would repeat the last state. The flag is updated even with no
        // connection, so a state set offline is not sent later.
        if (eyeClosedSent == closed) return;
        eyeClosedSent = closed;
        Minecraft mc = Minecraft.getInstance();
        if (mc.getConnection() != null) {
            PacketDistributor.sendToServer(new EyeClosedPayload(closed));
        }
    }

    private static double closingTicks() {
        // Converts milliseconds to ticks at 50 ms per tick, with at least one tick so progressAt
        // never divides by zero; 100 ms gives 2 ticks.
        return Math.max(1, BlinkConfig.CLOSING_MS.get() / 50.0);
    }

    private static double openingTicks() {
        return Math.max(1, BlinkConfig.OPENING_MS.get() / 50.0);
    }

    private static double holdTicks() {
        // The floor is zero, so a zero hold yields a zero-duration phase that progressAt resolves
        // to phaseTo.
        return Math.max(0, BlinkConfig.BLINK_HOLD_MS.get() / 50.0);
    }

    private static void resetAutoTimer() {
        int min = BlinkConfig.INTERVAL_MIN_SECONDS.get();
        int rnd = BlinkConfig.INTERVAL_RANDOM_SECONDS.get();
        // nextInt(rnd + 1) includes rnd itself, so a minimum of 5 and a spread of 5 pick 5 to 10
        // seconds.
        int sec = min + (rnd <= 0 ? 0 : ThreadLocalRandom.current().nextInt(rnd + 1));
        autoBlinkTimer = sec * 20; // 秒转为 tick
    }

    /** {@code phaseFrom + (phaseTo - phaseFrom) * easeInOut(clamp(u))}，端点精确。 */
    public static float progressAt(double now) {
        if (phase == Phase.IDLE) return 0f;
        // Zero-duration phases (the closed hold and a zero blink hold) return their end value
        // directly instead of dividing by zero.
        if (phaseDurTicks <= 0.0) return phaseTo;
        // A 2-tick closing phase started at clock 10 and sampled at 11.5 gives u = 0.75 before
        // easing. Clamping stops overshoot past the phase end before advancePhase runs.
        float u = BlinkMath.clamp01((float) ((now - phaseStart) / phaseDurTicks));
        return phaseFrom + (phaseTo - phaseFrom) * BlinkMath.easeInOut(u);
    }

    private static float currentProgress() {
        return progressAt(clock);
    }

    // ──────────────────────────────────  渲染（来自 EyelidOverlayLayer）  ─────────────────

    /** 绘制覆盖层：眼皮 + 睡觉黑幕。 */
    public static void renderOverlay(GuiGraphics graphics, float partialTick) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        // The partial tick interpolates between ticks, because the clock moves only once per tick.
        float p = progressAt(clock + partialTick);

        // 屏幕打开或非第一人称时不绘制眼皮。
        boolean screenOpen = mc.screen != null;
        // The 0.001 threshold skips drawing when the lids are effectively open. The sleep fade
        // below is drawn whatever the screen or camera.
        if (!screenOpen && mc.options.getCameraType().isFirstPerson() && p > 0.001f) {
            EyelidRenderer.render(graphics, p);
        }

        if (sleepLevel > 0.001f && BlinkConfig.SLEEP_OVERLAY.get()) {
            // alpha 随睡眠程度线性变化。
            int alpha = (int) (BlinkMath.clamp01(sleepLevel) * 255f);
            // Alpha in the top byte with zero RGB gives black; a sleepLevel of 0.5 gives alpha
            // 127.
            graphics.fill(0, 0, graphics.guiWidth(), graphics.guiHeight(), alpha << 24);
        }
    }

    // ──────────────────────────────────────  重置  ──────────────────────────────────────

    /** 世界加入：刚加入的会话以清醒、睁眼状态开始。 */
    public static void onPlayerJoin() {
        // Zeroes the clock together with the phase start, so no old timestamp stays ahead of the
        // new clock. resetAutoTimer schedules the first auto blink with a fresh random interval.
        clock = 0;
        enterPhase(Phase.IDLE, 0f, 0f, 0);
        keyActive = false;
        sleepLevel = 0f;
        eyeClosedSent = false;
        resetAutoTimer();
    }

    private static void hardReset(Minecraft mc) {
        // Only the phase is set here, and its timing fields keep their old values, which
        // progressAt ignores while idle. The clock and the auto-blink timer are left unchanged.
        phase = Phase.IDLE;
        keyActive = false;
        sleepLevel = 0f;
        // Sends an open state only if closed was the last state reported, so the server is not
        // left with closed eyes after the player is gone.
        if (eyeClosedSent) {
            eyeClosedSent = false;
            // 断开连接时连接可能已部分拆除；发送失败时吞下异常。
            if (mc.getConnection() != null) {
                try {
                    PacketDistributor.sendToServer(new EyeClosedPayload(false));
                } catch (RuntimeException ignored) {
                    // 连接可能已关闭
                }
            }
        }
    }
}
