// Stand-in for Minecraft 1.20.1's Explosion (not the game): hurts and pushes every other entity within twice its radius; breaks no blocks.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Explosion {
    private final Level level;
    @Nullable private final Entity source;
    private final double x, y, z;
    private final float radius;

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius) {
        this.level = level; this.source = source; this.x = x; this.y = y; this.z = z; this.radius = radius;
    }

    public void explode() {
        double reach = radius * 2.0;
        AABB area = new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach);
        DamageSource damage = new DamageSource(new DamageType("explosion"), source, DamageTypeTags.f_268415_);
        for (Entity e : level.m_6249_(source, area, e -> true)) {
            double distance = Math.sqrt(e.distanceToSqr(x, y, z));
            if (distance > reach) continue;
            // Impact depends on distance alone and damage is not rounded down, unlike the game,
            // which scales impact by how much of the entity the blast sees and floors damage.
            double impact = 1.0 - distance / reach;
            e.m_6469_(damage, (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            if (distance > 1.0E-4) e.m_5997_((e.m_20185_() - x) / distance * impact, (e.m_20186_() - y) / distance * impact, (e.m_20189_() - z) / distance * impact);
        }
    }
}
