// Stand-in for Minecraft 1.20.1's UseOnContext (not the game): a held item used on a block face.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class UseOnContext {
    private final Level level;
    @Nullable private final Player player;
    private final ItemStack stack;
    private final Vec3 clickLocation;
    private final Direction face;

    /**
     * Takes level, stack, click point and face directly, unlike the game, which reads them from a
     * player, hand and block hit result.
     */
    public UseOnContext(Level level, @Nullable Player player, ItemStack stack, Vec3 clickLocation, Direction face) {
        this.level = level; this.player = player; this.stack = stack; this.clickLocation = clickLocation; this.face = face;
    }

    @Nullable public Player m_43723_() { return player; }
    public Level m_43725_() { return level; }
    public Vec3 m_43720_() { return clickLocation; }
    public Direction m_43719_() { return face; }
    public ItemStack m_43722_() { return stack; }
}
