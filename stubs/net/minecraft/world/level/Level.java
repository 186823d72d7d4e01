// Stand-in for Minecraft 1.20.1's Level (not the game): a flat world (solid below y=0, set blocks on top), its entities, sounds and particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("the_nether"));

    public record Sound(SoundEvent sound, BlockPos pos, SoundSource source, float volume, float pitch) {}
    public record Particle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {}

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; this.f_46443_ = clientSide; }

    public ResourceKey<Level> m_46472_() { return dimension; }
    /**
     * Fixed at -64 for every dimension, whereas the game reads the bottom from the dimension type,
     * so the Nether's is 0 there.
     */
    public int m_141937_() { return -64; }

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, (pos.getY() < 0 ? Blocks.STONE : Blocks.AIR).m_49966_()); }

    public boolean m_7967_(Entity entity) { entities.add(entity); return true; }
    public List<Entity> getAllEntities() { return entities; }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities) if (e != except && !e.m_213877_() && e.m_20191_().intersects(box) && filter.test(e)) found.add(e);
        return found;
    }

    /** Ticks every entity as the game does: old position saved, tickCount+1, tick(); removed ones go. */
    public void tick() {
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) continue;
            e.setOldPosAndRot();
            e.f_19797_++;
            e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }

    /**
     * Any block whose state isSolid counts as a full cube here; the game checks real collision
     * shapes, other entities and the world border.
     */
    public boolean m_45786_(Entity entity) { return !anyBlock(entity.m_20191_(), BlockState::isSolid); }

    public boolean containsWater(AABB box) { return anyBlock(box, state -> state.is(Blocks.WATER)); }

    private boolean anyBlock(AABB b, Predicate<BlockState> test) {
        for (int x = (int) Math.floor(b.minX); x < b.maxX; x++)
            for (int y = (int) Math.floor(b.minY); y < b.maxY; y++)
                for (int z = (int) Math.floor(b.minZ); z < b.maxZ; z++)
                    if (test.test(getBlockState(new BlockPos(x, y, z)))) return true;
        return false;
    }

    /** How far the box may go along one axis (0 x, 1 y, 2 z) before a solid block stops it. */
    public double collide(AABB box, int axis, double distance) {
        if (Math.abs(distance) < 1.0E-7) return 0;
        double[] min = {box.minX, box.minY, box.minZ}, max = {box.maxX, box.maxY, box.maxZ};
        double[] lo = min.clone(), hi = max.clone();
        if (distance > 0) hi[axis] += distance; else lo[axis] += distance;
        for (int x = (int) Math.floor(lo[0] - 1.0E-7); x <= Math.floor(hi[0] + 1.0E-7); x++)
            for (int y = (int) Math.floor(lo[1] - 1.0E-7); y <= Math.floor(hi[1] + 1.0E-7); y++)
                for (int z = (int) Math.floor(lo[2] - 1.0E-7); z <= Math.floor(hi[2] + 1.0E-7); z++) {
                    if (!getBlockState(new BlockPos(x, y, z)).isSolid()) continue;
                    int[] at = {x, y, z};
                    boolean overlaps = true;
                    for (int a = 0; a < 3; a++) if (a != axis && (max[a] <= at[a] + 1.0E-7 || min[a] >= at[a] + 1 - 1.0E-7)) overlaps = false;
                    if (!overlaps) continue;
                    if (distance > 0 && max[axis] <= at[axis] + 1.0E-7) distance = Math.min(distance, at[axis] - max[axis]);
                    else if (distance < 0 && min[axis] >= at[axis] + 1 - 1.0E-7) distance = Math.max(distance, at[axis] + 1 - min[axis]);
                }
        return distance;
    }

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, pos, source, volume, pitch));
    }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        if (f_46443_) particles.add(new Particle(type, x, y, z, dx, dy, dz));
    }

    /**
     * Only explode() runs and the interaction is ignored; the game also calls finalizeExplosion,
     * which plays the sound and breaks blocks, and its ExplosionInteraction also has NONE, BLOCK
     * and MOB.
     */
    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius);
        explosion.explode();
        return explosion;
    }

    public enum ExplosionInteraction { TNT }
}
