/*
 * Drives each special ability on ClientHooks.ABILITY through a Host world, tick by tick, and
 * checks the resulting motion, the synced boost counters, particles and sounds. Each test starts a
 * fresh world with host.newWorld and places a vehicle from its item on a block top. It then pairs
 * the remote by interacting with the vehicle, uses the remote and ticks once to start piloting,
 * and only then presses keys. All timing is counted in ticks: key holds a binding for the given
 * number of ticks, and g is a one-tick press of the ability key. A press is judged taken or
 * refused by syncedBoostTicks and syncedBoostCooldown, which stay 0 on refusal.
 */
package dev.zalravia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Host;

class AbilityTest {
    private final Host host = Host.get();
    private final Options o = host.mc.f_91066_;

    private Level level() { return host.player.m_9236_(); }

    /**
     * Places on the UP face of the given block and takes the last entity in the level's list as
     * the new vehicle, so it relies on that list keeping creation order.
     */
    private Vehicle place(Item item, int x, int y, int z) {
        host.hold(new ItemStack(item));
        host.useOn(new BlockPos(x, y, z), Direction.UP);
        List<Entity> all = level().getAllEntities();
        return (Vehicle) all.get(all.size() - 1);
    }

    private void pair(Vehicle v) { host.hold(new ItemStack(ZalraVia.REMOTE.get())); host.interact(v); }

    /**
     * Places at y -1 so the vehicle rests on that block's top, pairs it, and uses the remote; the
     * extra tick lets piloting begin before the test presses anything.
     */
    private Vehicle pilot(Item item, int x, int z) {
        Vehicle v = place(item, x, -1, z);
        pair(v);
        host.use();
        host.tick();
        return v;
    }

    private void key(KeyMapping k, int ticks) { host.press(k); host.tick(ticks); host.release(k); }

    private void g() { key(ClientHooks.ABILITY, 1); }

    private static double speed(Entity e) { return e.m_20184_().m_165924_(); }

    private ItemEntity drop(double x, double z) {
        ItemEntity e = new ItemEntity(level(), x, 0, z, new ItemStack(ZalraVia.MINI_TNT.get()));
        level().m_7967_(e);
        return e;
    }

    /**
     * Takes the square root of m_20280_, so assertions can add plain offsets such as "2 blocks
     * further".
     */
    private static double dist(Entity a, Entity b) { return Math.sqrt(a.m_20280_(b)); }

    /**
     * Fills x -3..3, z 4..11 and y -3..-1 with water, 7 by 8 by 3 blocks, just ahead of vehicles
     * placed at z 2, so driving forward from there reaches it.
     */
    private void pool() {
        for (int x = -3; x < 4; x++) for (int z = 4; z < 12; z++) for (int y = -3; y < 0; y++)
            host.setBlock(new BlockPos(x, y, z), Blocks.WATER.m_49966_());
    }

    @Test
    void boostTurboThenCycle() {
        host.newWorld();
        Vehicle v = pilot(ZalraVia.BOOST_ITEM.get(), 0, 2);
        // Holding f_92085_ for 30 ticks lets the boost racer settle at its top speed of 0.52
        // before turbo.
        host.press(o.f_92085_);
        host.tick(30);
        assertEquals(0.52, speed(v), 1e-6);
        g();
        // One tick after the press, the m_20189_ reading gains more than 0.6, which is more than
        // the 0.52 per tick it had before.
        double z = v.m_20189_();
        host.tick();
        assertTrue(v.m_20189_() - z > 0.6, "faster acceleration");
        host.tick(10);
        // Eleven ticks into the turbo, the speed is the base 0.52 times 1.8.
        assertEquals(0.52 * 1.8, speed(v), 1e-6);
        // Thirty-eight ticks in, the turbo still keeps speed above 0.9; forty-one ticks in, it has
        // ended, which brackets the 40-tick duration.
        host.tick(27);
        assertTrue(speed(v) > 0.9);
        host.tick(3);
        assertEquals(0.52, speed(v), 1e-6);
        host.release(o.f_92085_);
        // Since the first press, 1+1+10+27+3+117 = 158 ticks have passed, still under the 160-tick
        // cooldown, so this press is refused; the next one starts a new 40-tick boost with a fresh
        // 160-tick cooldown.
        host.tick(117);
        g();
        assertEquals(0, v.syncedBoostTicks(), "cooling down");
        g();
        assertEquals(40, v.syncedBoostTicks());
        assertEquals(160, v.syncedBoostCooldown());
    }

