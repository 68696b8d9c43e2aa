/*
 * Drives the mod through one shared example host and checks its jobs end to end: what loading
 * registers, how taps, long holds, automatic blinks, sleep, screens, death and leaving move the
 * lids, and what the server is told. It also covers how the eyelid layer fills the frame, enderman
 * anger and the Focus brew. Each test starts from a fresh join, ticks the host with input
 * characters, and reads the lids' progress, the drawn frame's alpha and the server player's eye
 * state. Config values that a test changes are set back in finally blocks, because the host and
 * the configs outlive each test.
 */
package com.velladex.blink;

import static com.velladex.blink.example.BlinkExample.cover;
import static com.velladex.blink.example.BlinkExample.progress;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velladex.blink.client.BlinkKeys;
import com.velladex.blink.client.EyelidOverlayLayer;
import com.velladex.blink.effect.BlinkEffects;
import com.velladex.blink.effect.FocusingEffect;
import com.velladex.blink.example.BlinkExample;
import com.velladex.blink.potion.BlinkPotions;
import com.velladex.blink.state.BlinkState;

import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Blink's jobs, run as the example host joins the mod. */
class BlinkTest {
    /**
     * Built once for the class, so Blink loads only once and every test reads the same key, layer
     * and brewing registrations.
     */
    private static final BlinkExample HOST = new BlinkExample();

    @BeforeEach
    void joinWorld() {
        // Sets the key up, clears the screen and makes new client and server players, so eye state
        // left on the old players does not carry over.
        HOST.join();
    }

    /**
     * Keeps the highest progress over all ticks, so a blink anywhere in the input counts even if
     * the lids reopen before the end.
     */
    private static float maxProgress(String input) {
        float max = 0f;
        for (char c : input.toCharArray()) {
            HOST.tick(c);
            max = Math.max(max, progress());
        }
        return max;
    }

    /**
     * The server-side player's eye state, which the tests use to check what the client has told
     * the server.
     */
    private static boolean serverClosed() {
        return BlinkState.isEyeClosed(HOST.serverPlayer);
    }

    /** The alpha of each row of the frame, 0 to 255. */
    private static int[] rows(GuiGraphics frame) {
        int[] rows = new int[frame.guiHeight()];
        // Samples column 0 only, so this relies on the lids filling whole rows; the unsigned shift
        // gives the alpha byte as 0 to 255.
        for (int y = 0; y < rows.length; y++) rows[y] = frame.image.getRGB(0, y) >>> 24;
        return rows;
    }

    @Test
    void loadingBindsContentRegistersConfigsAndConfigScreen() {
        assertInstanceOf(FocusingEffect.class, BlinkEffects.FOCUSING.get());
        MobEffectInstance focusing = BlinkPotions.FOCUS.get().effects()[0];
        assertSame(BlinkEffects.FOCUSING.get(), focusing.effect().value());
        assertEquals(3600, focusing.duration());

        assertSame(BlinkConfig.COMMON_SPEC, HOST.container.configs.get(ModConfig.Type.COMMON));
        assertSame(BlinkConfig.CLIENT_SPEC, HOST.container.configs.get(ModConfig.Type.CLIENT));
        // The factory is given a null parent and must build a ConfigurationScreen bound to this
        // same container.
        Screen screen = HOST.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(HOST.container, null);
        assertSame(HOST.container, assertInstanceOf(ConfigurationScreen.class, screen).mod);
    }

    @Test
    void blinkKeyAndEyelidLayerAreRegistered() {
        assertEquals(List.of(BlinkKeys.BLINK), HOST.keys.mappings);
        ResourceLocation eyelids = ResourceLocation.fromNamespaceAndPath("blink", "eyelids");
        List<ResourceLocation> layers = List.copyOf(HOST.layers.layers.keySet());
        // The host draws layers in the map's iteration order, so being last here means the eyelids
        // are drawn over every other layer.
        assertEquals(eyelids, layers.get(layers.size() - 1));
        assertSame(EyelidOverlayLayer.INSTANCE, HOST.layers.layers.get(eyelids));
    }

