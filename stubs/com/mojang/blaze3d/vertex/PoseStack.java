// Stand-in for Minecraft 1.20.1's PoseStack (not the game): a stack of transform matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Matrix4f()); }

    public void m_85836_() { poses.push(new Matrix4f(poses.peek())); }
    public void m_85849_() { poses.pop(); }
    public void m_85841_(float x, float y, float z) { poses.peek().scale(x, y, z); }
    public void m_85837_(double x, double y, double z) { poses.peek().translate((float) x, (float) y, (float) z); }
    public void m_252781_(Quaternionf rotation) { poses.peek().rotate(rotation); }
    /**
     * Gives the bare matrix; Minecraft's last() gives a Pose holding pose and normal matrices.
     */
    public Matrix4f last() { return poses.peek(); }
}
