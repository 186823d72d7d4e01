// Stand-in for Minecraft 1.20.1's LivingEntity (not the game): hands and sleep.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private boolean sleeping;

    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    public abstract ItemStack m_21120_(InteractionHand hand);
    public abstract void m_21008_(InteractionHand hand, ItemStack stack);
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
    public boolean m_5803_() { return sleeping; }
    /**
     * Ignores the position and only sets a flag; the game also stores the bed position and changes
     * pose.
     */
    public void startSleeping(BlockPos pos) { sleeping = true; }
}
