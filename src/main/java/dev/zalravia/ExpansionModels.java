/*
 * Adds extra cuboid parts to a model's PartDefinition for the BOOST, MONSTER and AMPHIBIOUS kinds,
 * and adds none for any other kind. Every part goes through box, so parts differ only in name,
 * origin and size.
 */
package dev.zalravia;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;

public final class ExpansionModels {
  /**
   * The six floats go straight to m_171481_ as corner then size, and every cube shares
   * m_171514_(0, 0) and PartPose.f_171404_.
   */
  private static void box(final PartDefinition part, final String name, final float x, final float y, final float z, final float sx, final float sy, final float sz) {
    part.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(x, y, z, sx, sy, sz), PartPose.f_171404_);
  }

  /**
   * The switch is on the kind's name, so an unlisted kind reaches default and part is left
   * untouched.
   */
  public static void decorate(final PartDefinition part, final VehicleKind kind) {
    switch (kind.name()) {
      case "BOOST" -> {
        box(part, "p3", -3.5F, -7.5F, -2, 7, 2, 5);
        box(part, "p4", -4, -8, -2.5F, 8, 0.6F, 6);
        box(part, "p2", -5.5F, -9, -8, 11, 1, 2);
        box(part, "p7", -0.7F, -7.1F, 2, 1.4F, 1, 5);
        box(part, "p17", -4, -7, -7, 1, 3, 1);
        box(part, "p18", 3, -7, -7, 1, 3, 1);
      }
      case "MONSTER" -> {
        box(part, "p0", -5, -6, -8, 10, 2, 16);
        box(part, "p1", -5, -8, -7, 10, 2, 14);
        box(part, "p2", -4.5F, -9, 2, 9, 1, 5);
        box(part, "p3", -4, -11, -3, 8, 3, 5);
        box(part, "p4", -4.5F, -12, -3.5F, 9, 1, 6);
        box(part, "p5", -6, -6, 7.5F, 12, 2, 1);
        box(part, "p6", -6, -6, -8.5F, 12, 2, 1);
        box(part, "p7", -0.7F, -9.03F, 2, 1.4F, 1, 5);
        box(part, "p8", -4, -8.5F, -7, 8, 0.5F, 3.5F);
        // p9, p11, p13 and p15 are 3×6×5 blocks spanning x −7..−4 and 4..7; the thin 0.6-wide
        // plates p10, p12, p14 and p16 reach just past their outer faces, to −7.04 and 7.1.
        box(part, "p9", -7, -6, -6, 3, 6, 5);
        box(part, "p10", -7.04F, -4.5F, -5, 0.6F, 3, 3);
        box(part, "p11", -7, -6, 3, 3, 6, 5);
        box(part, "p12", -7.04F, -4.5F, 4, 0.6F, 3, 3);
        box(part, "p13", 4, -6, -6, 3, 6, 5);
        box(part, "p14", 6.5F, -4.5F, -5, 0.6F, 3, 3);
        box(part, "p15", 4, -6, 3, 3, 6, 5);
        box(part, "p16", 6.5F, -4.5F, 4, 0.6F, 3, 3);
        box(part, "p17", -4, -7.5F, 7, 2, 1.5F, 0.25F);
        box(part, "p18", 2, -7.5F, 7, 2, 1.5F, 0.25F);
      }
      case "AMPHIBIOUS" -> {
        box(part, "p0", -6, -4, -9, 12, 3, 18);
        box(part, "p1", -5.5F, -6, -8, 11, 2, 16);
        box(part, "p2", -5, -7, 3, 10, 1, 5);
        box(part, "p4", -4.5F, -10, -3.5F, 9, 1, 6);
        // p5 and p6 are mirrored 2×2×16 rails spanning x −7..−5 and 5..7.
        box(part, "p5", -7, -3, -8, 2, 2, 16);
        box(part, "p6", 5, -3, -8, 2, 2, 16);
        box(part, "p17", -3, -5, -9, 2, 2, 1);
        box(part, "p18", 1, -5, -9, 2, 2, 1);
      }
      default -> {}
    }
  }
}
