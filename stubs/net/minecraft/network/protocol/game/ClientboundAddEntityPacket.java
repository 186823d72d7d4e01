// Stand-in for Minecraft 1.20.1's ClientboundAddEntityPacket (not the game): what the client needs to make its copy of an entity.
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public record ClientboundAddEntityPacket(int id, UUID uuid, EntityType<?> type, double x, double y, double z, float yRot, float xRot)
        implements Packet<ClientGamePacketListener> {
    /**
     * Velocity, head yaw and data are omitted here.
     */
    public ClientboundAddEntityPacket(Entity e) {
        this(e.m_19879_(), e.m_20148_(), e.m_6095_(), e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.getXRot());
    }
}
