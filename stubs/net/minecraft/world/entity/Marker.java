// Stand-in for Minecraft 1.20.1's Marker (not the game): an entity that is never drawn or sent.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;

public class Marker extends Entity {
    public Marker(EntityType<?> type, Level level) { super(type, level); }

    @Override protected void m_8097_() {}
    /**
     * Unlike the game, this keeps no data compound.
     */
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() { throw new IllegalStateException("Markers should never be sent"); }
}