    @Test
    void tapClosesToPeakAndOpensWithoutTellingTheServer() {
        BlinkConfig.BLINK_PEAK.set(0.6);
        try {
            // One held tick and then a release make a tap. The loop runs one tick fewer than the
            // closing, hold and opening times add up to: e.g. 230 ms gives ceil(4.6) = 5, so 4
            // ticks. The lids must still be partly shut after those ticks and fully open one tick
            // later.
            HOST.run("#.");
            int ticks = (int) Math.ceil((BlinkConfig.CLOSING_MS.get() + BlinkConfig.BLINK_HOLD_MS.get()
                    + BlinkConfig.OPENING_MS.get()) / 50.0);
            float peak = 0f;
            for (int i = 1; i < ticks; i++) {
                HOST.tick('.');
                peak = Math.max(peak, progress());
                assertFalse(serverClosed());
            }
            // Exact float equality: the lids stop at the configured peak and hold there for at
            // least one sampled tick.
            assertEquals(0.6f, peak);
            assertTrue(progress() > 0f);
            HOST.tick('.');
            assertEquals(0f, progress());
        } finally {
            BlinkConfig.BLINK_PEAK.set(1.0);
        }
    }

    @Test
    void holdPastLongPressClosesFullyUntilReleased() {
        // Integer division at 50 ms per tick, e.g. 400 ms gives 8 ticks. Holding that long has not
        // yet closed anything; three more held ticks shut the lids fully and tell the server.
        int longPress = BlinkConfig.LONG_PRESS_MS.get() / 50;
        HOST.run("#".repeat(longPress));
        assertFalse(serverClosed());
        assertEquals(0f, progress());
        HOST.run("###");
        assertTrue(serverClosed());
        assertEquals(1f, progress());

        // Releasing tells the server at once, while the lids take up to four more ticks to open.
        HOST.tick('.');
        assertFalse(serverClosed());
        HOST.run("....");
        assertEquals(0f, progress());
    }

    @Test
    void autoBlinkComesWithinIntervalButNotAsleepOrFocusing() {
        // One tick past the longest interval at 20 ticks per second, e.g. 3 + 5 seconds gives 161
        // ticks, so at least one automatic blink must fall inside.
        String idle = ".".repeat((BlinkConfig.INTERVAL_MIN_SECONDS.get()
                + BlinkConfig.INTERVAL_RANDOM_SECONDS.get()) * 20 + 1);
        assertTrue(maxProgress(idle) > 0f);

        HOST.join();
        assertEquals(0f, maxProgress(idle.replace('.', 'z')));

        HOST.join();
        // The first tick drinks a freshly brewed Focus potion, and after that no automatic blink
        // may start.
        assertEquals(0f, maxProgress("f" + idle));
    }