    @Test
    void hopperJumpsFromGroundOnly() {
        host.newWorld();
        Vehicle v = pilot(ZalraVia.HOPPER_ITEM.get(), 0, 2);
        // Only one tick after piloting starts, the hopper is still "in the air", so the jump is
        // refused.
        g();
        assertEquals(0, v.syncedBoostCooldown(), "in the air");
        // After ten more ticks the press is taken, and twelve ticks later the m_20186_ reading
        // exceeds 4.
        host.tick(10);
        g();
        host.tick(12);
        assertTrue(v.m_20186_() > 4);
    }

    @Test
    void speedboatBreachesFromWaterSlowOnLand() {
        host.newWorld();
        pool();
        // Placed at z 2, short of the pool, so the first press happens on land and is refused.
        Vehicle v = pilot(ZalraVia.SPEEDBOAT_ITEM.get(), 0, 2);
        host.tick(10);
        g();
        assertEquals(0, v.syncedBoostCooldown(), "on land");
        host.press(o.f_92085_);
        host.tick(10);
        // Ten ticks of f_92085_ on land give only 0.06.
        assertEquals(0.06, speed(v), 1e-6);
        // Thirty-six more ticks carry it into the pool, where it must stay afloat (m_20186_ above
        // -0.5) and go faster than 0.3.
        host.tick(36);
        host.release(o.f_92085_);
        assertTrue(v.m_20186_() > -0.5 && speed(v) > 0.3, "afloat and fast");
        // Presses at most twice and stops as soon as syncedBoostTicks is nonzero, so one refused
        // press does not fail the breach check.
        for (int i = 0; i < 2 && v.syncedBoostTicks() == 0; i++) g();
        host.tick(10);
        assertTrue(v.m_20186_() > 3);
    }

    @Test
    void waspDodgesToAlternateSides() {
        host.newWorld();
        Vehicle v = pilot(ZalraVia.WASP_ITEM.get(), 0, 2);
        // The first dodge raises m_20185_ by more than 3 and leaves particles on the client level.
        double x = v.m_20185_();
        g();
        host.tick(10);
        assertTrue(v.m_20185_() > x + 3);
        assertFalse(host.mc.f_91073_.particles.isEmpty());
        x = v.m_20185_();
        // The second press comes 80 ticks after the first and dodges the other way, while m_20189_
        // stays at the placement's 2.5.
        host.tick(70);
        g();
        host.tick(10);
        assertTrue(v.m_20185_() < x - 3);
        assertEquals(2.5, v.m_20189_(), 1e-6);
    }

    @Test
    void hovercraftWavePushesItemsAndVehiclesNotPlayersFallsSoftly() {
        host.newWorld();
        // The pilot sits at x 0.5, z 3.5. near and the car start about 2.2 blocks away and far
        // about 6.1, so the wave's reach lies between those.
        ItemEntity near = drop(2.5, 4.5), far = drop(6.5, 4.5);
        Vehicle car = place(ZalraVia.CAR_ITEM.get(), -2, -1, 4);
        Vehicle v = pilot(ZalraVia.HOVERCRAFT_ITEM.get(), 0, 3);
        host.tick(10);
        double dn = dist(v, near), dc = dist(v, car);
        g();
        host.tick(10);
        // Items are pushed over 2 blocks further away and the car over 1; far keeps exactly 6.5,
        // and the player's f_19812_ flag stays false.
        assertTrue(dist(v, near) > dn + 2 && dist(v, car) > dc + 1);
        assertEquals(6.5, far.m_20185_(), 1e-9);
        assertFalse(host.player.f_19812_, "player pushed");

        // A stone pillar at y 4 lets a second hovercraft be placed high up; removing the pillar
        // leaves it unsupported.
        BlockPos pillar = new BlockPos(5, 4, 5);
        host.setBlock(pillar, Blocks.STONE.m_49966_());
        Vehicle h = place(ZalraVia.HOVERCRAFT_ITEM.get(), 5, 4, 5);
        host.setBlock(pillar, Blocks.AIR.m_49966_());
        host.tick(10);
        // Ten ticks later its vertical motion holds at -0.18 and it is still above 3.5.
        assertEquals(-0.18, h.m_20184_().f_82480_, 1e-9);
        assertTrue(h.m_20186_() > 3.5);
    }

