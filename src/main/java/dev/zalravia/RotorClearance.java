/*
 * Adds extra cube parts to a model PartDefinition for three vehicle kinds. apply switches on the
 * VehicleKind and calls box once per part, and box wraps each single cube in its own named child
 * with a pose offset. Kinds other than CARGO, WASP and SKYCRANE match no case and add nothing.
 */
package dev.zalravia;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;

public final class RotorClearance {
    /**
     * Every part uses texture offset 0,0 and one cube whose corner is x,y,z with the given sizes,
     * and the whole part is then translated by the three offset values.
     */
    private static void box(PartDefinition definition, String name, float x, float y, float z, float sizeX, float sizeY, float sizeZ, float offsetX, float offsetY, float offsetZ) {
        definition.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(x, y, z, sizeX, sizeY, sizeZ), PartPose.m_171419_(offsetX, offsetY, offsetZ));
    }

    public static void apply(PartDefinition definition, VehicleKind kind) {
        switch (kind) {
            case CARGO:
                box(definition, "mastFront", -0.4f, -12.0f, 5.1f, 0.8f, 3.0f, 0.8f, 0, 0, 0);
                // rotor20 runs 22 units along x (-11 to 11) and rotor21 runs 22 along z, both
                // moved -6 on z by the pose, so they cross. rotor21 spans y -13.06 to -12.54,
                // which is 0.06 beyond rotor20's -13.0 to -12.6 on each side.
                box(definition, "rotor20", -11.0f, -13.0f, -0.5f, 22.0f, 0.4f, 1.0f, 0, 0, -6.0f);
                box(definition, "rotor21", -0.56f, -13.06f, -11.0f, 1.12f, 0.52f, 22.0f, 0, 0, -6.0f);
                box(definition, "mastRear", -0.4f, -12.65f, -6.9f, 0.8f, 3.65f, 0.8f, 0, 0, 0);
                break;
            case WASP:
                box(definition, "p0", -2.1f, -6.0f, -6.0f, 4.2f, 2.8f, 8.4f, 0, 0, 0);
                // p1, p3 and p5 are 4.48, 4.5 and 4.52 wide, each slightly wider than p0's 4.2.
                // They sit at z -4.9, -2.1 and 0.7, inside p0's z range of -6 to 2.4.
                box(definition, "p1", -2.24f, -6.14f, -4.9f, 4.48f, 3.08f, 1.2f, 0, 0, 0);
                box(definition, "p3", -2.25f, -6.15f, -2.1f, 4.5f, 3.1f, 1.2f, 0, 0, 0);
                box(definition, "p5", -2.26f, -6.16f, 0.7f, 4.52f, 3.12f, 1.2f, 0, 0, 0);
                box(definition, "p2", -2.0f, -6.2f, 2.2f, 4.0f, 2.8f, 3.5f, 0, 0, 0);
                box(definition, "p4", -0.4f, -4.8f, -9.5f, 0.8f, 0.8f, 3.8f, 0, 0, 0);
                box(definition, "p6", -0.3f, -5.0f, 5.6f, 0.6f, 0.4f, 0.3f, 0, 0, 0);
                // p7 spans x -6.38 to -5.62 and is centred on -6, which matches rotor8's pose
                // offset. p10 spans 5.62 to 6.38 and is centred on +6 under rotor9.
                box(definition, "p7", -6.38f, -8.4f, -0.38f, 0.76f, 2.7f, 0.76f, 0, 0, 0);
                box(definition, "p10", 5.62f, -8.4f, -0.38f, 0.76f, 2.7f, 0.76f, 0, 0, 0);
                // rotor8 and rotor9 use the identical cube and differ only in their pose x offsets
                // of -6 and +6.
                box(definition, "rotor8", -5.0f, -8.6f, -0.45f, 10.0f, 0.32f, 0.9f, -6.0f, 0, 0);
                box(definition, "rotor9", -5.0f, -8.6f, -0.45f, 10.0f, 0.32f, 0.9f, 6.0f, 0, 0);
                box(definition, "p11", -3.8f, -0.8f, -2.0f, 1.0f, 0.8f, 4.5f, 0, 0, 0);
                box(definition, "p15", 2.8f, -0.8f, -2.0f, 1.0f, 0.8f, 4.5f, 0, 0, 0);
                box(definition, "p12", -3.5f, -3.6f, -1.4f, 0.6f, 2.9f, 0.6f, 0, 0, 0);
                box(definition, "p13", -3.5f, -3.6f, 1.2f, 0.6f, 2.9f, 0.6f, 0, 0, 0);
                box(definition, "p16", 2.9f, -3.6f, -1.4f, 0.6f, 2.9f, 0.6f, 0, 0, 0);
                box(definition, "p17", 2.9f, -3.6f, 1.2f, 0.6f, 2.9f, 0.6f, 0, 0, 0);
                box(definition, "p14", -7.0f, -6.0f, -1.5f, 2.0f, 2.4f, 3.0f, 0, 0, 0);
                box(definition, "p18", 5.0f, -6.0f, -1.5f, 2.0f, 2.4f, 3.0f, 0, 0, 0);
                box(definition, "finL", -6.0f, -4.1f, -1.1f, 4.2f, 0.65f, 2.2f, 0, 0, 0);
                box(definition, "finR", 1.8f, -4.1f, -1.1f, 4.2f, 0.65f, 2.2f, 0, 0, 0);
                break;
            case SKYCRANE:
                // This is the same crossed pair as in CARGO, with the z blade widened to 1.36 and
                // both blades moved -7 on z instead of -6.
                box(definition, "rotorLiftA", -11.0f, -14.05f, -0.5f, 22.0f, 0.4f, 1.0f, 0, 0, -7.0f);
                box(definition, "rotorLiftB", -0.68f, -14.11f, -11.0f, 1.36f, 0.52f, 22.0f, 0, 0, -7.0f);
                box(definition, "mastRear", -0.4f, -13.7f, -7.4f, 0.8f, 2.7f, 0.8f, 0, 0, 0);
                break;
        }
    }
}
