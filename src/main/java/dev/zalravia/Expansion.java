/*
 * Holds each kind's rules for Vehicle special abilities, keyed by the name of vehicle.kind().
 * boost starts an ability by setting boostTicks from duration and boostCooldown from cycle, adding
 * kind-specific launches. tick counts both counters down and reapplies per-tick effects while
 * boostTicks is positive, and both methods pass the counters to syncBoost. speed, acceleration,
 * verticalCap, grounded and water reshape movement from the same counters, and client draws
 * particles from syncedBoostTicks. Two weak maps keep WASP dodge state per vehicle without keeping
 * vehicles reachable.
 */
package dev.zalravia;

import java.util.List;
import java.util.WeakHashMap;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public final class Expansion {
  private Expansion() {}

  /**
   * Active length of each kind's ability in ticks; unlisted kinds get 0, which boost treats as
   * having no ability.
   */
  public static int duration(final String kind) {
    return switch (kind) {
      case "BOOST" -> 40;
      case "HOPPER" -> 20;
      case "SPEEDBOAT" -> 30;
      case "WASP" -> 6;
      case "HOVERCRAFT" -> 10;
      case "SKYCRANE" -> 60;
      case "PRANK" -> 60;
      case "DIZZY" -> 40;
      default -> 0;
    };
  }

  /**
   * Cooldown in ticks, started at the same moment as duration, so it includes the active time:
   * BOOST's 160 covers its 40 active ticks. Unlisted kinds return 0.
   */
  public static int cycle(final String kind) {
    return switch (kind) {
      case "BOOST" -> 160;
      case "HOPPER" -> 50;
      case "SPEEDBOAT" -> 100;
      case "WASP" -> 80;
      case "HOVERCRAFT" -> 100;
      case "SKYCRANE" -> 140;
      case "PRANK" -> 140;
      case "DIZZY" -> 100;
      default -> 0;
    };
  }
  /**
   * Horizontal velocity (x, z) chosen by the last WASP boost; water reapplies it while boostTicks
   * stays positive.
   */
  private static final WeakHashMap<Vehicle, double[]> dodge = new WeakHashMap<>();
  /**
   * Side used by the previous WASP boost; a vehicle missing from the map reads as false, so its
   * first dodge uses side true.
   */
  private static final WeakHashMap<Vehicle, Boolean> lastSide = new WeakHashMap<>();

  public static void boost(final Vehicle vehicle) {
    final var kind = vehicle.kind().name();
    // An ability starts only when m_9236_().f_46443_ is unset, the vehicle is piloted, the
    // cooldown is zero and the kind has a nonzero duration.
    if (vehicle.m_9236_().f_46443_ || !vehicle.piloting() || vehicle.boostCooldown > 0 || duration(kind) == 0) return;
    // SPEEDBOAT needs m_20069_() to be true; otherwise it returns before the cooldown is set, so a
    // failed press costs nothing.
    if (kind.equals("SPEEDBOAT") && !vehicle.m_20069_()) return;
    if (kind.equals("HOPPER")) {
      // HOPPER also returns without cost unless m_20096_() holds, then keeps horizontal velocity
      // and sets vertical velocity to 0.72.
      if (!vehicle.m_20096_()) return;
      final var vel = vehicle.m_20184_();
      vehicle.m_20334_(vel.f_82479_, 0.72, vel.f_82481_);
    }
    if (kind.equals("SPEEDBOAT")) { final var vel = vehicle.m_20184_(); vehicle.m_20334_(vel.f_82479_, 0.7, vel.f_82481_); }
    if (kind.equals("WASP")) {
      // Flipping the stored side on each use makes successive WASP boosts alternate in sign.
      final boolean s = !lastSide.getOrDefault(vehicle, false);
      lastSide.put(vehicle, s);
      final double yaw = Math.toRadians(vehicle.m_146908_());
      final double side = s ? 1 : -1;
      // x and z are cos and sin of yaw in radians, times 0.65 and the side sign; at yaw 0 with
      // side true this gives (0.65, 0).
      dodge.put(vehicle, new double[]{Math.cos(yaw) * 0.65 * side, Math.sin(yaw) * 0.65 * side});
    }
    // HOVERCRAFT fires a single outward push of radius 4 at the moment of boost, not once per
    // tick.
    if (kind.equals("HOVERCRAFT")) Expansion.field(vehicle, 4.0, 0);
    vehicle.boostTicks = duration(kind);
    vehicle.boostCooldown = cycle(kind);
    vehicle.syncBoost(vehicle.boostTicks, vehicle.boostCooldown);
  }
  /**
   * Changes the velocity of entities from m_6249_ over m_20191_() grown by radius, skipping
   * players and entities failing m_6084_(). Mode 0 pushes living entities, items and vehicles
   * outward; mode 1 pulls only ItemEntity inward; any other mode pulls inward with a sideways
   * swirl.
   */
  private static void field(final Vehicle vehicle, final double radius, final int mode) {
    if (vehicle.m_9236_().f_46443_) return;
    final List<Entity> targets = vehicle.m_9236_().m_6249_(vehicle, vehicle.m_20191_().m_82400_(radius),
        entity -> entity.m_6084_() && !(entity instanceof Player) && (mode == 1 ? entity instanceof ItemEntity
            : entity instanceof LivingEntity || entity instanceof ItemEntity || entity instanceof Vehicle));
    int handled = 0;
    for (final Entity entity : targets) {
      // Handles at most 64 candidates per call, and candidates later skipped by the distance check
      // still count toward that limit.
      if (++handled > 64) break;
      double dx = entity.m_20185_() - vehicle.m_20185_();
      double dz = entity.m_20189_() - vehicle.m_20189_();
      final double dy = entity.m_20186_() - vehicle.m_20186_();
      double distance = Math.sqrt(dx * dx + dz * dz);
      // The query box is square, so this keeps only entities inside a sphere of radius, using
      // horizontal distance and vertical offset.
      if (distance * distance + dy * dy > radius * radius) continue;
      // A nearly centred entity has no usable direction: mode 0 gives it a fixed +x direction at
      // distance 0.15, and the pulling modes skip it, which also avoids dividing by a tiny
      // distance.
      if (distance < 0.15) {
        if (mode != 0) continue;
        dx = 0.15;
        dz = 0.0;
        distance = 0.15;
      }
      dx /= distance;
      dz /= distance;
      if (mode == 0) {
        // Force falls linearly from 0.8 at the centre to 0.4 at the edge; at distance 2 with
        // radius 4 it is 0.8 × 0.75 = 0.6.
        final double force = 0.8 * (1.0 - 0.5 * Math.min(1.0, distance / radius));
        entity.m_5997_(dx * force, 0.22, dz * force);
      } else if (mode == 1) {
        entity.m_5997_(-dx * 0.075, 0.015, -dz * 0.075);
      } else {
        // An inward pull of 0.035 plus a perpendicular term of 0.065 makes entities circle the
        // vehicle.
        entity.m_5997_(-dx * 0.035 - dz * 0.065, 0.025, -dz * 0.035 + dx * 0.065);
      }
      entity.f_19864_ = true;
      entity.f_19812_ = true;
    }
  }


  /**
   * Both counters stop at zero. An unpiloted vehicle loses any active ability at once, but its
   * cooldown keeps running.
   */
  public static void tick(final Vehicle vehicle) {
    if (vehicle.boostCooldown > 0) vehicle.boostCooldown--;
    if (vehicle.boostTicks > 0) vehicle.boostTicks--;
    if (!vehicle.piloting()) vehicle.boostTicks = 0;
    final var kind = vehicle.kind().name();
    vehicle.m_274367_(kind.equals("MONSTER") || kind.equals("PRANK") ? 1.05F : kind.equals("HOVERCRAFT") ? 0.9F : kind.equals("HOPPER") ? 0.8F : 0.6F);
    // While active, DIZZY turns 30 degrees of yaw per tick and swirls entities within 3 blocks.
    if (kind.equals("DIZZY") && vehicle.boostTicks > 0) { vehicle.m_146922_(vehicle.m_146908_() + 30.0F); Expansion.field(vehicle, 3.0, 2); }
    // While active, PRANK pulls dropped items within 6 blocks on every tick.
    if (kind.equals("PRANK") && vehicle.boostTicks > 0) Expansion.field(vehicle, 6.0, 1);
    vehicle.syncBoost(vehicle.boostTicks, vehicle.boostCooldown);
  }

  public static boolean watercraft(final Vehicle vehicle) {
    final var kind = vehicle.kind().name();
    return kind.equals("SPEEDBOAT") || kind.equals("HOVERCRAFT");
  }

  /**
   * Gives a multiplier of 1.8 only for BOOST while boostTicks is positive, and 1.0 in every other
   * case.
   */
  private static double burst(final Vehicle vehicle) {
    if (vehicle.boostTicks <= 0) return 1.0;
    return switch (vehicle.kind().name()) {
      case "BOOST" -> 1.8;
      default -> 1.0;
    };
  }

  public static double speed(final double base, final Vehicle vehicle) {
    // A SPEEDBOAT that is on m_20096_() ground, out of water and not boosting gets a fixed 0.06,
    // whatever base is.
    if (vehicle.kind().name().equals("SPEEDBOAT") && vehicle.m_20096_() && !vehicle.m_20069_() && vehicle.boostTicks <= 0) return 0.06;
    return base * burst(vehicle);
  }

  /**
   * Acceleration is 2.5 times base exactly when burst exceeds 1, which happens only during an
   * active BOOST.
   */
  public static double acceleration(final double base, final Vehicle vehicle) { return base * (burst(vehicle) > 1.0 ? 2.5 : 1.0); }

  public static double verticalCap(final double base, final Vehicle vehicle) {
    // HOPPER always uses a cap of 1.0 and SPEEDBOAT uses it only while boosting, so their launches
    // of 0.72 and 0.7 stay under the cap.
    return vehicle.kind().name().equals("HOPPER") || (vehicle.kind().name().equals("SPEEDBOAT") && vehicle.boostTicks > 0) ? 1.0 : base;
  }

  public static boolean grounded(final boolean physical, final Vehicle vehicle) {
    // While boosting, a SPEEDBOAT reports only the physical state, so water does not count as
    // ground during its breach jump.
    if (vehicle.kind().name().equals("SPEEDBOAT") && vehicle.boostTicks > 0) return physical;
    return physical || ((vehicle.kind().name().equals("AMPHIBIOUS") || watercraft(vehicle)) && vehicle.m_20069_());
  }

  /**
   * Only the first matching branch runs, so an active WASP, SPEEDBOAT or SKYCRANE ability takes
   * precedence over the floating rule.
   */
  public static void water(final Vehicle vehicle) {
    final var kind = vehicle.kind().name();
    final Vec3 vel = vehicle.m_20184_();
    if (kind.equals("WASP") && vehicle.boostTicks > 0) {
      final double[] pushed = dodge.get(vehicle);
      // If no dodge is stored, velocity is left unchanged.
      if (pushed != null) vehicle.m_20334_(pushed[0], vel.f_82480_, pushed[1]);
    } else if (kind.equals("SPEEDBOAT") && vehicle.boostTicks > 0) {
      // Leave the breach jump's vertical velocity uncapped while it lasts.
    } else if (kind.equals("SKYCRANE") && vehicle.boostTicks > 0) {
      // SKYCRANE keeps 20% of its horizontal velocity and zero vertical velocity, holding it
      // almost still while active.
      vehicle.m_20334_(vel.f_82479_ * 0.2, 0.0, vel.f_82481_ * 0.2);
    } else if (((kind.equals("AMPHIBIOUS") || watercraft(vehicle)) && vehicle.m_20069_())) {
      final double horizontal = watercraft(vehicle) ? 0.98 : 0.96;
      // Drag is 0.98 for watercraft and 0.96 for AMPHIBIOUS; vertical velocity gains 0.075 and is
      // clamped to 0.025..0.1, so a vertical velocity of -0.2 becomes -0.125 and then 0.025.
      vehicle.m_20334_(vel.f_82479_ * horizontal, Math.min(0.1, Math.max(0.025, vel.f_82480_ + 0.075)), vel.f_82481_ * horizontal);
    } else if (kind.equals("HOVERCRAFT") && vel.f_82480_ < -0.18) {
      // Watercraft in water took the branch above, so this caps a HOVERCRAFT's fall at 0.18 per
      // tick only outside water.
      vehicle.m_20334_(vel.f_82479_, -0.18, vel.f_82481_);
    }
  }

  public static float hornPitch(final float base, final Vehicle vehicle) {
    // PRANK steps through seven pitches from f_19797_ mod 7, from 0.65 up to 0.65 + 6 × 0.16 =
    // 1.61.
    return vehicle.kind().name().equals("PRANK") ? 0.65F + (vehicle.f_19797_ % 7) * 0.16F : base;
  }

  public static void client(final Vehicle vehicle) {
    // Draws particles only when m_9236_().f_46443_ is set and syncedBoostTicks is positive.
    if (!vehicle.m_9236_().f_46443_ || vehicle.syncedBoostTicks() <= 0) return;
    final var kind = vehicle.kind().name();
    if (kind.equals("PRANK")) {
      final double yaw = Math.toRadians(vehicle.m_146908_());
      for (int i = 0; i < 2; i++) {
        // Two particles sit at offset (sin yaw, −cos yaw) × 0.7, 0.4 apart along x, and rise at
        // 0.035.
        vehicle.m_9236_().m_7106_(ParticleTypes.f_123755_,
            vehicle.m_20185_() + Math.sin(yaw) * 0.7 + (i == 0 ? -0.2 : 0.2),
            vehicle.m_20186_() + 0.22,
            vehicle.m_20189_() - Math.cos(yaw) * 0.7,
            0.0,
            0.035,
            0.0);
      }
    }
    if (kind.equals("HOVERCRAFT") || kind.equals("SPEEDBOAT") || kind.equals("WASP")) {
      final int color = kind.equals("HOVERCRAFT") ? 0xDCECFF : kind.equals("SPEEDBOAT") ? 0x55CAFF : 0xFFD54A;
      // The HOVERCRAFT ring grows 0.4 per elapsed tick: with duration 10 and 7 ticks left, the
      // radius is 0.4 + 3 × 0.4 = 1.6. Other kinds use 0.45.
      final double radius = kind.equals("HOVERCRAFT") ? 0.4 + (duration(kind) - vehicle.syncedBoostTicks()) * 0.4 : 0.45;
      // Twelve points spaced π/6 (30 degrees) apart make a full circle.
      for (int i = 0; i < 12; i++) {
        final double angle = Math.PI * i / 6.0;
        // Splits the 0xRRGGBB value into red, green and blue floats from 0 to 1.
        final var dust = new DustParticleOptions(new Vector3f(((color >> 16) & 255) / 255.0F, ((color >> 8) & 255) / 255.0F, (color & 255) / 255.0F), 0.8F);
        vehicle.m_9236_().m_7106_(dust, vehicle.m_20185_() + Math.cos(angle) * radius, vehicle.m_20186_() + 0.25, vehicle.m_20189_() + Math.sin(angle) * radius, 0.0, 0.02, 0.0);
      }
    }
    if (kind.equals("PRANK") || kind.equals("DIZZY")) {
      final int[] colors = {0xFF647E, 0xFFD35A, 0x79DF79, 0x62D2F6, 0xC88AF4};
      final int count = kind.equals("PRANK") ? 3 : 1;
      for (int i = 0; i < count; i++) {
        // The angle advances 47 degrees per tick and 137 degrees per extra particle, spreading
        // puffs around the vehicle.
        final double angle = (vehicle.f_19797_ * 47 + i * 137) * Math.PI / 180.0;
        // floorMod keeps the colour index within 0..4.
        final int color = colors[Math.floorMod(vehicle.f_19797_ + i, colors.length)];
        final var dust = new DustParticleOptions(new Vector3f(((color >> 16) & 255) / 255.0F, ((color >> 8) & 255) / 255.0F, (color & 255) / 255.0F), 0.8F);
        vehicle.m_9236_().m_7106_(dust,
            vehicle.m_20185_() + Math.cos(angle) * 0.32,
            vehicle.m_20186_() + 0.45,
            vehicle.m_20189_() + Math.sin(angle) * 0.32,
            Math.cos(angle) * 0.08,
            0.12,
            Math.sin(angle) * 0.08);
      }
    }
  }

  /**
   * Unlisted kinds fall through to the default description.
   */
  public static String feature(final VehicleKind kind) {
    return switch (kind.name()) {
      case "BOOST" -> "G: 2-second turbo burst | 8-second cycle";
      case "HOPPER" -> "G: high spring jump from solid ground | 2.5-second cycle";
      case "SPEEDBOAT" -> "G: breach jump from water | Buoyant hull | Slow on land";
      case "AMPHIBIOUS" -> "Buoyant hull + water traction: drive across water | 2 TNT";
      case "MONSTER" -> "High-clearance suspension: climbs full blocks | 2 TNT";
      case "SCOUT" -> "Lightweight, fastest helicopter | 4 TNT";
      case "HELICOPTER" -> "Balanced helicopter | 6 TNT";
      case "WASP" -> "G: alternating sideways dodge, not a speed buff | Twin wing rotors | 2 TNT";
      case "HOVERCRAFT" -> "G: pressure wave pushes nearby mobs/items/vehicles | No damage | Soft falls";
      case "CARGO" -> "Heavy twin-rotor lifter | 8 TNT";
      case "SKYCRANE" -> "G: precision hover | Heavy lift | 12 TNT";
      case "BUGGY" -> "Loose rear grip for longer slides | Space: drift";
      case "RALLY" -> "Fast road racer | Space: handbrake drift";
      case "PRANK" -> "G: Yoink pulls dropped items within 6 blocks | Passive: climbs full blocks";
      case "DIZZY" -> "G: Whirlwind pulls and swirls nearby mobs/items | 3-block radius";
      default -> "Balanced pocket car | 1 TNT";
    };
  }

  /**
   * Adds the kind's feature text, then two fixed control lines, each as a literal component.
   */
  public static void tooltip(final List<Component> lines, final VehicleKind kind) {
    lines.add(Component.m_237113_(feature(kind)));
    lines.add(Component.m_237113_("G: special ability | H: horn | C: exit piloting"));
    lines.add(Component.m_237113_("Sneak + empty-hand right-click: pack up (keeps turbines)"));
  }

  public static String hud(final String base, final Vehicle vehicle) { return base; }
}
