// Stand-in for Minecraft 1.20.1's RenderType (not the game): how drawn things are drawn, and with which texture.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }
    public static RenderType solid() { return new RenderType("solid", TextureAtlas.f_118259_); }
}
