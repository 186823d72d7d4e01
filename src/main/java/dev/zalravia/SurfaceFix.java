/*
 * Attaches extra cube parts to a PartDefinition, choosing the set by the string returned from a
 * VehicleKind's name(). apply matches that name against fixed literals, and each matching case
 * calls box several times with hard-coded coordinates and then returns. A name matching none of
 * the cases adds nothing. box is the only place that builds parts, so every part is made the same
 * way and only its name, origin, size and pivot differ.
 */
package dev.zalravia;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Adds the per-vehicle mounts, skids, struts and rotor parts to a model
 * definition. Kinds without an entry here get no extra parts.
 */
public final class SurfaceFix {
    // Adds a single textured cube: origin (x, y, z), size (dx, dy, dz), placed at the given pivot.
    private static void box(PartDefinition parent,
                            String part,
                            float x,
                            float y,
                            float z,
                            float dx,
                            float dy,
                            float dz,
                            float pivotX,
                            float pivotY,
                            float pivotZ) {
        // All eleven floats are passed through unchanged, and the (0, 0) pair is fixed for every
        // part. Callers here pass a zero pivot except the two CARGO rotors, so most cube origins
        // are in the parent's own frame.
        parent.m_171599_(part,
            CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(x, y, z, dx, dy, dz),
            PartPose.m_171419_(pivotX, pivotY, pivotZ));
    }

