// Stand-in for the game's potions that Blink brews from.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

public final class Potions {
    private static final Potion NIGHT_VISION_POTION = new Potion("night_vision");
    public static final Holder<Potion> NIGHT_VISION = () -> NIGHT_VISION_POTION;

    private Potions() {}
}
