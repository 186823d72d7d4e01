/*
 * A small explosive entity that falls, bounces and counts down a fuse. The fuse lives in synced
 * entity data, starts at 40 and is saved and loaded under the "Fuse" key. Each update applies the
 * motion steps. When the level's f_46443_ flag is set, it only spawns a particle. Otherwise it
 * decrements the fuse and, at zero, explodes with strength 2 using TNT block interaction and
 * removes itself. It also removes itself once its height drops below m_141937_() minus 32.
 */
package dev.zalravia;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class MiniCharge extends Entity
{
    /**
     * The count is synced entity data, so the renderer's calls to fuse() see a fuse that only the
     * countdown branch changes.
     */
    private static final EntityDataAccessor<Integer> FUSE =
            SynchedEntityData.m_135353_(MiniCharge.class, EntityDataSerializers.f_135028_);

    public MiniCharge(EntityType<? extends MiniCharge> type, Level level) { super(type, level); }

    public int fuse() { return f_19804_.m_135370_(FUSE); }

    /**
     * With one decrement per update, a fresh charge explodes on its 40th countdown update.
     */
    protected void m_8097_() { f_19804_.m_135372_(FUSE, 40); }

    /**
     * The fuse is decremented before it is checked, so a saved value of 0 or less detonates on the
     * next countdown update.
     */
    protected void m_7378_(CompoundTag tag) { f_19804_.m_135381_(FUSE, tag.m_128451_("Fuse")); }

    protected void m_7380_(CompoundTag tag) { tag.m_128405_("Fuse", fuse()); }

    public Packet<ClientGamePacketListener> m_5654_()
    {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        // Subtracts 0.04 from vertical speed, moves, then scales all speed by 0.98. From rest, one
        // update leaves vertical speed at -0.0392.
        m_20256_(m_20184_().m_82520_(0.0, -0.04, 0.0));
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(m_20184_().m_82490_(0.98));
        // When m_20096_() holds, horizontal speed keeps 70% and vertical speed flips sign at 45%,
        // so -0.2 becomes 0.09, a small bounce.
        if (m_20096_()) m_20256_(m_20184_().m_82542_(0.7, -0.45, 0.7));
        if (m_9236_().f_46443_)
        {
            m_9236_().m_7106_(ParticleTypes.f_123762_, m_20185_(), m_20186_() + 0.2, m_20189_(), 0.0, 0.015, 0.0);
            return;
        }
        f_19804_.m_135381_(FUSE, fuse() - 1);
        if (fuse() <= 0)
        {
            m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), 2.0F, Level.ExplosionInteraction.TNT);
            m_146870_();
        }
        else if (m_20186_() < m_9236_().m_141937_() - 32) m_146870_();
    }
}
