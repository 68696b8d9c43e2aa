/*
 * Holds the mob effects this mod adds under the "blink" namespace, registered lazily so other code
 * reaches them through holders.
 */
package com.velladex.blink.effect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Custom mob effects used by Blink.
 */
public final class BlinkEffects {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "blink");

    /**
     * Registered as blink:focusing; the focus potion in BlinkPotions builds its effect instance
     * from this holder.
     */
    public static final DeferredHolder<MobEffect, FocusingEffect> FOCUSING =
            EFFECTS.register("focusing", FocusingEffect::new);

    private BlinkEffects() {
    }
}
