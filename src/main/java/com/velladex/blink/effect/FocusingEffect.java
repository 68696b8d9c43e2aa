package com.velladex.blink.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * A low-overhead effect represented in the player effect UI as a dedicated icon.
 */
public class FocusingEffect extends MobEffect {
    public FocusingEffect() {
        // Neutral category with a fixed particle colour; the effect does nothing per tick, so it
        // only marks state.
        super(MobEffectCategory.NEUTRAL, 0x2A4400);
    }

    /**
     * Returning false means applyEffectTick is never called, whatever the duration or amplifier.
     */
    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // The effect is currently state-only; no tick work is required.
        return false;
    }
}
