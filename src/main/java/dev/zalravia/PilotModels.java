/*
 * Builds the cube model for each vehicle kind. create first picks one of two 19-part base layouts
 * using the kind's flying flag, then adds or overrides parts for four specific kinds, and then
 * hands the root to several decorator and fix classes in a fixed order before wrapping the mesh.
 * Parts are keyed by name, so registering a name that is already in use replaces the earlier part.
 * The name and colour arrays list the base parts of each layout. extras reports the kind-specific
 * parts that get new names and passes them through MarineModels.
 */
package dev.zalravia;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Holds only static members and keeps no state between calls, so each call to create starts from a
 * fresh mesh.
 */
public class PilotModels {

    /**
     * Lists the 19 ground-layout part names in the same order that create's else branch adds them;
     * CAR_COLORS below has one RGB value for each of these positions.
     */
    public static final String[] CAR_NAMES = {
            "p0", "p1", "p2", "p3", "p4",
            "p5", "p6", "p7", "p8", "p9",
            "p10", "p11", "p12", "p13", "p14",
            "p15", "p16", "p17", "p18"
    };
    /**
     * Holds packed 0xRRGGBB values, one for each CAR_NAMES entry by position, and several parts
     * share a value: p1, p2 and p4 all use 0xE88836. Adding or removing a base part means editing
     * both arrays at the same index.
     */
    public static final int[] CAR_COLORS = {
            0x24313C, 0xE88836, 0xE88836, 0x71CCD1, 0xE88836,
            0x9CACB2, 0x24313C, 0xE6EBE6, 0x24313C, 0x20272C,
            0x9CACB2, 0x20272C, 0x9CACB2, 0x20272C, 0x9CACB2,
            0x20272C, 0x9CACB2, 0xE6EBE6, 0xE6EBE6
    };
    /**
     * Matches CAR_NAMES but for the flying layout, where positions 8 and 9 are rotor8 and rotor9
     * instead of p8 and p9, as the flying branch of create registers them.
     */
    public static final String[] HELI_NAMES = {
            "p0", "p1", "p2", "p3", "p4",
            "p5", "p6", "p7", "rotor8", "rotor9",
            "p10", "p11", "p12", "p13", "p14",
            "p15", "p16", "p17", "p18"
    };
    /**
     * Holds one RGB value for each HELI_NAMES position; both rotor entries, at positions 8 and 9,
     * use 0x24313C.
     */
    public static final int[] HELI_COLORS = {
            0x24313C, 0x4EAF89, 0x71CCD1, 0x4EAF89, 0x24313C,
            0x4EAF89, 0xE6EBE6, 0x9CACB2, 0x24313C, 0x24313C,
            0x9CACB2, 0x9CACB2, 0x24313C, 0x24313C, 0x24313C,
            0x9CACB2, 0x24313C, 0x24313C, 0x24313C
    };

