// Stand-in for Minecraft 1.20.1's Packet (not the game): a message for one side.
package net.minecraft.network.protocol;

public interface Packet<T extends PacketListener> {
}
