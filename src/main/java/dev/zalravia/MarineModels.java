/*
 * Defines cube geometry for four vehicle kinds onto a part tree, plus the list of extra part names
 * that two of those kinds carry. decorate writes each part through box (fixed pose), rotor (pose
 * with one set value) or hide (no cube). extras returns exactly the additional names that decorate
 * registers for SKYCRANE and WASP. Other kinds get no parts, and extras hands back the caller's
 * array.
 */
package dev.zalravia;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;

public final class MarineModels {
    /**
     * All cubes use texture offset 0,0 and the same pose constant, so every placement comes from
     * the six floats alone.
     */
    private static void box(PartDefinition root, String name, float x, float y, float z,
                            float sx, float sy, float sz) {
        root.m_171599_(name,
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(x, y, z, sx, sy, sz),
                PartPose.f_171404_);
    }

    /**
     * Same as box, except the pose is built from (0, 0, pz); SKYCRANE passes 7 and -7, WASP passes
     * 0.
     */
    private static void rotor(PartDefinition root, String name, float x, float y, float z,
                              float sx, float sy, float sz, float pz) {
        root.m_171599_(name,
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(x, y, z, sx, sy, sz),
                PartPose.m_171419_(0f, 0f, pz));
    }

    // Registers the part without any cubes.
    private static void hide(PartDefinition root, String name) {
        // Skipping the cube call leaves the builder empty, so the part has a name but no geometry.
        root.m_171599_(name, CubeListBuilder.m_171558_(), PartPose.f_171404_);
    }

    /**
     * Returns the extra part names for the given kind, or {@code current} if it has none.
     */
    public static String[] extras(String[] current, VehicleKind k) {
        // SKYCRANE and WASP get a new array on every call; for other kinds the caller's own array
        // reference comes back, whether or not it is null.
        return switch (k) {
            case SKYCRANE -> new String[]{"gantry", "mastRear", "mastFront",
                "rotorLiftA", "rotorLiftB"};
            case WASP -> new String[]{"finL", "finR"};
            default -> current;
        };
    }

