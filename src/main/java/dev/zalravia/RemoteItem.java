/*
 * Defines the remote item, built with m_41487_(1) on its properties. Its handler that takes level,
 * player and hand passes the held stack to PilotNetwork.toggle, but only on the ServerPlayer
 * branch. Its tooltip override writes four fixed help lines, plus a "Paired" line when the stack's
 * tag holds a "Vehicle" key.
 */
package dev.zalravia;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class RemoteItem extends Item {
    public RemoteItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Toggling runs only when level.f_46443_ is false and the player is a ServerPlayer; in
        // every other case the stack goes back untouched.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            // The stack comes from the same hand that is read again below, so toggle sees the
            // exact stack that is returned.
            ItemStack stack = player.m_21120_(hand);
            PilotNetwork.toggle(sp, stack);
        }
        // The held stack is read again after toggle, and the same f_46443_ flag is passed as the
        // holder's second argument.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Right-click a vehicle to pair. Use to pilot.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Mouse + WASD | Space drift/ascend | Shift descend | R payload | C exit").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Range: 96 blocks. Keep remote in hand.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Owner: sneak-right-click vehicle to toggle friend sharing.").m_130940_(ChatFormatting.AQUA));
        // The && keeps m_41783_ from being called when m_41782_ is false, so a stack without that
        // state shows no "Paired" line.
        if (stack.m_41782_() && stack.m_41783_().m_128403_("Vehicle")) {
            tooltip.add(Component.m_237113_("Paired").m_130940_(ChatFormatting.GREEN));
        }
    }
}
