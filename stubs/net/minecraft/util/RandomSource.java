// Stand-in for Minecraft 1.20.1's RandomSource (not the game): a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float nextFloat();

    static RandomSource m_216327_() { return new Random()::nextFloat; }
}
