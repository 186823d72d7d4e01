/*
 * Builds cube geometry for three vehicle kinds onto a part tree the caller passes in. decorate
 * picks the kind's list of named parts and sends each one through box, which wraps one cube in a
 * part with texture offset 0,0 and a fixed pose. Kinds other than PRANK, HOPPER and DIZZY leave
 * the tree untouched, and nothing is returned or kept.
 */
package dev.zalravia;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;

public final class ExtraModels {
    /**
     * Each call adds one part holding a single cube. The six floats go to the cube call unchanged,
     * and every part shares the same pose constant, so a part's placement comes only from those
     * floats.
     */
    private static void box(PartDefinition root, String name,
                            float x, float y, float z, float sx, float sy, float sz) {
        root.m_171599_(name,
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(x, y, z, sx, sy, sz),
                PartPose.f_171404_);
    }

    /**
     * All three kinds use the same p-number names but not the same sets: PRANK and DIZZY have p0
     * to p8 plus p17 and p18, while HOPPER also adds p9 to p16.
     */
    public static void decorate(PartDefinition root, VehicleKind kind) {
        switch (kind) {
            case PRANK -> {
                // Parts centred on x use an offset of minus half the first size, as in -5.5 with
                // 11, so the body is symmetric about x zero.
                box(root, "p0", -5.5f, -4.0f, -8.5f, 11.0f, 2.0f, 17.0f);
                box(root, "p1", -5.5f, -9.0f, -8.0f, 11.0f, 5.0f, 16.0f);
                box(root, "p2", -5.0f, -10.0f, 2.0f, 10.0f, 1.0f, 6.0f);
                box(root, "p3", -4.5f, -12.0f, -6.0f, 9.0f, 3.0f, 10.0f);
                box(root, "p4", -5.0f, -13.0f, -6.5f, 10.0f, 1.0f, 11.0f);
                box(root, "p5", -6.0f, -4.5f, 8.0f, 12.0f, 1.5f, 1.0f);
                box(root, "p6", -6.0f, -4.5f, -9.0f, 12.0f, 1.5f, 1.0f);
                box(root, "p7", -0.8f, -14.0f, -1.0f, 1.6f, 1.0f, 2.0f);
                box(root, "p8", -2.0f, -15.0f, -0.6f, 4.0f, 1.0f, 1.2f);
                // p17 and p18 mirror each other: offsets -4 and 2 with size 2 cover -4 to -2 and 2
                // to 4.
                box(root, "p17", -4.0f, -6.0f, 8.05f, 2.0f, 1.5f, 0.3f);
                box(root, "p18", 2.0f, -6.0f, 8.05f, 2.0f, 1.5f, 0.3f);
            }
            case HOPPER -> {
                box(root, "p0", -4.5f, -5.0f, -7.0f, 9.0f, 2.0f, 14.0f);
                box(root, "p1", -4.5f, -7.0f, -6.0f, 9.0f, 2.0f, 12.0f);
                box(root, "p2", -4.0f, -8.0f, 2.0f, 8.0f, 1.0f, 4.0f);
                box(root, "p3", -3.0f, -10.0f, -2.0f, 6.0f, 3.0f, 4.0f);
                box(root, "p4", -3.5f, -11.0f, -2.5f, 7.0f, 1.0f, 5.0f);
                box(root, "p5", -5.0f, -5.0f, 6.0f, 10.0f, 1.5f, 1.0f);
                box(root, "p6", -5.0f, -5.0f, -7.0f, 10.0f, 1.5f, 1.0f);
                box(root, "p7", -0.6f, -8.06f, 2.05f, 1.2f, 0.4f, 3.9f);
                box(root, "p8", -3.5f, -7.5f, -6.0f, 7.0f, 0.5f, 3.0f);
                // The p9, p11, p13 and p15 blocks sit at x -6.5 and 4.5 with size 2, so they end
                // at -4.5 and 6.5, a mirrored pair on each side.
                box(root, "p9", -6.5f, -4.0f, -5.5f, 2.0f, 4.0f, 3.5f);
                box(root, "p11", -6.5f, -4.0f, 4.0f, 2.0f, 4.0f, 3.5f);
                box(root, "p13", 4.5f, -4.0f, -5.5f, 2.0f, 4.0f, 3.5f);
                box(root, "p15", 4.5f, -4.0f, 4.0f, 2.0f, 4.0f, 3.5f);
                box(root, "p10", -4.3f, -5.0f, -5.0f, 1.0f, 3.0f, 1.0f);
                box(root, "p12", -4.3f, -5.0f, 4.5f, 1.0f, 3.0f, 1.0f);
                box(root, "p14", 3.3f, -5.0f, -5.0f, 1.0f, 3.0f, 1.0f);
                box(root, "p16", 3.3f, -5.0f, 4.5f, 1.0f, 3.0f, 1.0f);
                box(root, "p17", -4.0f, -6.0f, 6.05f, 2.0f, 1.5f, 0.3f);
                box(root, "p18", 2.0f, -6.0f, 6.05f, 2.0f, 1.5f, 0.3f);
            }
            case DIZZY -> {
                box(root, "p0", -5.0f, -3.5f, -7.0f, 10.0f, 1.5f, 14.0f);
                box(root, "p1", -5.0f, -5.0f, -6.0f, 10.0f, 1.5f, 12.0f);
                box(root, "p2", -4.0f, -6.0f, 2.0f, 8.0f, 1.0f, 4.0f);
                box(root, "p3", -3.0f, -7.0f, -2.0f, 6.0f, 2.0f, 4.0f);
                box(root, "p4", -3.5f, -8.0f, -2.5f, 7.0f, 1.0f, 5.0f);
                box(root, "p5", -6.0f, -4.0f, 6.0f, 12.0f, 1.0f, 1.0f);
                box(root, "p6", -6.0f, -4.0f, -7.0f, 12.0f, 1.0f, 1.0f);
                box(root, "p7", -1.0f, -9.5f, -0.7f, 2.0f, 1.5f, 1.4f);
                box(root, "p8", -3.0f, -10.0f, -0.5f, 6.0f, 0.5f, 1.0f);
                box(root, "p17", -4.0f, -5.5f, 6.1f, 2.0f, 1.5f, 0.25f);
                box(root, "p18", 2.0f, -5.5f, 6.1f, 2.0f, 1.5f, 0.25f);
            }
            default -> {}
        }
    }
}
