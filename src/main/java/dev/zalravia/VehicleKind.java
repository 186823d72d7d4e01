/*
 * Describes sixteen vehicle kinds with their handling, capacity, size, body color and display
 * name. The renderer and other game code read these fixed values. of() maps a registered entity
 * type to its kind, and item() maps a kind back to its registered item, so the two lookups work as
 * a pair between entity types and items.
 */
package dev.zalravia;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/** Vehicle parameters: drivability (max speed/acceleration), capacity, size and look. */
public enum VehicleKind {
    /**
     * Constructor arguments are, in order: flying, maxSpeed, acceleration, payload, scale, color
     * as 0xRRGGBB, and label. For example, CLASSIC is a ground vehicle with top speed 0.40,
     * acceleration 0.036, payload 1, drawn at 0.70 scale with body color 0xE88936.
     */
    CLASSIC(false, 0.40, 0.036, 1, 0.70f, 0xE88936, "Pocket RC Car"),
    RALLY(false, 0.47, 0.042, 1, 0.80f, 0x4098E8, "Rally Racer"),
    BUGGY(false, 0.43, 0.040, 1, 0.80f, 0xA6D64F, "Drift Buggy"),
    HELICOPTER(true, 0.32, 0.028, 6, 1.00f, 0x4EAF89, "RC Helicopter"),
    SCOUT(true, 0.41, 0.035, 4, 0.76f, 0xF2BB49, "Scout Helicopter"),
    CARGO(true, 0.27, 0.025, 8, 1.15f, 0x9C88D4, "Cargo Twin-Rotor"),
    BOOST(false, 0.52, 0.048, 1, 0.82f, 0x18B8D4, "Boost Racer"),
    MONSTER(false, 0.34, 0.040, 2, 1.10f, 0xEC9634, "Monster Truck"),
    AMPHIBIOUS(false, 0.36, 0.036, 2, 0.90f, 0x43AA80, "Amphibious Explorer"),
    HOPPER(false, 0.40, 0.042, 1, 0.85f, 0x86D64E, "Hopper Buggy"),
    DIZZY(false, 0.44, 0.045, 1, 0.78f, 0xDD4FAB, "Dizzy Kart"),
    PRANK(false, 0.32, 0.034, 2, 1.00f, 0x9B75D2, "Prank Van"),
    WASP(true, 0.46, 0.040, 2, 0.70f, 0xFFBD3D, "Wasp Helicopter"),
    SKYCRANE(true, 0.25, 0.024, 12, 1.20f, 0x70C9BF, "Skycrane Helicopter"),
    SPEEDBOAT(false, 0.50, 0.045, 2, 1.00f, 0x368BD6, "Pocket Speedboat"),
    HOVERCRAFT(false, 0.37, 0.038, 2, 0.95f, 0xE2A747, "Pocket Hovercraft");

    /** True: flying vehicle. */
    public final boolean flying;
    /** Maximum speed. */
    public final double maxSpeed;
    /** Acceleration towards the maximum speed. */
    public final double acceleration;
    /** Carried cargo capacity. */
    public final int payload;
    /** Visual proportion multiplier. */
    public final float scale;
    /** Body color used by the renderer. */
    public final int color;
    /**
     * Display name, passed as the last constructor argument.
     */
    public final String label;

    VehicleKind(boolean flying, double maxSpeed, double acceleration, int payload, float scale, int color, String label) {
        this.flying = flying;
        this.maxSpeed = maxSpeed;
        this.acceleration = acceleration;
        this.payload = payload;
        this.scale = scale;
        this.color = color;
        this.label = label;
    }

    /**
     * Compares the given type by identity against each registered entity type in turn. Any type
     * that matches none of them falls through to CLASSIC.
     */
    public static VehicleKind of(EntityType<?> type) {
        if (type == ZalraVia.WASP.get()) return WASP;
        if (type == ZalraVia.SKYCRANE.get()) return SKYCRANE;
        if (type == ZalraVia.SPEEDBOAT.get()) return SPEEDBOAT;
        if (type == ZalraVia.HOVERCRAFT.get()) return HOVERCRAFT;
        if (type == ZalraVia.HOPPER.get()) return HOPPER;
        if (type == ZalraVia.DIZZY.get()) return DIZZY;
        if (type == ZalraVia.PRANK.get()) return PRANK;
        if (type == ZalraVia.BOOST.get()) return BOOST;
        if (type == ZalraVia.MONSTER.get()) return MONSTER;
        if (type == ZalraVia.AMPHIBIOUS.get()) return AMPHIBIOUS;
        if (type == ZalraVia.RALLY.get()) return RALLY;
        if (type == ZalraVia.BUGGY.get()) return BUGGY;
        if (type == ZalraVia.HELI.get()) return HELICOPTER;
        if (type == ZalraVia.SCOUT.get()) return SCOUT;
        if (type == ZalraVia.CARGO.get()) return CARGO;
        // The car entity type has no explicit check, so it reaches this fallback and gets CLASSIC,
        // as does any unlisted type.
        return CLASSIC;
    }

    /**
     * The if chain covers ten kinds and the switch covers the other six. Every current constant
     * therefore returns its registered item before the default branch is reached.
     */
    public Item item() {
        if (this == WASP) return ZalraVia.WASP_ITEM.get();
        if (this == SKYCRANE) return ZalraVia.SKYCRANE_ITEM.get();
        if (this == SPEEDBOAT) return ZalraVia.SPEEDBOAT_ITEM.get();
        if (this == HOVERCRAFT) return ZalraVia.HOVERCRAFT_ITEM.get();
        if (this == HOPPER) return ZalraVia.HOPPER_ITEM.get();
        if (this == DIZZY) return ZalraVia.DIZZY_ITEM.get();
        if (this == PRANK) return ZalraVia.PRANK_ITEM.get();
        if (this == BOOST) return ZalraVia.BOOST_ITEM.get();
        if (this == MONSTER) return ZalraVia.MONSTER_ITEM.get();
        if (this == AMPHIBIOUS) return ZalraVia.AMPHIBIOUS_ITEM.get();
        return switch (this) {
            case CLASSIC -> ZalraVia.CAR_ITEM.get();
            case RALLY -> ZalraVia.RALLY_ITEM.get();
            case BUGGY -> ZalraVia.BUGGY_ITEM.get();
            case HELICOPTER -> ZalraVia.HELI_ITEM.get();
            case SCOUT -> ZalraVia.SCOUT_ITEM.get();
            case CARGO -> ZalraVia.CARGO_ITEM.get();
            default -> throw new IncompatibleClassChangeError();
        };
    }
}
