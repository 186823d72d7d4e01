/*
 * Gives second definitions for parts that MarineModels.decorate also names, for the same four
 * kinds, each padded by about 0.06 on the affected faces. Other kinds are skipped.
 */
package dev.zalravia;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Replaces selected parts of some vehicle kinds with slightly enlarged cubes.
 */
public final class FleetSurfaceFix {
    /**
     * Unlike the other box helpers, this one takes three pose floats. Every call here passes
     * zeros, except the two SKYCRANE rotors, which pass 7 and -7 as MarineModels.rotor does.
     */
    private static void box(PartDefinition s, String n, float x, float y, float z,
            float sx, float sy, float sz, float rx, float ry, float rz) {
        s.m_171599_(n, CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(x, y, z, sx, sy, sz), PartPose.m_171419_(rx, ry, rz));
    }

    public static void apply(PartDefinition s, VehicleKind k) {
        switch (k) {
            case HOVERCRAFT -> {
                box(s, "p11", 6.5f, -2.5f, -8.0f, 1.0f, 2.06f, 16.0f, 0f, 0f, 0f);
                box(s, "p13", -6.0f, -2.5f, -9.5f, 12.0f, 2.06f, 1.0f, 0f, 0f, 0f);
                box(s, "p15", -6.0f, -2.5f, 8.5f, 12.0f, 2.06f, 1.0f, 0f, 0f, 0f);
                // Compared with MarineModels' p5 at -6.0 with size 12, offset -6.06 with size
                // 12.12 pushes each side out by 0.06.
                box(s, "p5", -6.06f, -8.0f, -8.06f, 12.12f, 4.0f, 2.06f, 0f, 0f, 0f);
                box(s, "p8", -2.0f, -6.5f, -8.66f, 4.0f, 1.0f, 0.52f, 0f, 0f, 0f);
                box(s, "p9", -7.5f, -2.5f, -8.0f, 1.0f, 2.06f, 16.0f, 0f, 0f, 0f);
            }
            case WASP -> {
                // WASP's rotor9 moves from -11.5 with 0.3 to -11.56 with 0.42, so it grows by 0.06
                // above and below.
                box(s, "rotor9", -0.5f, -11.56f, -12.0f, 1.0f, 0.42f, 24.0f, 0f, 0f, 0f);
            }
            case SKYCRANE -> {
                box(s, "p0", -3.5f, -7.0f, -8.0f, 7.0f, 2.06f, 15.0f, 0f, 0f, 0f);
                box(s, "p14", -5.06f, -6.06f, -7.0f, 1.56f, 1.12f, 14.0f, 0f, 0f, 0f);
                box(s, "p18", 3.5f, -6.06f, -7.0f, 1.56f, 1.12f, 14.0f, 0f, 0f, 0f);
                box(s, "p7", -0.56f, -13.06f, 6.44f, 1.12f, 2.12f, 1.12f, 0f, 0f, 0f);
                box(s, "rotor9", -0.62f, -13.46f, -11.0f, 1.24f, 0.52f, 22.0f, 0f, 0f, 7f);
                box(s, "rotorLiftB", -0.68f, -13.66f, -11.0f, 1.36f, 0.52f, 22.0f, 0f, 0f, -7f);
            }
            case SPEEDBOAT -> {
                box(s, "p11", 4.5f, -5.06f, -8.06f, 1.0f, 2.06f, 13.12f, 0f, 0f, 0f);
                box(s, "p6", -0.5f, -1.06f, -11.5f, 1.0f, 1.12f, 1.0f, 0f, 0f, 0f);
                box(s, "p9", -5.5f, -5.06f, -8.06f, 1.0f, 2.06f, 13.12f, 0f, 0f, 0f);
            }
            default -> {}
        }
    }
}
