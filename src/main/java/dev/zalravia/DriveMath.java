/*
 * Advances a vehicle's yaw and horizontal velocity by one step from input, turning toward the
 * camera-relative direction, scaling sideways grip and forward damping, and capping speed by
 * turbine count.
 */
package dev.zalravia;

/** Pure driving calculations, free of Minecraft state. */
public final class DriveMath {
    private DriveMath() {}

    public record Motion(float yaw, double x, double z) {}

    /**
     * Result lies in [-180, 180): 190 gives -170, -190 gives 170 and 540 gives -180.
     */
    public static float wrap(float angle) {
        float n = angle % 360;
        return n >= 180 ? n - 360 : n < -180 ? n + 360 : n;
    }

    /** Speed multiplier: +25% per turbine, counting at most two turbines. */
    public static double boost(int turbines) {
        return 1 + 0.25 * Math.max(0, Math.min(2, turbines));
    }

    public static Motion step(float yaw, double vx, double vz, float forward, float side, float camera,
                              boolean drift, boolean air, boolean grounded, boolean buggy,
                              double topSpeed, double acceleration, int turbines) {
        double input = Math.min(1, Math.hypot(forward, side)), direction = input;
        if (input > 0.01) {
            // On the ground, reverse steers off the absolute forward value and negates direction;
            // in the air the full input angle is kept and direction stays positive.
            float desired = camera + (float) Math.toDegrees(Math.atan2(side, Math.abs(forward)));
            if (!air && forward < 0) {
                direction = -direction;
            } else if (air) {
                desired = camera + (float) Math.toDegrees(Math.atan2(side, forward));
            }
            float difference = wrap(desired - yaw);
            // Turns 24% of the remaining difference, clamped; a difference of 50 gives 12, cut to
            // 8, or 11 when drifting.
            float authority = (float) (difference * 0.24);
            float maximumTurn = air ? 7 : drift ? 11 : 8;
            if (!air && !grounded) {
                maximumTurn *= 0.25f;
            }
            yaw = wrap(yaw + Math.max(-maximumTurn, Math.min(maximumTurn, authority)));
        }

        double radians = Math.toRadians(yaw);
        double headingX = -Math.sin(radians), headingZ = Math.cos(radians);
        double forwardSpeed = vx * headingX + vz * headingZ;
        double sideX = vx - headingX * forwardSpeed, sideZ = vz - headingZ * forwardSpeed;
        // Fraction of sideways velocity kept each step; 0.48 on normal ground drops 52% of the
        // slide.
        double lateralGrip = air ? 0.86 : !grounded ? 0.99
                : drift ? buggy ? 0.975 : 0.96 : buggy ? 0.65 : 0.48;
        double forwardDamping = input > 0.01 ? drift ? 0.992 : 0.975 : 0.91;
        double boost = acceleration * boost(turbines) * (drift ? 0.72 : 1);
        double nextVx = headingX * (forwardSpeed * forwardDamping + direction * boost) + sideX * lateralGrip;
        double nextVz = headingZ * (forwardSpeed * forwardDamping + direction * boost) + sideZ * lateralGrip;
        // With two or more turbines the cap is 1.5 times topSpeed; a speed of 2 against a cap of
        // 1.5 is scaled by 0.75.
        double boundedTopSpeed = topSpeed * boost(turbines);
        double speed = Math.hypot(nextVx, nextVz);
        if (speed > boundedTopSpeed) {
            nextVx *= boundedTopSpeed / speed;
            nextVz *= boundedTopSpeed / speed;
        }
        return new Motion(yaw, nextVx, nextVz);
    }
}
