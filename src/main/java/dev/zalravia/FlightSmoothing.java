/*
 * start reads the vehicle's position values before a tick and notes whether lerpTicks() is
 * positive. finish, called after the tick, either stores the tick's movement or, once that count
 * is zero, replays it. finish needs an earlier start, because without a sample it does nothing.
 */
package dev.zalravia;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Client-side smoothing for piloted helicopters: once position interpolation stops, the last
 * per-tick movement is carried on for up to three ticks with decreasing weight.
 */
public final class FlightSmoothing {
    /**
     * Weak keys let a vehicle's sample go once the vehicle itself is unreachable.
     */
    private static final Map<Vehicle, Sample> samples = new WeakHashMap<>();

    private static final class Sample {
        double x, y, z, dx, dy, dz;
        int gap;
        boolean interpolating;
        boolean valid;
    }

    private static boolean enabled(Vehicle vehicle) {
        return vehicle.m_9236_().f_46443_ && vehicle.helicopter() && vehicle.piloting();
    }

    public static void start(Vehicle vehicle) {
        if (!enabled(vehicle)) {
            samples.remove(vehicle);
            return;
        }
        Sample sample = samples.computeIfAbsent(vehicle, key -> new Sample());
        sample.x = vehicle.m_20185_();
        sample.y = vehicle.m_20186_();
        sample.z = vehicle.m_20189_();
        sample.interpolating = vehicle.lerpTicks() > 0;
    }

    public static void finish(Vehicle vehicle) {
        if (!enabled(vehicle)) return;
        Sample sample = samples.get(vehicle);
        if (sample == null) return;

        if (sample.interpolating) {
            sample.dx = vehicle.m_20185_() - sample.x;
            sample.dy = vehicle.m_20186_() - sample.y;
            sample.dz = vehicle.m_20189_() - sample.z;
            // Movement only counts if it is finite and its length is under 2.5, since 2.5 squared
            // is 6.25.
            sample.valid = Double.isFinite(sample.dx + sample.dy + sample.dz)
                && sample.dx * sample.dx + sample.dy * sample.dy + sample.dz * sample.dz < 6.25D;
            sample.gap = 0;
            return;
        }

        if (!sample.valid || ++sample.gap > 3) return;
        // With a delta of 1.0, the three steps add 0.85, 0.55 and 0.25, 1.65 in all, and then
        // stop.
        double scale = sample.gap == 1 ? 0.85D : sample.gap == 2 ? 0.55D : 0.25D;
        vehicle.m_6034_(vehicle.m_20185_() + sample.dx * scale,
            vehicle.m_20186_() + sample.dy * scale,
            vehicle.m_20189_() + sample.dz * scale);
    }
}
