// Stand-in for Minecraft 1.20.1's ItemRenderer (not the game): records an item drawn at the current pose.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.joml.Matrix4f;

public class ItemRenderer {
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, @Nullable Level level, int seed) {
        if (!stack.m_41619_()) buffers.m_6299_(RenderType.solid()).draw(stack, new Matrix4f(pose.last()), light, overlay, 1, 1, 1, 1);
    }
}
