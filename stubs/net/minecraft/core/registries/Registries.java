// Stand-in for the keys of the game's registries that Blink adds to.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.alchemy.Potion;

public final class Registries {
    public static final ResourceKey<Registry<MobEffect>> MOB_EFFECT = new ResourceKey<>();
    public static final ResourceKey<Registry<Potion>> POTION = new ResourceKey<>();

    private Registries() {}
}
