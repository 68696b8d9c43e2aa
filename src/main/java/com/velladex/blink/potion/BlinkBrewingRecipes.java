/*
 * Adds one brewing mix, in which an ender eye brewed into a night vision potion yields the focus
 * potion.
 */
package com.velladex.blink.potion;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

@EventBusSubscriber(modid = "blink")
public final class BlinkBrewingRecipes {
    @SubscribeEvent
    public static void onRegisterBrewingRecipes(final RegisterBrewingRecipesEvent event) {
        // Matches only plain night vision; its long variant is a separate potion with no mix here.
        event.getBuilder().addMix(Potions.NIGHT_VISION, Items.ENDER_EYE, BlinkPotions.FOCUS);
    }

    private BlinkBrewingRecipes() {
    }
}
