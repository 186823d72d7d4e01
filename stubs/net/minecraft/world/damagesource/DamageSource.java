// Stand-in for Minecraft 1.20.1's DamageSource (not the game): a kind of damage, its tags and who caused it.
package net.minecraft.world.damagesource;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    @Nullable private final Entity entity;
    private final Set<TagKey<DamageType>> tags;

    @SafeVarargs
    public DamageSource(DamageType type, @Nullable Entity entity, TagKey<DamageType>... tags) { this.type = type; this.entity = entity; this.tags = Set.of(tags); }

    public boolean m_269533_(TagKey<DamageType> tag) { return tags.contains(tag); }
    @Nullable public Entity m_7639_() { return entity; }
}
