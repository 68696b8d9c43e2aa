// Stand-in for the game's brewing: mixes from which the host brews.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

public class PotionBrewing {
    public static class Builder {
        private record Mix(Holder<Potion> input, Item ingredient, Holder<Potion> output) {}

        private final List<Mix> mixes = new ArrayList<>();

        public void addMix(Holder<Potion> input, Item ingredient, Holder<Potion> output) {
            mixes.add(new Mix(input, ingredient, output));
        }

        /** The host's brewing stand: the potion that the ingredient turns this one into, or it unchanged. */
        public Potion mix(Item ingredient, Potion potion) {
            for (Mix mix : mixes) {
                if (mix.ingredient() == ingredient && mix.input().value() == potion) return mix.output().value();
            }
            return potion;
        }
    }
}
