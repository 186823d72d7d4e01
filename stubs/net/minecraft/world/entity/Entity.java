// Stand-in for Minecraft 1.20.1's Entity (not the game): position, motion, plain collision, synced data, save/load.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private final Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public double f_19854_, f_19855_, f_19856_;
    public float f_19859_, f_19860_;
    public boolean f_19862_, f_19864_, f_19812_;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private boolean onGround, removed, shiftKeyDown, sprinting;
    private float maxUpStep;
    @Nullable private Entity vehicle;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
        m_6034_(0, 0, 0);
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    public abstract Packet<ClientGamePacketListener> m_5654_();

    public Level m_9236_() { return level; }
    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public SynchedEntityData getEntityData() { return f_19804_; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public void m_6034_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        float w = type.m_20678_() / 2;
        bb = new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); setOldPosAndRot(); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { this.yRot = yRot; this.xRot = xRot; m_6027_(x, y, z); }
    public void setOldPosAndRot() { f_19854_ = x; f_19855_ = y; f_19856_ = z; f_19859_ = yRot; f_19860_ = xRot; }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public float m_5675_(float partial) { return partial == 1.0F ? yRot : f_19859_ + (yRot - f_19859_) * partial; }
    public float m_5686_(float partial) { return partial == 1.0F ? xRot : f_19860_ + (xRot - f_19860_) * partial; }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public void m_5997_(double x, double y, double z) { deltaMovement = deltaMovement.m_82520_(x, y, z); f_19812_ = true; }

    /** Sweeps the box against solid blocks on y, then x, then z; stopped sideways on the ground, it tries again raised by maxUpStep. */
    public void m_6478_(MoverType type, Vec3 motion) {
        double dy = level.collide(bb, 1, motion.f_82480_);
        AABB box = bb.move(0, dy, 0);
        // X is always swept before z here; the game sweeps z first when z's motion is the larger,
        // so a diagonal move into a corner can end elsewhere.
        double dx = level.collide(box, 0, motion.f_82479_);
        box = box.move(dx, 0, 0);
        double dz = level.collide(box, 2, motion.f_82481_);
        box = box.move(0, 0, dz);
        boolean vertical = dy != motion.f_82480_, hitX = Math.abs(dx - motion.f_82479_) >= 1.0E-5, hitZ = Math.abs(dz - motion.f_82481_) >= 1.0E-5;
        boolean landed = vertical && motion.f_82480_ < 0;
        if (maxUpStep > 0 && (landed || onGround) && (hitX || hitZ)) {
            double up = level.collide(bb, 1, maxUpStep);
            AABB step = bb.move(0, up, 0);
            double sx = level.collide(step, 0, motion.f_82479_);
            step = step.move(sx, 0, 0);
            double sz = level.collide(step, 2, motion.f_82481_);
            step = step.move(0, 0, sz);
            double down = -up + Math.min(0, motion.f_82480_);
            double dropped = level.collide(step, 1, down);
            step = step.move(0, dropped, 0);
            if (sx * sx + sz * sz > dx * dx + dz * dz) {
                box = step;
                hitX = Math.abs(sx - motion.f_82479_) >= 1.0E-5;
                hitZ = Math.abs(sz - motion.f_82481_) >= 1.0E-5;
                vertical = dropped != down;
                landed = vertical;
            }
        }
        m_6034_((box.minX + box.maxX) / 2, box.minY, (box.minZ + box.maxZ) / 2);
        onGround = landed;
        f_19862_ = hitX || hitZ;
        m_20334_(hitX ? 0 : deltaMovement.f_82479_, vertical ? 0 : deltaMovement.f_82480_, hitZ ? 0 : deltaMovement.f_82481_);
    }

    public boolean m_20096_() { return onGround; }
    public boolean m_20069_() { return level.containsWater(bb); }
    public void m_274367_(float maxUpStep) { this.maxUpStep = maxUpStep; }
    public AABB m_20191_() { return bb; }
    public float m_20206_() { return type.getHeight(); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public double m_20280_(Entity other) { return distanceToSqr(other.x, other.y, other.z); }
    public double distanceToSqr(double ox, double oy, double oz) { return (x - ox) * (x - ox) + (y - oy) * (y - oy) + (z - oz) * (z - oz); }

    /**
     * Does nothing here; the game's tick runs baseTick, which updates fire, water and portal
     * state.
     */
    public void m_8119_() {}

    public CompoundTag m_20240_(CompoundTag tag) {
        tag.put("Pos", new double[]{x, y, z});
        tag.put("Motion", new double[]{deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_});
        tag.put("Rotation", new float[]{yRot, xRot});
        tag.m_128362_("UUID", uuid);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        if (tag.get("Pos") instanceof double[] p) m_6027_(p[0], p[1], p[2]);
        // Motion is restored as saved here; the game's load sets any component larger than 10 to
        // zero.
        if (tag.get("Motion") instanceof double[] m) m_20334_(m[0], m[1], m[2]);
        if (tag.get("Rotation") instanceof float[] r) { yRot = r[0]; xRot = r[1]; }
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        m_7378_(tag);
    }

    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) { m_6034_(x, y, z); this.yRot = yRot; this.xRot = xRot; }

    public boolean m_6087_() { return false; }
    public boolean m_5829_() { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    /**
     * Only removal makes an entity invulnerable here; the game also checks its invulnerable flag
     * and fire immunity against the damage source.
     */
    public boolean m_6673_(DamageSource source) { return removed; }
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void m_146870_() { removed = true; }
    public boolean m_213877_() { return removed; }
    public boolean m_6084_() { return !removed; }

    @Nullable public ItemEntity m_19998_(ItemLike item) { return m_19983_(new ItemStack(item)); }
    @Nullable public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        // No pickup delay is set on the drop here, unlike the game, which gives it the default
        // delay.
        ItemEntity entity = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(entity);
        return entity;
    }

    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public boolean m_20159_() { return vehicle != null; }
    /**
     * This only records the vehicle; the game also checks the ride is allowed and adds this entity
     * to the vehicle's passengers.
     */
    public void startRiding(@Nullable Entity vehicle) { this.vehicle = vehicle; }
    public boolean m_5833_() { return false; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
}
