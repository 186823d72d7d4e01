/*
 * A remote-controlled vehicle entity: a ground car or a flying one, depending on its VehicleKind.
 * It carries up to kind().payload mini TNT and up to two turbines, and is steered through input()
 * calls. Turbines, sharing, drift, load, fuse, piloting and boost live in synced entity data so
 * both sides see them, while the owner and control inputs are plain fields. On the client each
 * update only interpolates toward targets stored by m_6453_ and spawns particles. The server ages
 * inputs, counts down the fuse, gets horizontal motion from DriveMath, adds vertical motion and
 * moves the entity.
 */
package dev.zalravia;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class Vehicle extends Entity {
    /**
     * Turbine count, kept within 0..2 by restoreUpgrades and the interaction handler; it scales
     * DriveMath boost and sets how many exhaust puffs appear.
     */
    private static final EntityDataAccessor<Integer> TURBINES = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> SHARED = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DRIFTING = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    /**
     * Set only by the five-argument input; handed to DriveMath.step each server update.
     */
    private float cameraYaw;
    private boolean handbrake;
    /**
     * Ticks until the horn may sound again; counted down only in the server branch of the update.
     */
    private int hornCooldown;
    private static final EntityDataAccessor<Integer> LOAD = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    // Remaining fuse ticks; -1 while the fuse is not lit.
    private static final EntityDataAccessor<Integer> FUSE = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> PILOTING = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135035_);
    @Nullable private UUID owner;
    /**
     * Last control values; they are zeroed when no input arrives for more than 10 server updates.
     */
    private float forward, steer, lift;
    private int inputAge, actionCooldown;
    /**
     * Interpolation target and remaining steps, written by m_6453_ and consumed by the client
     * branch of the update.
     */
    private double lx, ly, lz;
    private float lyaw, lpitch;
    private int lerpTicks;

    public Vehicle(EntityType<? extends Vehicle> type, Level level) { super(type, level); m_274367_(0.6f); }

    public boolean helicopter() { return kind().flying; }
    public VehicleKind kind() { return VehicleKind.of(m_6095_()); }
    public int capacity() { return kind().payload; }
    public int turbines() { return f_19804_.m_135370_(TURBINES); }
    public boolean shared() { return f_19804_.m_135370_(SHARED); }
    public boolean drifting() { return f_19804_.m_135370_(DRIFTING); }
    public boolean canPilot(Player p) { return ownedBy(p) || shared(); }

    /**
     * Clamps the stored count, so a tag value of 5 gives 2 and a missing or negative value gives
     * 0.
     */
    public void restoreUpgrades(CompoundTag tag) { this.f_19804_.m_135381_(TURBINES, Math.max(0, Math.min(2, tag.m_128451_("Turbines")))); }
    public ItemStack packedItem() {
        ItemStack stack = new ItemStack(kind().item());
        // The tag is written only for a nonzero count; restoreUpgrades reads an absent key as 0,
        // so both round-trip the same.
        if (turbines() > 0) stack.m_41784_().m_128405_("Turbines", turbines());
        return stack;
    }

    public void input(float forward, float steer, float lift, float yaw, boolean drift) {
        this.input(forward, steer, lift);
        this.cameraYaw = yaw;
        // A handbrake is never kept for a flying kind, so drifting can only turn on for ground
        // vehicles.
        this.handbrake = drift && !helicopter();
    }

    /**
     * A 20-tick cooldown; the pitch base is 1.4 for flying kinds and 0.8 otherwise, passed through
     * Expansion.hornPitch.
     */
    public void honk() { if (hornCooldown == 0) { hornCooldown = 20; sound(SoundEvents.f_12210_.m_203334_(), 0.7f, Expansion.hornPitch(helicopter() ? 1.4f : 0.8f, this)); } }
    public int load() { return f_19804_.m_135370_(LOAD); }
    public int fuse() { return f_19804_.m_135370_(FUSE); }
    public boolean piloting() { return f_19804_.m_135370_(PILOTING); }
    public void setOwner(UUID uuid) { owner = uuid; }
    public boolean ownedBy(Player p) { return owner != null && owner.equals(p.m_20148_()); }

    public void input(float forward, float steer, float lift) {
        // Resetting inputAge keeps these values alive for another 10 server updates.
        this.forward = forward; this.steer = steer; this.lift = lift; inputAge = 0;
    }

    public void setPiloting(boolean piloting) {
        f_19804_.m_135381_(PILOTING, piloting);
        // Clearing inputs on release stops a vehicle from driving on with the last command held.
        if (!piloting) { input(0, 0, 0); this.handbrake = false; }
    }

    @Override protected void m_8097_() {
        f_19804_.m_135372_(LOAD, 0); f_19804_.m_135372_(TURBINES, 0); f_19804_.m_135372_(SHARED, false); f_19804_.m_135372_(DRIFTING, false); f_19804_.m_135372_(FUSE, -1); f_19804_.m_135372_(PILOTING, false);
        // Boost values start at 0 here and change only through syncBoost.
        f_19804_.m_135372_(BOOST_TICKS, 0);
        f_19804_.m_135372_(BOOST_COOLDOWN, 0);
    }

    @Override protected void m_7378_(CompoundTag tag) {
        restoreUpgrades(tag); f_19804_.m_135381_(SHARED, tag.m_128471_("Shared"));
        if (tag.m_128403_("Owner")) owner = tag.m_128342_("Owner");
        // Load is read after restoreUpgrades and clamped to the kind's payload; a missing Fuse key
        // gives -1, the unlit value.
        f_19804_.m_135381_(LOAD, Math.max(0, Math.min(capacity(), tag.m_128451_("Load")))); f_19804_.m_135381_(FUSE, tag.m_128441_("Fuse") ? tag.m_128451_("Fuse") : -1);
    }

    @Override protected void m_7380_(CompoundTag tag) {
        if (owner != null) tag.m_128362_("Owner", owner);
        // Fuse is always written, including -1, so an unlit fuse reloads as unlit.
        tag.m_128405_("Load", load()); tag.m_128405_("Turbines", turbines()); tag.m_128379_("Shared", shared()); tag.m_128405_("Fuse", fuse());
    }

    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
    @Override public boolean m_6087_() { return true; }
    @Override public boolean m_5829_() { return true; }
    @Override public boolean m_6094_() { return true; }

    /**
     * Checks run in a fixed order: remote first, so non-owners can pair when sharing is on; then a
     * server-side owner gate; then turbine, mini TNT, the refused item, and finally packing up
     * with an empty hand while sneaking.
     */
    @Override public InteractionResult m_6096_(Player p, InteractionHand hand) {
        ItemStack stack = p.m_21120_(hand);
        // On the client the ownership test is skipped, because the owner field is not synced, and
        // the server decides.
        if (stack.m_150930_(ZalraVia.REMOTE.get()) && (m_9236_().f_46443_ || ownedBy(p) || shared())) {
            if (!m_9236_().f_46443_) {
                // Sharing can be toggled only by a sneaking owner and only while nobody is
                // piloting; otherwise the remote records this entity's UUID and dimension.
                if (ownedBy(p) && p.m_6144_()) { if (piloting()) { p.m_5661_(Component.m_237113_("Stop piloting before changing sharing."), true); return InteractionResult.FAIL; } f_19804_.m_135381_(SHARED, !shared()); p.m_5661_(Component.m_237113_(shared() ? "Friends can now pair remotes and pilot this vehicle!" : "Vehicle is now owner-only."), true); }
                else { stack.m_41784_().m_128362_("Vehicle", m_20148_()); stack.m_41784_().m_128359_("Dimension", m_9236_().m_46472_().m_135782_().toString()); sound(ZalraVia.PAIR.get(), 0.8f, 1f); p.m_5661_(Component.m_237113_("Paired! Use the remote to start piloting."), true); }
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        if (!m_9236_().f_46443_ && !ownedBy(p)) { p.m_5661_(Component.m_237113_("Owner-only. Ask the owner to enable friend sharing."), true); return InteractionResult.m_19078_(m_9236_().f_46443_); }
        if (stack.m_150930_(ZalraVia.TURBINE.get())) {
            // A sneaking player removes one turbine and gets it back, dropped if the inventory is
            // full, unless f_35937_ is set. Otherwise one is added up to 2, taking an item unless
            // f_35937_ is set. Both are refused while piloting or armed.
            if (!m_9236_().f_46443_) { if (piloting() || fuse() >= 0) { p.m_5661_(Component.m_237113_("Park and disarm before changing turbines."), true); return InteractionResult.FAIL; } if (p.m_6144_()) { if (turbines() > 0) { f_19804_.m_135381_(TURBINES, turbines() - 1); if (!p.m_150110_().f_35937_) { ItemStack returned = new ItemStack(ZalraVia.TURBINE.get()); if (!p.m_150109_().m_36054_(returned)) p.m_36176_(returned, false); } sound(ZalraVia.ATTACH.get(), 0.7f, 0.8f); } } else if (turbines() < 2) { f_19804_.m_135381_(TURBINES, turbines() + 1); if (!p.m_150110_().f_35937_) stack.m_41774_(1); sound(ZalraVia.ATTACH.get(), 0.7f, 1.2f); } else { p.m_5661_(Component.m_237113_("Maximum 2 turbines per vehicle."), true); } }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        if (stack.m_150930_(ZalraVia.MINI_TNT.get())) {
            // Adds one charge while below capacity and unarmed.
            if (!m_9236_().f_46443_) { if (load() < capacity() && fuse() < 0) { f_19804_.m_135381_(LOAD, load() + 1); if (!p.m_150110_().f_35937_) stack.m_41774_(1); sound(ZalraVia.ATTACH.get(), 0.7f, 1f); } else p.m_5661_(Component.m_237113_("Payload full or fuse already armed."), true); }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        if (stack.m_150930_(Items.f_41996_)) {
            if (!m_9236_().f_46443_) p.m_5661_(Component.m_237113_("Too big! Pocket Pilots accepts MINI TNT only."), true);
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        if (p.m_6144_() && stack.m_41619_()) {
            // Each loaded charge is dropped as an item, then the vehicle item with its turbine
            // count, before the entity is removed.
            if (!m_9236_().f_46443_) { if (piloting() || fuse() >= 0) { p.m_5661_(Component.m_237113_("Cannot pack up while piloting or the fuse is lit."), true); return InteractionResult.FAIL; } for (int i = 0; i < load(); i++) m_19998_(ZalraVia.MINI_TNT.get()); m_19983_(packedItem()); m_146870_(); }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        return InteractionResult.PASS;
    }

    /**
     * One use per 10 ticks, only with load and an unlit fuse. A flying kind drops one charge and
     * spends one load. A ground kind sets the fuse to 30; the server update counts it down and
     * explodes on the 31st update, keeping the load.
     */
    public void action() {
        if (actionCooldown > 0 || load() == 0 || fuse() >= 0) return;
        actionCooldown = 10;
        if (helicopter()) {
            f_19804_.m_135381_(LOAD, load() - 1);
            MiniCharge charge = ZalraVia.CHARGE.get().m_20615_(m_9236_());
            // The charge starts 0.24 below the vehicle with 0.7 of its velocity plus 0.05
            // downward.
            if (charge != null) { charge.m_6027_(m_20185_(), m_20186_() - 0.24, m_20189_()); charge.m_20256_(m_20184_().m_82490_(0.7).m_82520_(0, -0.05, 0)); m_9236_().m_7967_(charge); }
            sound(ZalraVia.DROP.get(), 0.8f, 1f);
        } else { f_19804_.m_135381_(FUSE, 30); sound(ZalraVia.ARM.get(), 0.9f, 1f); }
    }

    private void sound(SoundEvent event, float volume, float pitch) { m_9236_().m_5594_(null, m_20183_(), event, SoundSource.PLAYERS, volume, pitch); }

    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || m_213877_()) return false;
        // Sources with the DamageTypeTags.f_268415_ tag remove the vehicle outright, with no
        // drops.
        if (source.m_269533_(DamageTypeTags.f_268415_)) { m_146870_(); return true; }
        Entity entity = source.m_7639_();
        // Only the owner can break it, and only when parked and unarmed. Drops, including loaded
        // charges, are skipped when f_35937_ is set. Every other hit returns false.
        if (entity instanceof Player p && ownedBy(p) && !piloting() && fuse() < 0) {
            if (!p.m_150110_().f_35937_) { m_19983_(packedItem()); for (int i = 0; i < load(); i++) m_19998_(ZalraVia.MINI_TNT.get()); }
            m_146870_(); return true;
        }
        return false;
    }

    @Override public void m_6453_(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        // At least 1 step, so the client division by lerpTicks never divides by zero.
        lx = x; ly = y; lz = z; lyaw = yaw; lpitch = pitch; lerpTicks = Math.max(1, steps);
    }

    @Override public void m_8119_() {
        FlightSmoothing.start(this);
        Expansion.client(this);
        super.m_8119_();
        if (m_9236_().f_46443_) {
            if (lerpTicks > 0) {
                // Closes 1/lerpTicks of the gap per update: from x=0 toward lx=3 with 3 steps it
                // goes to 1, then 2, then 3.
                m_6034_(m_20185_() + (lx - m_20185_()) / lerpTicks, m_20186_() + (ly - m_20186_()) / lerpTicks, m_20189_() + (lz - m_20189_()) / lerpTicks);
                m_146922_(m_146908_() + Mth.m_14177_(lyaw - m_146908_()) / lerpTicks); m_146926_(lpitch); lerpTicks--;
            }
            // Every third tick, one puff per turbine at sideways offsets -0.25 and 0.25. At yaw 0
            // they appear at z-0.38 and move at -0.03 along z.
            if (piloting() && turbines() > 0 && f_19797_ % 3 == 0) {
                double yaw = Math.toRadians(m_146908_());
                for (int i = 0; i < turbines(); i++) { double side = i == 0 ? -0.25 : 0.25; m_9236_().m_7106_(ParticleTypes.f_123744_, m_20185_() + Math.sin(yaw) * 0.38 + Math.cos(yaw) * side, m_20186_() + 0.22, m_20189_() - Math.cos(yaw) * 0.38 + Math.sin(yaw) * side, Math.sin(yaw) * 0.03, 0, -Math.cos(yaw) * 0.03); }
            }
            if (drifting() && f_19797_ % 2 == 0) m_9236_().m_7106_(ParticleTypes.f_123762_, m_20185_(), m_20186_() + 0.06, m_20189_(), 0, 0.025, 0);
            FlightSmoothing.finish(this);
            return;
        }
        Expansion.tick(this);
        if (hornCooldown > 0) hornCooldown--; if (actionCooldown > 0) actionCooldown--;
        // Stale inputs are dropped after 10 updates without input(), so a lost remote cannot leave
        // the vehicle driving.
        if (++inputAge > 10) { handbrake = false; input(0, 0, 0); }
        // The explosion happens on the update where the fuse passes from 0 to -1. The vehicle is
        // removed and the update ends early, still calling FlightSmoothing.finish.
        if (fuse() >= 0) { f_19804_.m_135381_(FUSE, fuse() - 1); if (fuse() < 0) { m_9236_().m_254849_(this, m_20185_(), m_20186_() + 0.2, m_20189_(), 2f, Level.ExplosionInteraction.TNT); m_146870_(); FlightSmoothing.finish(this); return; } }
        Vec3 velocity = m_20184_();
        // Drifting needs the handbrake, a pilot, ground contact and m_165924_ of the velocity
        // above 0.08.
        f_19804_.m_135381_(DRIFTING, handbrake && piloting() && Expansion.grounded(m_20096_(), this) && velocity.m_165924_() > 0.08);
        DriveMath.Motion motion = DriveMath.step(m_146908_(), velocity.f_82479_, velocity.f_82481_, forward, steer, cameraYaw, handbrake, helicopter(), Expansion.grounded(m_20096_(), this), kind() == VehicleKind.BUGGY, Expansion.speed(kind().maxSpeed,this),Expansion.acceleration(kind().acceleration,this), turbines());
        m_146922_(motion.yaw());
        double vx = motion.x(); double vz = motion.z();
        // A piloted flyer keeps 60% of its vertical speed plus lift*0.075 scaled by boost.
        // Anything else loses 0.045 per update.
        double vy = helicopter() && piloting() ? velocity.f_82480_ * 0.6 + lift * 0.075 * DriveMath.boost(turbines()) : velocity.f_82480_ - 0.045;
        // Downward speed is capped at 0.65. The upward cap starts at 0.22 scaled by boost and is
        // passed through Expansion.verticalCap.
        vy = Math.max(-0.65, Math.min(Expansion.verticalCap(0.22 * DriveMath.boost(turbines()),this), vy));
        m_20334_(vx, vy, vz);
        Expansion.water(this);
        m_6478_(MoverType.SELF, m_20184_());
        // Zeroing vertical speed on the ground stops gravity from building up while resting.
        if (Expansion.grounded(m_20096_(), this)) m_20334_(vx, 0, vz);
        // When f_19862_ is set, horizontal speed is dropped and vertical speed kept.
        if (f_19862_) m_20334_(0, m_20184_().f_82480_, 0);
        // Entities more than 32 blocks below m_141937_ are removed.
        if (m_20186_() < m_9236_().m_141937_() - 32) m_146870_();
        FlightSmoothing.finish(this);
    }
    private static final EntityDataAccessor<Integer> BOOST_TICKS = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> BOOST_COOLDOWN = SynchedEntityData.m_135353_(Vehicle.class, EntityDataSerializers.f_135028_);

    public int syncedBoostTicks() { return f_19804_.m_135370_(BOOST_TICKS); }
    public int syncedBoostCooldown() { return f_19804_.m_135370_(BOOST_COOLDOWN); }
    /**
     * The synced boost values change only here; boostTicks and boostCooldown below are plain
     * fields and are not synced by this class.
     */
    public void syncBoost(int ticks, int cooldown) { f_19804_.m_135381_(BOOST_TICKS, ticks); f_19804_.m_135381_(BOOST_COOLDOWN, cooldown); }
    public int lerpTicks() { return lerpTicks; }

    public int boostTicks;
    public int boostCooldown;
}
