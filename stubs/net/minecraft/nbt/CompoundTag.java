// Stand-in for Minecraft 1.20.1's CompoundTag (not the game): named values, as saved with items and entities.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void put(String key, Object value) { tags.put(key, value); }
    public Object get(String key) { return tags.get(key); }
    public boolean isEmpty() { return tags.isEmpty(); }
    /**
     * The copy shares its values with this tag in this stub, so a saved array changed later shows
     * in both; the game's copy is deep.
     */
    public CompoundTag copy() { CompoundTag copy = new CompoundTag(); copy.tags.putAll(tags); return copy; }

    public void m_128405_(String key, int value) { tags.put(key, value); }
    /**
     * Only a stored Integer is read here, so a saved boolean reads 0; the game's getInt reads any
     * numeric tag.
     */
    public int m_128451_(String key) { return tags.get(key) instanceof Integer i ? i : 0; }
    public void m_128379_(String key, boolean value) { tags.put(key, value); }
    public boolean m_128471_(String key) { return tags.get(key) instanceof Boolean b && b; }
    public void m_128359_(String key, String value) { tags.put(key, value); }
    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public void m_128362_(String key, UUID value) { tags.put(key, value); }
    public UUID m_128342_(String key) { return (UUID) tags.get(key); }
    public boolean m_128403_(String key) { return tags.get(key) instanceof UUID; }
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && t.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
