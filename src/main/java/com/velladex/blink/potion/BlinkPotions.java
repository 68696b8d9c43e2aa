/*
 * Registers the focus potion, which applies the focusing effect for three minutes; the brewing
 * recipe elsewhere in the mod produces it.
 */
package com.velladex.blink.potion;

import com.velladex.blink.effect.BlinkEffects;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Vanilla-style potions used by Blink.
 */
public final class BlinkPotions {
    public static final DeferredRegister<Potion> POTIONS =
            DeferredRegister.create(Registries.POTION, "blink");

    public static final DeferredHolder<Potion, Potion> FOCUS =
            POTIONS.register("focus", () -> new Potion(
                    "focus",
                    new MobEffectInstance(BlinkEffects.FOCUSING, 180 * 20, 0)
            ));

    private BlinkPotions() {
    }
}