    @Test
    void skycraneHoversWhileItLasts() {
        host.newWorld();
        Vehicle v = pilot(ZalraVia.SKYCRANE_ITEM.get(), 0, 2);
        // f_92089_ held for 20 ticks lifts it; f_92085_ and f_92090_ then stay held, so the hover
        // must resist both.
        key(o.f_92089_, 20);
        host.press(o.f_92085_);
        host.press(o.f_92090_);
        host.tick(10);
        g();
        double y = v.m_20186_(), z = v.m_20189_();
        host.tick(50);
        // For 50 ticks after the press m_20186_ is unchanged and m_20189_ moves under half a
        // block; 20 ticks later the hover is over and it has sunk more than a block.
        assertEquals(y, v.m_20186_(), 1e-9);
        assertTrue(v.m_20189_() - z < 0.5);
        host.tick(20);
        assertTrue(v.m_20186_() < y - 1);
    }

    @Test
    void prankYoinksNearItemsHornPitchVaries() {
        host.newWorld();
        // With the pilot at x 0.5, z 2.5, near starts 4 blocks away and far 7, so the pull reaches
        // between those.
        ItemEntity near = drop(4.5, 2.5), far = drop(7.5, 2.5);
        Vehicle v = pilot(ZalraVia.PRANK_ITEM.get(), 0, 2);
        host.tick(10);
        g();
        host.tick(20);
        assertTrue(dist(v, near) < 1.5);
        assertEquals(7.5, far.m_20185_(), 1e-9);
        // Three horn presses, each held 22 ticks so the horn is ready again, must give three
        // distinct pitches of that sound.
        for (int i = 0; i < 3; i++) key(ClientHooks.HORN, 22);
        assertEquals(3, level().sounds.stream().filter(s -> s.sound() == SoundEvents.f_12210_.m_203334_())
                .map(Level.Sound::pitch).distinct().count());
    }

    @Test
    void dizzySpinsAndSwirlsWithinThreeBlocks() {
        host.newWorld();
        // The pilot is at x 0.5, z 2.5: near and the car sit 2 blocks away, and out sits 3.3, just
        // past three blocks.
        ItemEntity near = drop(2.5, 2.5), out = drop(3.8, 2.5);
        Vehicle car = place(ZalraVia.CAR_ITEM.get(), 0, -1, 0);
        Vehicle v = pilot(ZalraVia.DIZZY_ITEM.get(), 0, 2);
        host.tick(10);
        float yaw = v.m_146908_();
        g();
        host.tick(10);
        // Ten ticks after the press, the yaw reading has gained exactly 300.
        assertEquals(yaw + 300, v.m_146908_(), 1e-3);
        assertTrue(Math.abs(near.m_20189_() - 2.5) > 0.5 && car.m_20185_() != 0.5);
        assertEquals(3.8, out.m_20185_(), 1e-9);
        assertFalse(host.player.f_19812_);
    }

