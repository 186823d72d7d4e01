// Stand-in for Minecraft 1.20.1's Screen (not the game): an open menu, which takes the keys.
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
