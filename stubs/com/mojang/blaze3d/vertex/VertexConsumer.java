// Stand-in for Minecraft 1.20.1's VertexConsumer (not the game): takes what is drawn (a model part, block or item) as a plain record, not vertices.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    void draw(Object drawn, Matrix4f pose, int light, int overlay, float red, float green, float blue, float alpha);
}
