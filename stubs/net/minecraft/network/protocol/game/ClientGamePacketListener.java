// Stand-in for Minecraft 1.20.1's ClientGamePacketListener (not the game): the client's side of play.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.PacketListener;

public interface ClientGamePacketListener extends PacketListener {
}
