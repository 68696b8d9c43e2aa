// Stand-in for the game's items that Blink names.
package net.minecraft.world.item;

public final class Items {
    public static final Item ENDER_EYE = new Item();

    private Items() {}
}
