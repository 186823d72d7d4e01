// Stand-in for Minecraft 1.20.1's LocalPlayer (not the game): the client's own player and its movement input.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public Input input = new Input();

    public LocalPlayer(ClientLevel level) { super(level); }
}
