/*
 * Draws a mini charge as the default state of Blocks.f_50077_, scaled down to about 0.23 of a
 * block and centred on the entity. The model grows a little over the last ten fuse counts, and the
 * base renderer runs afterwards.
 */
package dev.zalravia;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public class MiniChargeRenderer extends EntityRenderer<MiniCharge>
{
    public MiniChargeRenderer(EntityRendererProvider.Context context)
    {
        super(context);
        f_114477_ = 0.15F;
    }

    @Override
    public ResourceLocation m_5478_(MiniCharge entity)
    {
        return TextureAtlas.f_118259_;
    }

    @Override
    public void m_7392_(MiniCharge entity, float yaw, float partial, PoseStack stack,
            MultiBufferSource source, int packedLight)
    {
        stack.m_85836_();
        // The shift is half the base size 0.23, so the scaled unit model is centred on x and z.
        stack.m_85837_(-0.115, 0.0, -0.115);
        // Below fuse 10 the model grows 0.006 per step. Fuse 4 gives (10 - 4) * 0.006 = 0.036, so
        // size 0.266, and fuse 0 gives 0.29.
        float pulse = entity.fuse() < 10 ? (10 - entity.fuse()) * 0.006F : 0.0F;
        float size = 0.23F + pulse;
        stack.m_85841_(size, size, size);
        Minecraft.m_91087_().m_91289_().m_110912_(Blocks.f_50077_.m_49966_(),
                stack, source, packedLight, OverlayTexture.f_118083_);
        // The pose is popped before the base call, so its drawing is not shifted or scaled.
        stack.m_85849_();
        super.m_7392_(entity, yaw, partial, stack, source, packedLight);
    }
}
