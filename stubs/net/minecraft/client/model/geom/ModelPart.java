// Stand-in for Minecraft 1.20.1's ModelPart (not the game): a baked part with its boxes and children; render records it at its pose.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class ModelPart {
    public final String name;
    public final List<float[]> cubes;
    private final Map<String, ModelPart> children;
    public float x, y, z;
    public float f_104204_;

    public ModelPart(String name, List<float[]> cubes, Map<String, ModelPart> children) { this.name = name; this.cubes = cubes; this.children = children; }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void m_104306_(PoseStack pose, VertexConsumer out, int light, int overlay, float red, float green, float blue, float alpha) {
        pose.m_85836_();
        pose.m_85837_(x / 16.0F, y / 16.0F, z / 16.0F);
        // Only the y rotation is applied in this stub; the game's part also turns by its x and z
        // rotations and skips drawing when it is not visible.
        if (f_104204_ != 0) pose.m_252781_(new Quaternionf().rotationY(f_104204_));
        out.draw(this, new Matrix4f(pose.last()), light, overlay, red, green, blue, alpha);
        for (ModelPart child : children.values()) child.m_104306_(pose, out, light, overlay, red, green, blue, alpha);
        pose.m_85849_();
    }
}
