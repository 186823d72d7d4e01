/*
 * Adds extra box parts to a vehicle model's root for the DIZZY, PRANK and HOPPER kinds; every
 * other kind is left untouched. Each part is one cube with texture offset 0,0, given by a corner,
 * a size and a pose offset, and every offset used here is zero.
 */
package dev.zalravia;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;

public final class PlaySurfaceFix {
   /**
    * Registers a child under id holding one cube: corner (x, y, z), size (w, h, d), posed at (ox,
    * oy, oz).
    */
   private static void box(PartDefinition parent, String id, float x, float y, float z, float w, float h, float d, float ox, float oy, float oz) {
      parent.m_171599_(id, CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(x, y, z, w, h, d), PartPose.m_171419_(ox, oy, oz));
   }

   public static void apply(PartDefinition root, VehicleKind kind) {
      // Matches the enum constant's name, so a renamed constant silently falls through with no
      // parts added.
      switch(kind.name()) {
      case "DIZZY":
         box(root, "p5", -6.0F, -4.12F, 6.0F, 12.0F, 1.12F, 1.06F, 0.0F, 0.0F, 0.0F);
         box(root, "p6", -6.0F, -4.0F, -7.06F, 12.0F, 1.0F, 1.06F, 0.0F, 0.0F, 0.0F);
         break;
      case "PRANK":
         box(root, "p11", -6.5F, -4.06F, 4.5F, 2.0F, 4.06F, 3.56F, 0.0F, 0.0F, 0.0F);
         box(root, "p13", 4.5F, -4.06F, -5.5F, 2.0F, 4.06F, 3.5F, 0.0F, 0.0F, 0.0F);
         box(root, "p15", 4.5F, -4.06F, 4.5F, 2.0F, 4.06F, 3.56F, 0.0F, 0.0F, 0.0F);
         box(root, "p3", -4.5F, -12.0F, -6.0F, 9.0F, 3.06F, 10.0F, 0.0F, 0.0F, 0.0F);
         box(root, "p9", -6.5F, -4.06F, -5.5F, 2.0F, 4.06F, 3.5F, 0.0F, 0.0F, 0.0F);
         break;
      case "HOPPER":
         box(root, "p10", -4.3F, -5.06F, -5.0F, 1.0F, 3.06F, 1.0F, 0.0F, 0.0F, 0.0F);
         box(root, "p12", -4.3F, -5.06F, 4.5F, 1.0F, 3.06F, 1.0F, 0.0F, 0.0F, 0.0F);
         box(root, "p14", 3.3F, -5.06F, -5.0F, 1.0F, 3.06F, 1.0F, 0.0F, 0.0F, 0.0F);
         box(root, "p16", 3.3F, -5.06F, 4.5F, 1.0F, 3.06F, 1.0F, 0.0F, 0.0F, 0.0F);
         box(root, "p5", -5.0F, -5.06F, 6.0F, 10.0F, 1.56F, 1.06F, 0.0F, 0.0F, 0.0F);
         box(root, "p6", -5.0F, -5.06F, -7.06F, 10.0F, 1.56F, 1.06F, 0.0F, 0.0F, 0.0F);
      }

   }
}
