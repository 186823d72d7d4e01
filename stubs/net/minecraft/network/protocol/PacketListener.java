// Stand-in for Minecraft 1.20.1's PacketListener (not the game): a side that handles packets.
package net.minecraft.network.protocol;

public interface PacketListener {
}
