/*
 * An item that places a Vehicle of its kind where the player clicks, owned by that player, with
 * turbines restored from the stack tag. The tooltip shows payload, turbine count and the controls
 * for ground or flying kinds.
 */
package dev.zalravia;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class VehicleItem extends Item {
    private final Supplier<EntityType<Vehicle>> type;
    private final VehicleKind kind;
    /**
     * Stacks hold a single vehicle.
     */
    public VehicleItem(Supplier<EntityType<Vehicle>> type, VehicleKind kind) { super(new Properties().m_41487_(1)); this.type = type; this.kind = kind; }

    @Override public InteractionResult m_6225_(UseOnContext context) {
        if (context.m_43723_() == null) return InteractionResult.PASS;
        Level level = context.m_43725_();
        // The spawn point is pushed 0.48 out from the clicked face along its normal, then raised
        // 0.03, so the vehicle starts clear of the block.
        Vec3 pos = context.m_43720_().m_82549_(Vec3.m_82528_(context.m_43719_().m_122436_()).m_82490_(0.48));
        Vehicle car = type.get().m_20615_(level);
        if (car == null) return InteractionResult.FAIL;
        car.m_7678_(pos.f_82479_, pos.f_82480_ + 0.03, pos.f_82481_, context.m_43723_().m_146908_(), 0f);
        car.setOwner(context.m_43723_().m_20148_());
        // Restores a stored turbine count, clamped to 0..2.
        if (context.m_43722_().m_41782_()) car.restoreUpgrades(context.m_43722_().m_41783_());
        // Placement fails when the new vehicle's space is not free by m_45786_.
        if (!level.m_45786_(car)) return InteractionResult.FAIL;
        // Only the server adds the entity; the item is consumed unless f_35937_ is set.
        if (!level.f_46443_) { level.m_7967_(car); if (!context.m_43723_().m_150110_().f_35937_) context.m_43722_().m_41774_(1); }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        Expansion.tooltip(tooltip, kind);
        tooltip.add(Component.m_237113_("Place, then right-click with a remote to pair.").m_130940_(ChatFormatting.GRAY));
        // Stacks without a tag show 0/2 turbines.
        tooltip.add(Component.m_237113_("Payload: " + kind.payload + " mini TNT | Turbines: " + (stack.m_41782_() ? stack.m_41783_().m_128451_("Turbines") : 0) + "/2").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237113_(kind.flying ? "Mouse look + WASD | Space/Shift altitude" : "Mouse look + WASD | Hold Space to drift").m_130940_(ChatFormatting.GRAY));
    }
}
