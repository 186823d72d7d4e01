// Stand-in for Minecraft 1.20.1's PartPose (not the game): where a model part sits.
package net.minecraft.client.model.geom;

public class PartPose {
    public static final PartPose f_171404_ = new PartPose(0, 0, 0);
    /**
     * Unlike the game, no rotation.
     */
    public final float x, y, z;

    private PartPose(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

    public static PartPose m_171419_(float x, float y, float z) { return new PartPose(x, y, z); }
}
