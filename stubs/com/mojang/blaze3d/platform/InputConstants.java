// Stand-in for Minecraft 1.20.1's InputConstants (not the game): kinds of input keys.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {}

    public enum Type { KEYSYM }
}
