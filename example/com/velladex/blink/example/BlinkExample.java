// The example host: loads Blink as the loader does, fires the loader's events, and runs the game's client
// ticks, key input, drawing and the server's side, one client tick per character of its argument.
package com.velladex.blink.example;

import com.mojang.blaze3d.platform.InputConstants;
import com.velladex.blink.Blink;
import com.velladex.blink.client.BlinkClientEvents;
import com.velladex.blink.client.BlinkClientState;
import com.velladex.blink.gameplay.EnderManAngerHandler;
import com.velladex.blink.network.BlinkNetwork;
import com.velladex.blink.potion.BlinkBrewingRecipes;
import com.velladex.blink.state.BlinkState;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.living.EnderManAngerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Input characters: {@code .} blink key up, {@code #} blink key held, {@code g} a screen is open (key
 * held), {@code z} asleep in bed, {@code x} dead, {@code f} the player drinks a Focus potion brewed that
 * tick.
 */
public final class BlinkExample {
    public final Minecraft mc = Minecraft.getInstance();
    public final IEventBus bus = new IEventBus();
    public final ModContainer container = new ModContainer(Blink.class.getAnnotation(Mod.class).value());
    public final RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
    public final RegisterGuiLayersEvent layers = new RegisterGuiLayersEvent();
    public final RegisterBrewingRecipesEvent brewing = new RegisterBrewingRecipesEvent(new PotionBrewing.Builder());
    public Player serverPlayer;

    public BlinkExample() {
        new Blink(bus, container);
        // This host is the client, so BlinkClientEvents is registered too.
        for (Class<?> subscriber : List.of(BlinkClientEvents.class, BlinkNetwork.class,
                BlinkBrewingRecipes.class, EnderManAngerHandler.class)) {
            bus.register(subscriber);
        }
        bus.post(new FMLClientSetupEvent());
        // The key, layer and brewing events are kept in fields, so tests can read back what the
        // listeners registered.
        bus.post(keys);
        bus.post(layers);
        bus.post(new RegisterPayloadHandlersEvent());
        bus.post(brewing);
        // Joined last, so a player and a connection exist before the first tick.
        join();
    }

    /** Joins a world, keys up: a client player, its connection to the server's own player, then LoggingIn. */
    public void join() {
        // Released first: the key stub counts a click only on an up-to-down change, so a key left
        // held would swallow the next press.
        KeyMapping.set(InputConstants.KEY_C, false);
        // A new server player per join, so attachment data left on the old one does not carry
        // over.
        serverPlayer = new Player();
        mc.player = new LocalPlayer();
        mc.connection = new ClientPacketListener(serverPlayer);
        mc.screen = null;
        // Posted only after player, connection and screen are set, so listeners see the joined
        // state.
        bus.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    /** Applies one input character, then runs a client tick and draws its frame. */
    public GuiGraphics tick(char input) {
        // 'g' holds the key as well, so an open screen is checked against a held key.
        KeyMapping.set(InputConstants.KEY_C, input == '#' || input == 'g');
        // Any other character closes the screen; every state here is set afresh each tick.
        mc.screen = input == 'g' ? new Screen() : null;
        mc.player.sleeping = input == 'z';
        mc.player.dead = input == 'x';
        if (input == 'f') {
            // With no matching mix this yields Night Vision unchanged; the added effects stay
            // until the next join replaces the player.
            Potion potion = brewing.getBuilder().mix(Items.ENDER_EYE, Potions.NIGHT_VISION.value());
            mc.player.effects.addAll(List.of(potion.effects()));
        }
        return tick();
    }

    /**
     * Ticks with whatever state the last input or a test left, for cases tick(char) cannot set,
     * such as a null player.
     */
    public GuiGraphics tick() {
        bus.post(new ClientTickEvent.Post());
        return draw();
    }

    public GuiGraphics run(String input) {
        // Drawn first, so an empty input still returns the current frame.
        GuiGraphics frame = draw();
        for (char c : input.toCharArray()) frame = tick(c);
        return frame;
    }

    /** Draws every registered GUI layer, bottom first, into a fresh frame. */
    public GuiGraphics draw() {
        // A fresh transparent image, so nothing from an earlier frame carries over.
        GuiGraphics frame = new GuiGraphics(320, 240);
        // The partial tick is always 0, so layers draw exactly at the tick.
        for (LayeredDraw.Layer layer : layers.layers.values()) layer.render(frame, runsNormally -> 0f);
        return frame;
    }

    /** The lids' progress now, 0 = open to 1 = shut. */
    public static float progress() {
        return BlinkClientState.progressAt(BlinkClientState.now());
    }

    /** Whether an enderman's anger at the server's player is cancelled. */
    public boolean angerCancelled() {
        return bus.post(new EnderManAngerEvent(serverPlayer)).isCanceled();
    }

    /** How much of the frame is covered: its mean alpha, 0 to 1. */
    public static double cover(GuiGraphics frame) {
        int w = frame.guiWidth(), h = frame.guiHeight();
        long sum = 0;
        // >>> 24 takes the alpha byte without sign, 0 to 255.
        for (int argb : frame.image.getRGB(0, 0, w, h, null, 0, w)) sum += argb >>> 24;
        // Example: 320×240 with the top 120 rows opaque gives 255·320·120 / (255·76800) = 0.5.
        return sum / (255.0 * w * h);
    }

    public static void main(String[] args) throws IOException {
        BlinkExample host = new BlinkExample();
        // With no argument, only the first frame is drawn and saved.
        String input = args.length > 0 ? args[0] : "";
        GuiGraphics frame = host.draw();
        for (int i = 0; i < input.length(); i++) {
            frame = host.tick(input.charAt(i));
            System.out.printf("tick %3d %c  lids %.2f  cover %.2f  server eyes %s  enderman anger %s%n",
                    i + 1, input.charAt(i), progress(), cover(frame),
                    BlinkState.isEyeClosed(host.serverPlayer) ? "closed" : "open",
                    host.angerCancelled() ? "cancelled" : "allowed");
        }
        // ImageIO throws an IOException if the target folder does not exist.
        ImageIO.write(frame.image, "png", new File("target/blink-frame.png"));
    }
}