    /**
     * Returns a fresh layer on each call. The kind-specific blocks must run after the base layout
     * because several of them replace base parts by reusing their names.
     */
    public static LayerDefinition create(VehicleKind kind) {
        // Only this flag chooses between the two base layouts. The specific kinds further down are
        // tested separately, so their parts land on whichever base the flag selected.
        boolean flying = kind.flying;
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        if (flying) {
            // In the flying base, p0 spans x -3..3 and z -4..5 (origin -4 plus depth 9), and p1 is
            // stacked on it from y -8 to -5, one unit wider.
            root.m_171599_("p0", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-3.0F, -5.0F, -4.0F, 6.0F, 2.0F, 9.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p1", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-3.5F, -8.0F, -4.0F, 7.0F, 3.0F, 9.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p2", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-3.0F, -8.0F, 5.0F, 6.0F, 3.0F, 3.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p3", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-3.0F, -9.0F, -3.0F, 6.0F, 1.0F, 8.0F),
                    PartPose.f_171404_
            );
            // p4 runs along z from -13 to -4, reaching far past p0's front edge at z -4; p5 and p6
            // sit at its far end.
            root.m_171599_("p4", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-1.0F, -7.0F, -13.0F, 2.0F, 2.0F, 9.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p5", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-0.5F, -11.0F, -14.0F, 1.0F, 5.0F, 3.0F),
                    PartPose.f_171404_
            );
            // p6 is 1.1 wide, from -0.55 to 0.55, so it overlaps p5 (-0.5..0.5) by 0.05 on each
            // side and none of its side faces lies on p5's.
            root.m_171599_("p6", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-0.55F, -9.2F, -13.5F, 1.1F, 1.2F, 2.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p7", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-0.5F, -11.0F, -0.5F, 1.0F, 2.0F, 1.0F),
                    PartPose.f_171404_
            );
            // rotor8 and rotor9 are the same 26 by 1.2 blade, laid along x and along z. Both span
            // -13..13 around the origin at y -11.35 with a thickness of 0.35, forming a cross, and
            // p10 (x and z -1..1, y -11.6..-10.6) encloses the crossing.
            root.m_171599_("rotor8", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-13.0F, -11.35F, -0.6F, 26.0F, 0.35F, 1.2F),
                    PartPose.f_171404_
            );
            root.m_171599_("rotor9", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-0.6F, -11.35F, -13.0F, 1.2F, 0.35F, 26.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p10", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-1.0F, -11.6F, -1.0F, 2.0F, 1.0F, 2.0F),
                    PartPose.f_171404_
            );
            // p11 to p14 are the left-side pieces and p15 to p18 mirror them on the right: p11
            // covers x -4..-3 and p15 covers 3..4. The posts p12/p13 and p16/p17 at z -3 and 4
            // span y -3..-1, linking each rail to p14 or p18 above.
            root.m_171599_("p11", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-4.0F, -1.0F, -6.0F, 1.0F, 1.0F, 13.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p12", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-4.0F, -3.0F, -3.0F, 0.7F, 2.0F, 0.7F),
                    PartPose.f_171404_
            );
            root.m_171599_("p13", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-4.0F, -3.0F, 4.0F, 0.7F, 2.0F, 0.7F),
                    PartPose.f_171404_
            );
            root.m_171599_("p14", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-4.25F, -3.8F, -5.0F, 1.5F, 0.8F, 10.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p15", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(3.0F, -1.0F, -6.0F, 1.0F, 1.0F, 13.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p16", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(3.0F, -3.0F, -3.0F, 0.7F, 2.0F, 0.7F),
                    PartPose.f_171404_
            );
            root.m_171599_("p17", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(3.0F, -3.0F, 4.0F, 0.7F, 2.0F, 0.7F),
                    PartPose.f_171404_
            );
            root.m_171599_("p18", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(2.75F, -3.8F, -5.0F, 1.5F, 0.8F, 10.0F),
                    PartPose.f_171404_
            );
        } else {
            // In the ground base, p0 is 10 by 16 across x -5..5 and z -8..8, and p1 above it is
            // one unit shorter at each end (z -7..7).
            root.m_171599_("p0", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-5.0F, -4.0F, -8.0F, 10.0F, 2.0F, 16.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p1", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-5.0F, -6.0F, -7.0F, 10.0F, 2.0F, 14.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p2", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-4.5F, -7.0F, 2.0F, 9.0F, 1.0F, 5.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p3", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-4.0F, -9.0F, -3.0F, 8.0F, 3.0F, 5.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p4", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-4.5F, -10.0F, -3.5F, 9.0F, 1.0F, 6.0F),
                    PartPose.f_171404_
            );
            // p5 and p6 are 11 wide (x -5.5..5.5), overhanging p0 by 0.5 per side at its two ends.
            // p5 starts at y -4.05, 0.05 beyond p0's face at -4, so those faces do not coincide.
            root.m_171599_("p5", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-5.5F, -4.05F, 7.5F, 11.0F, 1.6F, 1.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p6", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-5.5F, -4.0F, -8.5F, 11.0F, 1.5F, 1.0F),
                    PartPose.f_171404_
            );
            // p7 is inset from p2 (y -7..-6, z 2..7): it starts 0.03 beyond it at y -7.03 and
            // spans z 2.02..6.98, so none of its faces lies exactly on one of p2's.
            root.m_171599_("p7", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-0.7F, -7.03F, 2.02F, 1.4F, 1.0F, 4.96F),
                    PartPose.f_171404_
            );
            root.m_171599_("p8", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-4.0F, -6.5F, -7.0F, 8.0F, 0.5F, 3.5F),
                    PartPose.f_171404_
            );
            // p9, p11, p13 and p15 are four 2 by 4 by 3.5 blocks at x -6.5..-4.5 or 4.5..6.5, and
            // at z -5.5..-2 or 4.5..8; each one is followed by a thin 0.55 plate.
            root.m_171599_("p9", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-6.5F, -4.0F, -5.5F, 2.0F, 4.0F, 3.5F),
                    PartPose.f_171404_
            );
            // Starting p10 at x -6.53 puts its outer face 0.03 beyond p9's face at -6.5. On the
            // right, p14 and p16 run 6.0..6.55, which is 0.05 past the outer face of p13 and p15
            // at 6.5.
            root.m_171599_("p10", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-6.53F, -3.0F, -4.7F, 0.55F, 2.0F, 2.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p11", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-6.5F, -4.0F, 4.5F, 2.0F, 4.0F, 3.5F),
                    PartPose.f_171404_
            );
            root.m_171599_("p12", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-6.53F, -3.0F, 5.3F, 0.55F, 2.0F, 2.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p13", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(4.5F, -4.0F, -5.5F, 2.0F, 4.0F, 3.5F),
                    PartPose.f_171404_
            );
            root.m_171599_("p14", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(6.0F, -3.0F, -4.7F, 0.55F, 2.0F, 2.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p15", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(4.5F, -4.0F, 4.5F, 2.0F, 4.0F, 3.5F),
                    PartPose.f_171404_
            );
            root.m_171599_("p16", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(6.0F, -3.0F, 5.3F, 0.55F, 2.0F, 2.0F),
                    PartPose.f_171404_
            );
            // p17 and p18 are 0.25 thick and start at z 7.02, just behind p1's rear face at z 7
            // (-7 plus 14), one on each side of the centre.
            root.m_171599_("p17", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-4.0F, -5.5F, 7.02F, 2.0F, 1.5F, 0.25F),
                    PartPose.f_171404_
            );
            root.m_171599_("p18", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(2.0F, -5.5F, 7.02F, 2.0F, 1.5F, 0.25F),
                    PartPose.f_171404_
            );
        }

        // These checks compare enum constants, so at most one of the four blocks runs per call.
        // Kinds not listed get only the base layout plus whatever the later hooks add.
        if (kind == VehicleKind.RALLY) {
            // RALLY adds three new names. The spoiler is 11.6 wide at y -10..-9, and the two
            // struts hang from y -9 down to -5.
            root.m_171599_("spoiler", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-5.8F, -10.0F, -8.0F, 11.6F, 1.0F, 2.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("strutL", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-4.0F, -9.0F, -7.0F, 1.0F, 4.0F, 1.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("strutR", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(3.0F, -9.0F, -7.0F, 1.0F, 4.0F, 1.0F),
                    PartPose.f_171404_
            );
        }
        if (kind == VehicleKind.BUGGY) {
            // BUGGY reuses the names p3 and p4, so these two boxes replace the base ones instead
            // of adding to them, which is why extras leaves them out.
            root.m_171599_("p3", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-2.0F, -7.0F, -2.0F, 4.0F, 2.0F, 4.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p4", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-4.0F, -10.0F, 2.0F, 8.0F, 0.8F, 0.8F),
                    PartPose.f_171404_
            );
            root.m_171599_("rollL", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-4.0F, -10.0F, -3.0F, 0.8F, 5.0F, 0.8F),
                    PartPose.f_171404_
            );
            root.m_171599_("rollR", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(3.2F, -10.0F, -3.0F, 0.8F, 5.0F, 0.8F),
                    PartPose.f_171404_
            );
            root.m_171599_("rollTop", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-4.0F, -10.8F, -3.0F, 8.0F, 0.8F, 0.8F),
                    PartPose.f_171404_
            );
            root.m_171599_("bumper", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-6.0F, -4.0F, 8.0F, 12.0F, 1.0F, 1.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("spare", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-2.0F, -6.0F, -9.0F, 4.0F, 4.0F, 2.0F),
                    PartPose.f_171404_
            );
        }
        if (kind == VehicleKind.SCOUT) {
            // SCOUT's fins are mirror images: finL spans x -7..-3 and finR spans 3..7, both 0.7
            // thick starting at y -6.
            root.m_171599_("finL", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-7.0F, -6.0F, -4.0F, 4.0F, 0.7F, 3.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("finR", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(3.0F, -6.0F, -4.0F, 4.0F, 0.7F, 3.0F),
                    PartPose.f_171404_
            );
        }
        if (kind == VehicleKind.CARGO) {
            // CARGO replaces p4, p5 and p6 by name, and its rotor8/rotor9 also reuse flying-base
            // names, so extras lists only the five names that are new.
            root.m_171599_("p4", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-2.0F, -7.0F, -9.0F, 4.0F, 2.0F, 4.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("p5", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-0.5F, -9.0F, -9.0F, 1.0F, 2.0F, 2.0F),
                    PartPose.f_171404_
            );
            // Both rotor pairs are 22-wide crosses built from identical boxes. Only the pose
            // differs: it carries 6 on the third axis here and -6 for rotor20/rotor21, so the two
            // crosses sit 12 apart along z.
            root.m_171599_("rotor8", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-11.0F, -12.35F, -0.5F, 22.0F, 0.4F, 1.0F),
                    PartPose.m_171419_(0.0F, 0.0F, 6.0F)
            );
            root.m_171599_("rotor9", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-0.5F, -12.35F, -11.0F, 1.0F, 0.4F, 22.0F),
                    PartPose.m_171419_(0.0F, 0.0F, 6.0F)
            );
            root.m_171599_("cabin", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-4.0F, -8.0F, -8.0F, 8.0F, 5.0F, 13.0F),
                    PartPose.f_171404_
            );
            // mastRear spans z -7..-6 and mastFront spans 5..6. Each rises to y -12, inside the
            // rotor boxes' y range of -12.35..-11.95.
            root.m_171599_("mastRear", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-0.5F, -12.0F, -7.0F, 1.0F, 3.0F, 1.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("mastFront", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-0.5F, -12.0F, 5.0F, 1.0F, 3.0F, 1.0F),
                    PartPose.f_171404_
            );
            root.m_171599_("rotor20", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-11.0F, -12.35F, -0.5F, 22.0F, 0.4F, 1.0F),
                    PartPose.m_171419_(0.0F, 0.0F, -6.0F)
            );
            root.m_171599_("rotor21", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-0.5F, -12.35F, -11.0F, 1.0F, 0.4F, 22.0F),
                    PartPose.m_171419_(0.0F, 0.0F, -6.0F)
            );
            // Empty part replaces the base p6 so it is not drawn
            root.m_171599_("p6", CubeListBuilder.m_171558_(),
                    PartPose.f_171404_
            );
        }
        // These seven hooks run after every part above exists, in this fixed order, and each
        // receives the same root and kind as left by the calls before it.
        ExpansionModels.decorate(root, kind);
        ExtraModels.decorate(root, kind);
        MarineModels.decorate(root, kind);
        SurfaceFix.apply(root, kind);
        PlaySurfaceFix.apply(root, kind);
        FleetSurfaceFix.apply(root, kind);
        RotorClearance.apply(root, kind);
        // The mesh is wrapped only after every hook has run, so everything they register is
        // included in the returned layer.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
    /**
     * Returns the names of the kind-specific parts that create adds under new names. Parts that
     * replace a base name, such as BUGGY's p3 and p4 or CARGO's p4, p5, p6, rotor8 and rotor9, are
     * not listed. A part added to one of create's blocks without being listed here is left out of
     * this result.
     */
    public static String[] extras(VehicleKind kind) {
        String[] names = switch (kind) {
            case RALLY -> new String[]{"spoiler", "strutL", "strutR"};
            case BUGGY -> new String[]{"rollL", "rollR", "rollTop", "bumper", "spare"};
            case SCOUT -> new String[]{"finL", "finR"};
            case CARGO -> new String[]{"cabin", "mastRear", "mastFront", "rotor20", "rotor21"};
            // Other kinds start from an empty array rather than null, so MarineModels.extras
            // always receives an array together with the kind.
            default -> new String[0];
        };
        return MarineModels.extras(names, kind);
    }
}
