// Stand-in for Minecraft 1.20.1's ClientLevel (not the game): the client's world of entity copies, found by id.
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); }

    @Nullable public Entity m_6815_(int id) {
        for (Entity e : getAllEntities()) if (e.m_19879_() == id) return e;
        return null;
    }

    public Iterable<Entity> m_104735_() { return getAllEntities(); }
}
