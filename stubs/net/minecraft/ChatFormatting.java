// Stand-in for Minecraft 1.20.1's ChatFormatting (not the game): text colours.
package net.minecraft;

public enum ChatFormatting {
    AQUA, GOLD, GRAY, GREEN
}