    /**
     * Holds no state; each call only adds parts under defs. A null kind throws
     * NullPointerException at kind.name(), and so does a null name, because a string switch
     * rejects null.
     */
    public static void apply(PartDefinition defs, VehicleKind kind) {
        // Matching is exact and case-sensitive with no default branch, so a kind whose name
        // differs from these literals silently gets no parts.
        switch (kind.name()) {
            case "CLASSIC": {
                // Worked span: origin x -6.5 plus width 2 covers -6.5 to -4.5, mirrored by p13 at
                // 4.5 to 6.5. Front blocks cover z -5.5 to -2.0, rear blocks z 4.5 to 8.06, and
                // all four cover y -4.06 to 0.
                box(defs, "p9", -6.5f, -4.06f, -5.5f, 2, 4.06f, 3.5f, 0, 0, 0);
                box(defs, "p13", 4.5f, -4.06f, -5.5f, 2, 4.06f, 3.5f, 0, 0, 0);
                box(defs, "p11", -6.5f, -4.06f, 4.5f, 2, 4.06f, 3.56f, 0, 0, 0);
                box(defs, "p15", 4.5f, -4.06f, 4.5f, 2, 4.06f, 3.56f, 0, 0, 0);
                // Width 11 from x -5.5 reaches 5.5, so the bar spans between the inner faces of
                // the side blocks at z -8.5 to -7.5.
                box(defs, "p6", -5.5f, -4.06f, -8.5f, 11, 1.56f, 1, 0, 0, 0);
                return;
            }
            case "BUGGY": {
                // Same side blocks as CLASSIC plus a spare-wheel block.
                box(defs, "p9", -6.5f, -4.06f, -5.5f, 2, 4.06f, 3.5f, 0, 0, 0);
                box(defs, "p13", 4.5f, -4.06f, -5.5f, 2, 4.06f, 3.5f, 0, 0, 0);
                box(defs, "p11", -6.5f, -4.06f, 4.5f, 2, 4.06f, 3.56f, 0, 0, 0);
                box(defs, "p15", 4.5f, -4.06f, 4.5f, 2, 4.06f, 3.56f, 0, 0, 0);
                box(defs, "p6", -5.5f, -4.06f, -8.5f, 11, 1.56f, 1, 0, 0, 0);
                // Spans x -2 to 2, y -6 to -1.94 and z -9 to -7, centred on x = 0 and reaching
                // past the front bar.
                box(defs, "spare", -2, -6, -9, 4, 4.06f, 2, 0, 0, 0);
                return;
            }
            case "RALLY": {
                box(defs, "p9", -6.5f, -4.06f, -5.5f, 2, 4.06f, 3.5f, 0, 0, 0);
                box(defs, "p13", 4.5f, -4.06f, -5.5f, 2, 4.06f, 3.5f, 0, 0, 0);
                box(defs, "p11", -6.5f, -4.06f, 4.5f, 2, 4.06f, 3.56f, 0, 0, 0);
                box(defs, "p15", 4.5f, -4.06f, 4.5f, 2, 4.06f, 3.56f, 0, 0, 0);
                box(defs, "p6", -5.5f, -4.06f, -8.5f, 11, 1.56f, 1, 0, 0, 0);
                // Left and right struts at the front.
                box(defs, "strutL", -4.06f, -9, -7.12f, 1.06f, 4, 1.12f, 0, 0, 0);
                // Mirrors strutL: x -4.06 to -3.0 against 3.0 to 4.06, both at y -9 to -5.
                box(defs, "strutR", 3, -9, -7.12f, 1.06f, 4, 1.12f, 0, 0, 0);
                return;
            }
            case "SCOUT": {
                box(defs, "p14", -4.25f, -3.8f, -5.0f, 1.5f, 0.86f, 10.06f, 0, 0, 0);
                box(defs, "p18", 2.75f, -3.8f, -5.0f, 1.5f, 0.86f, 10.06f, 0, 0, 0);
                box(defs, "p1", -3.5f, -8.0f, -4.12f, 7.0f, 3.0f, 9.12f, 0, 0, 0);
                // Length 26 from z -13 gives a blade centred on z = 0, and width 1.2 from x -0.6
                // centres it on x = 0.
                box(defs, "rotor9", -0.6f, -11.41f, -13.0f, 1.2f, 0.47f, 26.0f, 0, 0, 0);
                box(defs, "p4", -1.0f, -7, -13, 2, 2.06f, 9, 0, 0, 0);
                return;
            }
            case "CARGO": {
                box(defs, "p14", -4.25f, -3.8f, -5.0f, 1.5f, 0.92f, 10.12f, 0, 0, 0);
                box(defs, "p18", 2.75f, -3.8f, -5.0f, 1.5f, 0.92f, 10.12f, 0, 0, 0);
                box(defs, "p0", -3.0f, -5.0f, -4.0f, 6.0f, 2.06f, 9.06f, 0, 0, 0);
                box(defs, "p1", -3.5f, -8.06f, -4.0f, 7.0f, 3.06f, 9.06f, 0, 0, 0);
                box(defs, "p2", -3.06f, -8.0f, 5.0f, 6.12f, 3.06f, 3.0f, 0, 0, 0);
                // Two rotors, pivoted 6 units behind and ahead of the centre.
                box(defs, "rotor21", -0.56f, -12.41f, -11.0f, 1.12f, 0.52f, 22.0f, 0, 0, -6);
                // Each blade spans z -11 to 11 about its own pivot. This one is 1.24 wide and 0.64
                // tall against 1.12 and 0.52 for rotor21, and its origin sits 0.06 higher.
                box(defs, "rotor9", -0.62f, -12.47f, -11.0f, 1.24f, 0.64f, 22.0f, 0, 0, 6);
                return;
            }
            case "HELICOPTER": {
                box(defs, "p14", -4.25f, -3.8f, -5.0f, 1.5f, 0.86f, 10.06f, 0, 0, 0);
                box(defs, "p18", 2.75f, -3.8f, -5.0f, 1.5f, 0.86f, 10.06f, 0, 0, 0);
                // Uses the same skid and rotor numbers as SCOUT, without p1 and p4.
                box(defs, "rotor9", -0.6f, -11.41f, -13.0f, 1.2f, 0.47f, 26.0f, 0, 0, 0);
                return;
            }
            case "AMPHIBIOUS": {
                box(defs, "p9", -6.5f, -4.06f, -5.5f, 2, 4.06f, 3.5f, 0, 0, 0);
                box(defs, "p13", 4.5f, -4.06f, -5.5f, 2, 4.06f, 3.5f, 0, 0, 0);
                box(defs, "p11", -6.5f, -4.06f, 4.5f, 2, 4.06f, 3.56f, 0, 0, 0);
                box(defs, "p15", 4.5f, -4.06f, 4.5f, 2, 4.06f, 3.56f, 0, 0, 0);
                box(defs, "p17", -3, -5, -9.06f, 2, 2, 1.06f, 0, 0, 0);
                box(defs, "p18", 1, -5, -9.06f, 2, 2, 1.06f, 0, 0, 0);
                // Full-length side skids.
                box(defs, "p5", -7, -3.12f, -8, 2, 2.3f, 16.12f, 0, 0, 0);
                box(defs, "p10", -6.53f, -3, -4.7f, .55f, 2.06f, 2, 0, 0, 0);
                box(defs, "p6", 5, -3.12f, -8, 2, 2.3f, 16.12f, 0, 0, 0);
                box(defs, "p12", -6.53f, -3, 5.3f, .55f, 2.06f, 2, 0, 0, 0);
                return;
            }
            case "BOOST": {
                box(defs, "p9", -6.5f, -4.06f, -5.5f, 2, 4.06f, 3.5f, 0, 0, 0);
                box(defs, "p13", 4.5f, -4.06f, -5.5f, 2, 4.06f, 3.5f, 0, 0, 0);
                box(defs, "p11", -6.5f, -4.06f, 4.5f, 2, 4.06f, 3.56f, 0, 0, 0);
                box(defs, "p15", 4.5f, -4.06f, 4.5f, 2, 4.06f, 3.56f, 0, 0, 0);
                box(defs, "p18", 3, -7, -7.06f, 1, 3.06f, 1.06f, 0, 0, 0);
                box(defs, "p17", -4, -7, -7.06f, 1, 3.06f, 1.06f, 0, 0, 0);
                box(defs, "p6", -5.5f, -4.06f, -8.5f, 11, 1.56f, 1, 0, 0, 0);
                // Spans x -4.06 to 4.06 at y -6.5 to -6.0, just outside the uprights p17 (x -4 to
                // -3) and p18 (x 3 to 4).
                box(defs, "p8", -4.06f, -6.5f, -7.12f, 8.12f, 0.5f, 3.62f, 0, 0, 0);
                return;
            }
            case "MONSTER": {
                // Larger side blocks and wider front/rear bars than the other cars.
                box(defs, "p11", -7, -6.06f, 3, 3, 6.06f, 5.06f, 0, 0, 0);
                box(defs, "p13", 4, -6.06f, -6, 3, 6.06f, 5, 0, 0, 0);
                box(defs, "p15", 4, -6.06f, 3, 3, 6.06f, 5.06f, 0, 0, 0);
                box(defs, "p5", -6, -6.18f, 7.5f, 12, 2.24f, 1, 0, 0, 0);
                box(defs, "p6", -6, -6.06f, -8.5f, 12, 2.12f, 1, 0, 0, 0);
                box(defs, "p9", -7, -6.06f, -6, 3, 6.06f, 5, 0, 0, 0);
                // Centred on x = 0 (from -0.7 to 0.7), covering z 1.94 to 7.06 at y -9.03 to
                // -8.03.
                box(defs, "p7", -0.7f, -9.03f, 1.94f, 1.4f, 1, 5.12f, 0, 0, 0);
                return;
            }
        }
    }
}
