/*
 * Draws the piloting HUD on the client just after the hotbar overlay. It shows a 296×58 bevelled
 * panel with three columns: speed, Mini TNT load and fuse, and the vehicle's signature ability
 * with a state word, a 10-segment bar and a detail line. A centered key-help box sits below the
 * panel. Ability timing comes from the vehicle's synced boost counters plus Expansion.duration and
 * Expansion.cycle for the kind's name.
 */
package dev.zalravia;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;

public final class PixelHud {
   private static final int WHITE = -1118482;
   private static final int GRAY = -4408132;
   private static final int GREEN = -5968264;
   private static final int RED = -37791;
   private static final int GOLD = -12460;

   // Left-aligned text: shifts the centered draw by half the width
   private static void text(GuiGraphics g, Font f, String s, int x, int y, int c) {
      g.m_280137_(f, s, x + f.m_92895_(s) / 2, y, c);
   }

   /**
    * Right-aligns by starting the text one full width left of right, so it ends at that x.
    */
   private static void right(GuiGraphics g, Font f, String s, int right, int y, int c) {
      text(g, f, s, right - f.m_92895_(s), y, c);
   }

   /**
    * Takes width and height and converts them to the corner pair the fill call expects.
    */
   private static void fill(GuiGraphics g, int x, int y, int w, int h, int c) {
      g.m_280509_(x, y, x + w, y + h, c);
   }

   /**
    * Nested fills painted in order, each later one drawn over the earlier: outer border, body, top
    * and left bevels in GRAY, bottom and right bevels, then the inner face.
    */
   private static void panel(GuiGraphics g, int x, int y, int w, int h) {
      fill(g, x, y, w, h, -300937200);
      fill(g, x + 1, y + 1, w - 2, h - 2, -10263709);
      fill(g, x + 2, y + 2, w - 4, 2, GRAY);
      fill(g, x + 2, y + 2, 2, h - 4, GRAY);
      fill(g, x + 3, y + h - 4, w - 5, 2, -13619152);
      fill(g, x + w - 4, y + 3, 2, h - 5, -13619152);
      fill(g, x + 4, y + 4, w - 8, h - 8, -602663916);
   }

   /**
    * Converts ticks at 20 per second and clamps negatives to 0; Locale.ROOT keeps a dot as the
    * separator, e.g. 50 ticks gives "2.5s".
    */
   private static String sec(int ticks) {
      return String.format(Locale.ROOT, "%.1fs", Math.max(0, ticks) / 20.0D);
   }

   public static void render(RenderGuiOverlayEvent.Post event, Vehicle vehicle) {
      Minecraft mc = Minecraft.m_91087_();
      // Drawing only on the hotbar overlay's post event keeps the panel from being painted once
      // per overlay; nothing is drawn when f_92062_ is set.
      if (vehicle != null && !mc.f_91066_.f_92062_ && event.getOverlay().id().toString().equals("minecraft:hotbar")) {
         draw(event.getGuiGraphics(), mc.f_91062_, vehicle, event.getWindow().m_85445_(), event.getWindow().m_85446_());
      }
   }