    @Test
    void gRefusedWithoutAbilityOrLinkOrPiloting() {
        host.newWorld();
        // There are eight kinds with no ability. Each is piloted 3 blocks apart; the press must
        // leave both counters at 0, and a second use stops piloting before the next kind.
        Item[] none = {ZalraVia.CAR_ITEM.get(), ZalraVia.RALLY_ITEM.get(), ZalraVia.BUGGY_ITEM.get(), ZalraVia.MONSTER_ITEM.get(),
                ZalraVia.AMPHIBIOUS_ITEM.get(), ZalraVia.HELI_ITEM.get(), ZalraVia.SCOUT_ITEM.get(), ZalraVia.CARGO_ITEM.get()};
        for (int i = 0; i < none.length; i++) {
            Vehicle v = pilot(none[i], 3 * i, 2);
            g();
            assertEquals(0, v.syncedBoostTicks() + v.syncedBoostCooldown(), v.kind().name());
            host.use();
        }
        Vehicle v = pilot(ZalraVia.BOOST_ITEM.get(), -4, 2), other = place(ZalraVia.BOOST_ITEM.get(), -8, -1, 2);
        // With an empty main hand, the press on a client tick alone is refused because the remote
        // is not held.
        host.hold(ItemStack.EMPTY);
        host.press(ClientHooks.ABILITY);
        host.clientTick();
        host.release(ClientHooks.ABILITY);
        // The held remote is now paired to other, so a press while v is piloted is refused too.
        pair(other);
        host.press(ClientHooks.ABILITY);
        host.clientTick();
        host.release(ClientHooks.ABILITY);
        assertEquals(0, v.syncedBoostCooldown(), "remote not held or not paired");
        // Re-pairing to v and using the remote again ends piloting, so a direct
        // PilotNetwork.sendAbility is refused for not piloting.
        pair(v);
        host.use();
        assertFalse(v.piloting());
        PilotNetwork.sendAbility();
        assertEquals(0, v.syncedBoostCooldown(), "not piloting");
        // After piloting again and one tick, the press is taken and starts the 160-tick cooldown.
        host.use();
        host.tick();
        g();
        assertEquals(160, v.syncedBoostCooldown());
    }

    @Test
    void clientCopyGetsStateAndParticles() {
        host.newWorld();
        Vehicle v = pilot(ZalraVia.PRANK_ITEM.get(), 0, 2);
        Vehicle c = (Vehicle) host.clientCopy(v);
        g();
        host.tick();
        // The client copy must receive both counters: one tick after g they read 59 and 139.
        assertTrue(c.syncedBoostTicks() == 59 && c.syncedBoostCooldown() == 139);
        List<Level.Particle> shown = host.mc.f_91073_.particles;
        assertTrue(shown.stream().anyMatch(p -> p.type() == ParticleTypes.f_123755_));
        assertTrue(shown.stream().anyMatch(p -> p.type() instanceof DustParticleOptions));
        // After 60 more ticks, five further ticks add no particles, so emission stops with the
        // ability.
        host.tick(60);
        int n = shown.size();
        host.tick(5);
        assertEquals(n, shown.size());
    }

    @Test
    void amphibiousCrossesWaterMonsterAndPrankClimbBlock() {
        host.newWorld();
        pool();
        // Driven forward for 40 ticks from z 2.5, it crosses the pool (z 4 to 11) and ends past z
        // 12 without dropping below 0.
        Vehicle a = pilot(ZalraVia.AMPHIBIOUS_ITEM.get(), 0, 2);
        key(o.f_92085_, 40);
        assertTrue(a.m_20189_() > 12 && a.m_20186_() >= 0, "amphibious");
        host.use();
        // A one-block stone wall at y 0 and z 6, spanning x -6..29, stands in front of the next
        // three vehicles.
        for (int x = -6; x < 30; x++) host.setBlock(new BlockPos(x, 0, 6), Blocks.STONE.m_49966_());
        Item[] kinds = {ZalraVia.CAR_ITEM.get(), ZalraVia.MONSTER_ITEM.get(), ZalraVia.PRANK_ITEM.get()};
        for (int i = 0; i < 3; i++) {
            // Placed at x 8, 12 and 16, clear of the pool. After 30 ticks forward only the car is
            // still at or before z 7; monster and prank get over the wall.
            Vehicle v = pilot(kinds[i], 8 + 4 * i, 2);
            key(o.f_92085_, 30);
            assertEquals(i > 0, v.m_20189_() > 7, v.kind().name());
            host.use();
        }
    }
}
