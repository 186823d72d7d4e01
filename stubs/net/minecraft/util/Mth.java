// Stand-in for Minecraft 1.20.1's Mth (not the game): the maths helper the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static float m_14177_(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }
}
