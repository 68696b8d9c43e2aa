// Stand-in for the game's input constants: the key type and the key codes that Blink binds.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_C = 67;

    private InputConstants() {}

    public enum Type { KEYSYM }
}