   public static void draw(GuiGraphics g, Font f, Vehicle v, int sw, int sh) {
      int w = 296;
      int h = 58;
      int x = (sw - w) / 2;
      // Sits 122 pixels above the bottom edge but never closer than 6 to the top.
      int y = Math.max(6, sh - 122);
      String kind = v.kind().name();
      panel(g, x, y, w, h);
      text(g, f, v.kind().label, x + 7, y + 6, GOLD);
      right(g, f, v.shared() ? "SHARED" : "LINKED", x + w - 7, y + 6, GREEN);
      fill(g, x + 78, y + 20, 1, 31, -11184811);
      fill(g, x + 160, y + 20, 1, 31, -11184811);
      text(g, f, v.helicopter() ? "AIR SPEED" : "SPEED", x + 7, y + 21, GRAY);
      // The motion vector value times 72 turns blocks per tick into km/h (×20 ticks, ×3.6), e.g.
      // 0.5 gives 36.
      String speed = Integer.toString((int)Math.round(v.m_20184_().m_165924_() * 72.0D));
      // Scaling by 2 doubles the stored coordinates, so they are halved here to land the number at
      // (x + 28, y + 33); popping restores the scale for later draws.
      g.m_280168_().m_85836_();
      g.m_280168_().m_85841_(2.0F, 2.0F, 1.0F);
      g.m_280137_(f, speed, (x + 28) / 2, (y + 33) / 2, WHITE);
      g.m_280168_().m_85849_();
      text(g, f, "km/h", x + 48, y + 44, GRAY);
      text(g, f, "Mini TNT", x + 85, y + 21, WHITE);
      text(g, f, v.load() + "/" + v.capacity(), x + 85, y + 33, WHITE);
      // A negative fuse means SAFE in green; otherwise the colour flips every 4 ticks, e.g. fuse
      // 0–3 red, 4–7 gold.
      right(g, f, v.fuse() >= 0 ? sec(v.fuse()) : "SAFE", x + 154, y + 33, v.fuse() >= 0 ? (v.fuse() / 4 % 2 == 0 ? RED : GOLD) : GREEN);
      text(g, f, "Turbines " + v.turbines() + "/2", x + 85, y + 45, GRAY);
      int active = v.syncedBoostTicks();
      int cool = v.syncedBoostCooldown();
      int duration = Expansion.duration(kind);
      int cycle = Expansion.cycle(kind);
      String signature = switch (kind) {
      case "SKYCRANE" -> "Hover [G]";
      case "WASP" -> "Dodge [G]";
      case "BOOST" -> "Turbo [G]";
      case "DIZZY" -> "Whirlwind [G]";
      case "PRANK" -> "Yoink [G]";
      case "HOVERCRAFT" -> "Pressure [G]";
      case "SPEEDBOAT" -> "Breach [G]";
      case "MONSTER" -> "Suspension";
      case "AMPHIBIOUS" -> "Water drive";
      case "HOPPER" -> "Hop [G]";
      default -> v.helicopter() ? "Flight" : "Handling";
      };

      // A zero duration marks a passive ability; otherwise active outranks cooldown, which
      // outranks ready.
      String state = duration == 0 ? "AUTO" : (active > 0 ? "ACTIVE" : (cool > 0 ? "WAIT" : "READY"));
      int stateColor = active > 0 ? GOLD : (cool > 0 ? GRAY : GREEN);
      text(g, f, signature, x + 168, y + 21, WHITE);
      right(g, f, state, x + 288, y + 21, stateColor);
      // While active the bar drains as active/duration; during cooldown it refills as 1 −
      // cool/(cycle − duration), e.g. duration 60, cycle 200, cool 70 gives 0.5. Math.max(1, …)
      // avoids dividing by zero.
      double fill = Math.max(0.0D, Math.min(1.0D, duration == 0 ? 1.0D : (active > 0 ? (double)active / duration : (cool > 0 ? 1.0D - (double)cool / Math.max(1, cycle - duration) : 1.0D))));
      fill(g, x + 168, y + 33, 120, 8, -16777216);

      for(int i = 0; i < 10; ++i) {
         // Rounding up lights a segment for any positive fraction, e.g. 0.01 shows one.
         boolean on = i < Math.ceil(fill * 10.0D);
         // Ten 10-pixel segments on a 12-pixel pitch fit inside the 120-wide track drawn just
         // before.
         fill(g, x + 169 + i * 12, y + 34, 10, 5, on ? (active > 0 ? -2317533 : -10509289) : -13616350);
         if (on) {
            fill(g, x + 169 + i * 12, y + 34, 10, 1, active > 0 ? -9106 : -4985017);
         }
      }

      String detail = duration > 0 ? (active > 0 ? sec(active) + " remaining" : (cool > 0 ? sec(cool) + " to ready" : sec(duration) + " / " + sec(cycle) + " cycle")) : (switch (kind) {
      case "BUGGY" -> "Loose drift grip";
      case "CARGO" -> "Twin-rotor lift";
      case "SCOUT" -> "Lightweight";
      case "MONSTER" -> "Climbs full blocks";
      case "AMPHIBIOUS" -> v.m_20069_() ? "Floating" : "Land mode";
      default -> v.helicopter() ? "Space/Shift height" : "Space to drift";
      });
      text(g, f, detail, x + 168, y + 45, GRAY);
      String help = v.helicopter() ? "WASD Fly  Space/Shift Height" : "WASD Move  G Ability  H Horn  R TNT  C Exit";
      String hint = v.helicopter() ? "G Ability  H Horn  R Drop  C Exit" : "";
      // The box fits the wider of the two lines; it is 22 pixels tall for two lines and 11 for
      // one.
      int boxW = Math.max(f.m_92895_(help), f.m_92895_(hint));
      fill(g, (sw - boxW) / 2 - 3, y + h + 3, boxW + 6, v.helicopter() ? 22 : 11, -1728053248);
      g.m_280137_(f, help, sw / 2, y + h + 5, WHITE);
      if (v.helicopter()) {
         g.m_280137_(f, hint, sw / 2, y + h + 15, WHITE);
      }

   }
}