    /**
     * Rotor blades come as crossed pairs: one long along x and one long along z, both at the same
     * height and pose.
     */
    public static void decorate(PartDefinition root, VehicleKind k) {
        switch (k) {
            case SKYCRANE -> {
                box(root, "p0", -3.5f, -7.0f, -8.0f, 7.0f, 2.0f, 15.0f);
                box(root, "p1", -3.0f, -10.0f, -6.0f, 6.0f, 3.0f, 12.0f);
                box(root, "p2", -3.0f, -10.0f, 6.0f, 6.0f, 3.0f, 4.0f);
                box(root, "p3", -3.5f, -11.0f, -7.0f, 7.0f, 1.0f, 15.0f);
                box(root, "p4", -2.0f, -8.0f, -11.0f, 4.0f, 2.0f, 4.0f);
                box(root, "p5", -0.5f, -11.0f, -10.0f, 1.0f, 3.0f, 2.0f);
                box(root, "p6", -0.35f, -5.0f, -0.35f, 0.7f, 3.0f, 0.7f);
                box(root, "p7", -0.5f, -13.0f, 6.5f, 1.0f, 2.0f, 1.0f);
                // SKYCRANE keeps p10 with no cube, while WASP draws it as a 2 by 1 by 2 block.
                hide(root, "p10");
                // rotor8's offset of -11 with size 22 centres it on x zero; rotor9 does the same
                // along z, so the pair forms a cross 22 across.
                rotor(root, "rotor8", -11.0f, -13.4f, -0.5f, 22.0f, 0.4f, 1.0f, 7f);
                rotor(root, "rotor9", -0.5f, -13.4f, -11.0f, 1.0f, 0.4f, 22.0f, 7f);
                box(root, "p11", -5.0f, -1.0f, -8.0f, 1.0f, 1.0f, 17.0f);
                box(root, "p15", 4.0f, -1.0f, -8.0f, 1.0f, 1.0f, 17.0f);
                box(root, "p12", -5.0f, -5.0f, -5.0f, 0.8f, 4.0f, 0.8f);
                box(root, "p13", -5.0f, -5.0f, 5.0f, 0.8f, 4.0f, 0.8f);
                box(root, "p16", 4.0f, -5.0f, -5.0f, 0.8f, 4.0f, 0.8f);
                box(root, "p17", 4.0f, -5.0f, 5.0f, 0.8f, 4.0f, 0.8f);
                box(root, "p14", -5.0f, -6.0f, -7.0f, 1.5f, 1.0f, 14.0f);
                box(root, "p18", 3.5f, -6.0f, -7.0f, 1.5f, 1.0f, 14.0f);
                box(root, "gantry", -5.0f, -6.0f, -1.0f, 10.0f, 1.0f, 2.0f);
                box(root, "mastRear", -0.5f, -13.0f, -7.5f, 1.0f, 2.0f, 1.0f);
                box(root, "mastFront", -0.5f, -13.0f, 6.5f, 1.0f, 2.0f, 1.0f);
                // The lift pair repeats the cross 0.2 higher (y -13.6 against -13.4), with the
                // pose value negated: -7 against 7.
                rotor(root, "rotorLiftA", -11.0f, -13.6f, -0.5f, 22.0f, 0.4f, 1.0f, -7f);
                rotor(root, "rotorLiftB", -0.5f, -13.6f, -11.0f, 1.0f, 0.4f, 22.0f, -7f);
            }
            case WASP -> {
                box(root, "p0", -2.5f, -5.0f, -3.0f, 5.0f, 2.0f, 7.0f);
                box(root, "p1", -3.0f, -8.0f, -3.0f, 6.0f, 3.0f, 7.0f);
                box(root, "p2", -2.5f, -8.0f, 4.0f, 5.0f, 3.0f, 3.0f);
                box(root, "p3", -2.5f, -9.0f, -2.0f, 5.0f, 1.0f, 6.0f);
                box(root, "p4", -0.8f, -7.0f, -12.0f, 1.6f, 1.6f, 9.0f);
                box(root, "p5", -0.4f, -11.0f, -12.5f, 0.8f, 4.0f, 2.5f);
                box(root, "p6", -0.48f, -9.3f, -12.3f, 0.96f, 1.0f, 1.8f);
                box(root, "p7", -0.5f, -11.0f, -0.5f, 1.0f, 2.0f, 1.0f);
                box(root, "p10", -1.0f, -11.8f, -1.0f, 2.0f, 1.0f, 2.0f);
                // WASP's rotors reach 24 across with a pose value of 0, unlike SKYCRANE's 22 with
                // plus or minus 7.
                rotor(root, "rotor8", -12.0f, -11.5f, -0.5f, 24.0f, 0.3f, 1.0f, 0f);
                rotor(root, "rotor9", -0.5f, -11.5f, -12.0f, 1.0f, 0.3f, 24.0f, 0f);
                box(root, "p11", -4.0f, -1.0f, -5.0f, 1.0f, 1.0f, 11.0f);
                box(root, "p15", 3.0f, -1.0f, -5.0f, 1.0f, 1.0f, 11.0f);
                box(root, "p12", -4.0f, -3.0f, -2.0f, 0.7f, 2.0f, 0.7f);
                box(root, "p13", -4.0f, -3.0f, 3.0f, 0.7f, 2.0f, 0.7f);
                box(root, "p16", 3.0f, -3.0f, -2.0f, 0.7f, 2.0f, 0.7f);
                box(root, "p17", 3.0f, -3.0f, 3.0f, 0.7f, 2.0f, 0.7f);
                box(root, "p14", -4.2f, -3.8f, -4.0f, 1.9f, 0.8f, 9.0f);
                box(root, "p18", 2.3f, -3.8f, -4.0f, 1.9f, 0.8f, 9.0f);
                // finL and finR mirror each other, at x -7 to -3 and 3 to 7; these are the names
                // extras returns for WASP.
                box(root, "finL", -7.0f, -6.0f, -3.0f, 4.0f, 0.6f, 3.0f);
                box(root, "finR", 3.0f, -6.0f, -3.0f, 4.0f, 0.6f, 3.0f);
            }
            case HOVERCRAFT -> {
                // HOVERCRAFT's outer rails, p9 and p11 at x -7.5 and 6.5 with width 1, reach 7.5
                // from centre, just beyond p0's 7.
                box(root, "p0", -7.0f, -3.0f, -9.0f, 14.0f, 2.5f, 18.0f);
                box(root, "p1", -6.0f, -5.0f, -8.0f, 12.0f, 2.0f, 16.0f);
                box(root, "p2", -5.0f, -6.0f, 3.0f, 10.0f, 1.0f, 5.0f);
                box(root, "p3", -4.0f, -8.0f, -2.0f, 8.0f, 3.0f, 5.0f);
                box(root, "p4", -4.5f, -9.0f, -2.5f, 9.0f, 1.0f, 6.0f);
                box(root, "p5", -6.0f, -8.0f, -8.0f, 12.0f, 4.0f, 2.0f);
                box(root, "p6", -5.0f, -7.5f, -8.2f, 10.0f, 3.0f, 0.5f);
                box(root, "p7", -0.5f, -8.0f, -8.6f, 1.0f, 4.0f, 0.4f);
                box(root, "p8", -2.0f, -6.5f, -8.6f, 4.0f, 1.0f, 0.4f);
                box(root, "p9", -7.5f, -2.5f, -8.0f, 1.0f, 2.0f, 16.0f);
                box(root, "p11", 6.5f, -2.5f, -8.0f, 1.0f, 2.0f, 16.0f);
                box(root, "p13", -6.0f, -2.5f, -9.5f, 12.0f, 2.0f, 1.0f);
                box(root, "p15", -6.0f, -2.5f, 8.5f, 12.0f, 2.0f, 1.0f);
                // HOVERCRAFT keeps p10, p12, p14 and p16 as empty parts while giving the odd
                // numbers p9 to p15 cubes.
                hide(root, "p10");
                hide(root, "p12");
                hide(root, "p14");
                hide(root, "p16");
                box(root, "p17", -4.0f, -5.0f, 8.05f, 2.0f, 1.0f, 0.4f);
                box(root, "p18", 2.0f, -5.0f, 8.05f, 2.0f, 1.0f, 0.4f);
            }
            case SPEEDBOAT -> {
                box(root, "p0", -5.0f, -3.5f, -9.0f, 10.0f, 2.0f, 15.0f);
                box(root, "p1", -5.0f, -5.0f, -8.0f, 10.0f, 1.5f, 13.0f);
                box(root, "p2", -4.0f, -4.0f, 5.0f, 8.0f, 2.0f, 3.0f);
                box(root, "p3", -3.0f, -7.0f, -1.0f, 6.0f, 2.0f, 3.0f);
                box(root, "p4", -2.0f, -4.0f, 8.0f, 4.0f, 1.5f, 2.0f);
                box(root, "p5", -1.5f, -4.0f, -11.0f, 3.0f, 4.0f, 2.0f);
                // FleetSurfaceFix redefines p6, p9 and p11 for SPEEDBOAT with slightly larger
                // sizes; for example, p6's height of 1.0 becomes 1.12.
                box(root, "p6", -0.5f, -1.0f, -11.5f, 1.0f, 1.0f, 1.0f);
                box(root, "p7", -0.6f, -4.1f, 5.1f, 1.2f, 0.3f, 4.5f);
                box(root, "p8", -3.0f, -5.5f, -3.0f, 6.0f, 0.5f, 2.0f);
                box(root, "p9", -5.5f, -5.0f, -8.0f, 1.0f, 2.0f, 13.0f);
                box(root, "p11", 4.5f, -5.0f, -8.0f, 1.0f, 2.0f, 13.0f);
                box(root, "p13", -3.0f, -4.5f, -7.0f, 2.0f, 0.6f, 3.0f);
                box(root, "p15", 1.0f, -4.5f, -7.0f, 2.0f, 0.6f, 3.0f);
                // Unlike HOVERCRAFT, SPEEDBOAT draws p10, leaving only p12, p14 and p16 empty.
                box(root, "p10", -2.0f, -1.0f, -12.0f, 4.0f, 0.5f, 0.6f);
                hide(root, "p12");
                hide(root, "p14");
                hide(root, "p16");
                box(root, "p17", -3.0f, -4.5f, 7.5f, 1.5f, 0.5f, 0.3f);
                box(root, "p18", 1.5f, -4.5f, 7.5f, 1.5f, 0.5f, 0.3f);
            }
            default -> {}
        }
    }
}