    @Test
    void eyelidsCoverByWeightAndFadeInwards() {
        // A tap and two more ticks leave the lids partly shut. The split is the upper lid's share
        // of the 240 rows, e.g. a weight of 55 gives row 132.
        GuiGraphics half = HOST.run("#..");
        int split = 240 * BlinkConfig.UPPER_LID_WEIGHT.get() / 100;
        int[] rows = rows(half);
        assertEquals(255, rows[0]);
        assertEquals(255, rows[239]);
        boolean feathered = false;
        for (int y = 1; y < 240; y++) {
            // Alpha may not rise going down the upper lid or fall going down the lower lid, so
            // each lid fades towards the split row, which is not itself checked.
            if (y < split) assertTrue(rows[y] <= rows[y - 1]);
            else if (y > split) assertTrue(rows[y] >= rows[y - 1]);
            feathered |= rows[y] > 0 && rows[y] < 255;
        }
        assertTrue(feathered);

        BlinkConfig.FEATHER_MIN_PX.set(0);
        BlinkConfig.FEATHER_FRACTION.set(0.0);
        try {
            rows = rows(HOST.draw());
        } finally {
            BlinkConfig.FEATHER_MIN_PX.set(4);
            BlinkConfig.FEATHER_FRACTION.set(0.17);
        }
        double top = 0, all = 0;
        for (int y = 0; y < 240; y++) {
            all += rows[y];
            if (y < split) top += rows[y];
        }
        // With feathering off, the upper rows' share of all drawn alpha must match the weight to
        // within 0.01.
        assertEquals(BlinkConfig.UPPER_LID_WEIGHT.get() / 100.0, top / all, 0.01);

        HOST.join();
        assertEquals(1.0, cover(HOST.run("#########")));
        HOST.mc.options.cameraType = CameraType.THIRD_PERSON_BACK;
        // Fully shut lids draw nothing with a third-person camera or an open screen; the next join
        // clears the screen.
        assertEquals(0.0, cover(HOST.draw()));
        HOST.mc.options.cameraType = CameraType.FIRST_PERSON;
        HOST.mc.screen = new Screen();
        assertEquals(0.0, cover(HOST.draw()));
    }

    @Test
    void sleepCurtainFadesInAndOut() {
        int fade = BlinkConfig.SLEEP_FADE_MS.get() / 50;
        // Sleep fade in ticks of 50 ms, e.g. 1000 ms gives 20. The second run takes fade - fade /
        // 2, so odd counts still add up: 15 splits as 7 and 8.
        double halfway = cover(HOST.run("z".repeat(fade / 2)));
        assertTrue(halfway > 0.4 && halfway < 0.6);
        assertEquals(1.0, cover(HOST.run("z".repeat(fade - fade / 2))));
        assertEquals(0.0, cover(HOST.run(".".repeat(fade))));

        BlinkConfig.SLEEP_OVERLAY.set(false);
        try {
            assertEquals(0.0, cover(HOST.run("z".repeat(fade))));
        } finally {
            BlinkConfig.SLEEP_OVERLAY.set(true);
        }
    }

    @Test
    void screenDeathAndLeavingOpenTheEyesAndTellTheServer() {
        HOST.run("#########");
        HOST.tick('g');
        assertFalse(serverClosed());
        HOST.run("gggg");
        assertEquals(0f, progress());

        HOST.join();
        HOST.run("#########");
        // Set directly and ticked without input, so the key stays held and only death differs.
        HOST.mc.player.dead = true;
        HOST.tick();
        assertFalse(serverClosed());
        assertEquals(0f, progress());

        HOST.join();
        HOST.run("#########");
        assertTrue(serverClosed());
        // The no-argument tick is needed here, because tick(char) writes fields on mc.player and
        // would fail once it is null.
        HOST.mc.player = null;
        HOST.tick();
        assertFalse(serverClosed());
    }

    @Test
    void endermenIgnoreOnlyClosedEyesWhenEnabled() {
        assertFalse(HOST.angerCancelled());
        // Seven held ticks shut the eyes. The toggled option then takes effect on the next event
        // without a tick between.
        HOST.run("#######");
        assertTrue(HOST.angerCancelled());
        BlinkConfig.ENDERMAN_IGNORES_CLOSED_EYES.set(false);
        try {
            assertFalse(HOST.angerCancelled());
        } finally {
            BlinkConfig.ENDERMAN_IGNORES_CLOSED_EYES.set(true);
        }
    }

    @Test
    void nightVisionWithEnderEyeBrewsFocus() {
        // The stub brewing returns the input unchanged when no mix matches, so a missing mix gives
        // Night Vision back and fails.
        assertSame(BlinkPotions.FOCUS.get(),
                HOST.brewing.getBuilder().mix(Items.ENDER_EYE, Potions.NIGHT_VISION.value()));
    }
}
