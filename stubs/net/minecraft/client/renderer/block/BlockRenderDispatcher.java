// Stand-in for Minecraft 1.20.1's BlockRenderDispatcher (not the game): records a block drawn at the current pose.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix4f;

public class BlockRenderDispatcher {
    public void m_110912_(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        buffers.m_6299_(RenderType.solid()).draw(state, new Matrix4f(pose.last()), light, overlay, 1, 1, 1, 1);
    }
}
