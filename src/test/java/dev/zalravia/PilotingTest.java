/*
 * Covers piloting with the remote: pairing, starting and the reasons for refusal, key control,
 * horn, payload and exit, the ways piloting ends by itself, sound loops, particles, client
 * smoothing, the HUD, and the DriveMath rules. Pairing stores the vehicle's UUID and dimension in
 * the remote's tag. Using the remote moves the camera off host.mc.f_91074_, which is how
 * piloting() detects piloting. Keys take effect only once piloting has begun.
 */
package dev.zalravia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import standin.Host;

class PilotingTest {
    private final Host host = Host.get();
    private final Options o = host.mc.f_91066_;
    private final Item remote = ZalraVia.REMOTE.get(), tnt = ZalraVia.MINI_TNT.get(), turbine = ZalraVia.TURBINE.get();

    /**
     * Places at y -1, then applies each extra item by interacting with it held (mini TNT loads, a
     * turbine attaches), and ticks once.
     */
    private Vehicle place(Item item, int x, Item... extras) {
        host.hold(new ItemStack(item));
        host.useOn(new BlockPos(x, -1, 0), Direction.UP);
        List<Entity> all = host.player.m_9236_().getAllEntities();
        Vehicle v = (Vehicle) all.get(all.size() - 1);
        for (Item e : extras) { host.hold(new ItemStack(e)); host.interact(v); }
        host.tick();
        return v;
    }

    /**
     * Pairs by interaction, uses the remote, and ticks once so piloting has begun before any key
     * is pressed.
     */
    private void pilot(Vehicle v) {
        host.hold(new ItemStack(remote));
        host.interact(v);
        host.use();
        host.tick();
    }

    private void key(KeyMapping k, int ticks) { host.press(k); host.tick(ticks); host.release(k); }

    private String said() { return host.player.messages.get(host.player.messages.size() - 1).getString(); }

    private boolean piloting() { return host.mc.getCameraEntity() != host.mc.f_91074_; }

    private long sounds(Level level, ResourceLocation id) { return level.sounds.stream().filter(s -> s.sound().getLocation().equals(id)).count(); }

    /**
     * Looping sounds are matched by full id in the zalravia namespace.
     */
    private boolean loop(String id) { return host.mc.m_91106_().playing.stream().anyMatch(s -> s.getLocation().toString().equals("zalravia:" + id)); }

    /**
     * Renders one frame and requires every wanted text among the GUI texts, listing all of them on
     * failure.
     */
    private List<String> hud(String... want) {
        List<String> texts = host.frame(1).gui().texts.stream().map(GuiGraphics.Text::text).toList();
        assertTrue(texts.containsAll(List.of(want)), texts.toString());
        return texts;
    }

    @Test
    void remotePairsAndStartsPiloting() {
        host.newWorld();
        Vehicle car = place(ZalraVia.CAR_ITEM.get(), 3);
        host.hold(new ItemStack(remote));
        host.interact(car);
        assertEquals("Paired! Use the remote to start piloting.", said());
        // Pairing writes the vehicle's UUID under Vehicle and its dimension under Dimension.
        assertEquals(car.m_20148_(), host.player.m_21205_().m_41783_().m_128342_("Vehicle"));
        assertEquals("minecraft:overworld", host.player.m_21205_().m_41783_().m_128461_("Dimension"));
        host.use();
        key(o.f_92085_, 5);
        Vehicle copy = (Vehicle) host.clientCopy(car);
        Entity camera = host.mc.getCameraEntity();
        assertTrue(car.piloting() && copy.piloting());
        // Piloting switches to THIRD_PERSON_BACK, and the camera sits 0.75 of the vehicle's
        // m_20206_ above its position.
        assertEquals(CameraType.THIRD_PERSON_BACK, o.m_92176_());
        assertNotSame(host.mc.f_91074_, camera);
        assertTrue(copy.m_20189_() > 0.6);
        assertEquals(copy.position().m_82520_(0, copy.m_20206_() * 0.75, 0).toString(), camera.position().toString());

        Vehicle other = place(ZalraVia.CAR_ITEM.get(), 6);
        // Remotes go into the off hand of both host.player and host.mc.f_91074_ with the main hand
        // empty, so pairing must work from the off hand.
        host.hold(ItemStack.EMPTY);
        host.player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(remote));
        host.mc.f_91074_.m_21008_(InteractionHand.OFF_HAND, new ItemStack(remote));
        host.interact(other);
        assertEquals(other.m_20148_(), host.player.m_21206_().m_41783_().m_128342_("Vehicle"), "paired from the off hand");
        host.player.m_21008_(InteractionHand.OFF_HAND, ItemStack.EMPTY);
    }

    @Test
    void refusalsSayWhy() {
        host.newWorld();
        ServerPlayer owner = host.player;
        host.hold(new ItemStack(remote));
        host.use();
        assertEquals("Right-click your vehicle with this remote to pair first.", said());
        // far, at x 100.5, is beyond 96 blocks, and the nether car is in another dimension; both
        // get the same unavailable message.
        Vehicle far = place(ZalraVia.CAR_ITEM.get(), 100), car = place(ZalraVia.CAR_ITEM.get(), 3);
        pilot(far);
        assertFalse(far.piloting());
        assertEquals("Vehicle unavailable. Stay within 96 blocks in the same dimension.", said());
        ServerLevel nether = host.server.m_129880_(Level.NETHER);
        Vehicle away = ZalraVia.CAR.get().m_20615_(nether);
        away.setOwner(owner.m_20148_());
        nether.m_7967_(away);
        pilot(away);
        assertFalse(away.piloting());
        assertEquals("Vehicle unavailable. Stay within 96 blocks in the same dimension.", said());

        ServerPlayer friend = new ServerPlayer(host.server, host.player.m_284548_());
        friend.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(remote));
        host.hold(new ItemStack(remote));
        // A sneaking interaction with the remote toggles sharing: on before the friend pairs and
        // off afterwards, so the friend's use is refused.
        owner.m_20260_(true);
        host.interact(car);
        car.m_6096_(friend, InteractionHand.MAIN_HAND);
        host.interact(car);
        owner.m_20260_(false);
        assertFalse(car.shared());
        remote.m_7203_(friend.m_9236_(), friend, InteractionHand.MAIN_HAND);
        assertFalse(car.piloting());
        assertEquals("Vehicle unavailable. Stay within 96 blocks in the same dimension.", friend.messages.get(friend.messages.size() - 1).getString());
        // Sharing again lets the friend pilot. The owner's attempt is then refused because another
        // pilot is using the vehicle, and the friend's second use ends piloting.
        owner.m_20260_(true);
        host.interact(car);
        owner.m_20260_(false);
        remote.m_7203_(friend.m_9236_(), friend, InteractionHand.MAIN_HAND);
        assertTrue(car.piloting());

        pilot(car);
        assertEquals("Another pilot is using this vehicle. Wait for them to disconnect.", said());
        assertFalse(piloting());
        remote.m_7203_(friend.m_9236_(), friend, InteractionHand.MAIN_HAND);
        assertFalse(car.piloting());
        // Riding another entity and sleeping both refuse with "Stand up before piloting."
        owner.startRiding(far);
        host.use();
        assertEquals("Stand up before piloting.", said());
        owner.startRiding(null);
        owner.startSleeping(BlockPos.containing(0, 0, 0));
        host.use();
        assertEquals("Stand up before piloting.", said());
        assertFalse(car.piloting());
    }

    @Test
    void keysDriveTheVehicle() {
        host.newWorld();
        Vehicle car = place(ZalraVia.CAR_ITEM.get(), 3), fast = place(ZalraVia.CAR_ITEM.get(), -3, turbine, turbine);
        pilot(car);
        double x = car.m_20185_(), z = car.m_20189_();
        key(o.f_92085_, 20);
        // f_108567_ and f_108568_ on the player's own input stay unset while the keys drive the
        // car.
        assertEquals(0, host.mc.f_91074_.input.f_108567_);
        assertFalse(host.mc.f_91074_.input.f_108568_);
        // Twenty ticks forward move the car more than 3 along z with x unchanged; slow is kept for
        // comparison with the turbine car.
        double slow = car.m_20189_() - z;
        assertEquals(x, car.m_20185_(), 1e-9);
        assertTrue(slow > 3);
        host.press(o.f_92085_);
        // f_92089_ while moving makes the car drift, and f_92088_ held for 5 ticks turns its yaw
        // above 20.
        key(o.f_92089_, 2);
        assertTrue(car.drifting());
        host.release(o.f_92085_);
        host.tick();
        key(o.f_92088_, 5);
        assertTrue(car.m_146908_() > 20);
        key(ClientHooks.EXIT, 1);

        pilot(fast);
        z = fast.m_20189_();
        key(o.f_92085_, 20);
        // Two turbines must cover more than 1.3 times the distance; DriveMath.boost(1) gives 1.25
        // for one turbine.
        assertTrue(fast.m_20189_() - z > slow * 1.3);
        key(ClientHooks.EXIT, 1);

        // A player yaw of 90 at placement points the car so that forward drives toward lower x.
        host.player.m_146922_(90);
        Vehicle west = place(ZalraVia.CAR_ITEM.get(), 20);
        pilot(west);
        x = west.m_20185_();
        key(o.f_92085_, 20);
        assertTrue(x - west.m_20185_() > 3);
        key(ClientHooks.EXIT, 1);

        Vehicle heli = place(ZalraVia.HELI_ITEM.get(), 6);
        pilot(heli);
        double y = heli.m_20186_();
        // For the helicopter, f_92089_ raises it more than a block in 10 ticks and f_92090_ lowers
        // it more than half a block, without f_108573_ being set on the player's input.
        key(o.f_92089_, 10);
        assertTrue(heli.m_20186_() > y + 1);
        y = heli.m_20186_();
        key(o.f_92090_, 10);
        assertTrue(heli.m_20186_() < y - 0.5);
        assertFalse(host.mc.f_91074_.input.f_108573_);
    }

    @Test
    void hornPayloadAndExitKeys() {
        host.newWorld();
        // Sets THIRD_PERSON_FRONT first so that exit must restore it; FIRST_PERSON is set again at
        // the end.
        o.m_92157_(CameraType.THIRD_PERSON_FRONT);
        ResourceLocation bell = new ResourceLocation("block.note_block.bell");
        Vehicle heli = place(ZalraVia.HELI_ITEM.get(), -3, tnt, tnt), car = place(ZalraVia.CAR_ITEM.get(), 3, tnt);
        // ACTION and EXIT pressed before piloting must be dropped: the fuse stays negative and
        // piloting starts.
        key(ClientHooks.ACTION, 1);
        key(ClientHooks.EXIT, 1);
        pilot(car);
        assertTrue(car.fuse() < 0 && piloting(), "keys pressed before piloting are not kept");
        ServerLevel level = host.player.m_284548_();
        // Two horn presses a tick apart play one bell; after 20 more ticks a press plays it again.
        key(ClientHooks.HORN, 1);
        key(ClientHooks.HORN, 1);
        assertEquals(1, sounds(level, bell));
        host.tick(20);
        key(ClientHooks.HORN, 1);
        assertEquals(2, sounds(level, bell));
        // With one mini TNT, the car's ACTION lights a 30-tick fuse. At 30 ticks m_6084_ still
        // holds; one tick later the car is removed and piloting ends.
        key(ClientHooks.ACTION, 1);
        assertEquals(30, car.fuse());
        host.tick(30);
        assertTrue(car.m_6084_());
        host.tick();
        assertTrue(car.m_213877_());
        assertFalse(piloting());

        pilot(heli);
        // The helicopter instead drops one MiniCharge, and its load falls from 2 to 1.
        key(ClientHooks.ACTION, 1);
        assertEquals(1, heli.load());
        assertEquals(1, level.getAllEntities().stream().filter(e -> e instanceof MiniCharge).count());
        // EXIT plays DISCONNECT once and gives back both the camera and its type.
        key(ClientHooks.EXIT, 1);
        assertFalse(heli.piloting());
        assertEquals(1, sounds(level, ZalraVia.DISCONNECT.get().getLocation()));
        assertSame(host.mc.f_91074_, host.mc.getCameraEntity());
        assertEquals(CameraType.THIRD_PERSON_FRONT, o.m_92176_());
        o.m_92157_(CameraType.FIRST_PERSON);
    }

    @Test
    void pilotingStopsOnItsOwn() {
        host.newWorld();
        Vehicle car = place(ZalraVia.CAR_ITEM.get(), 3), lost = place(ZalraVia.CAR_ITEM.get(), -3);
        pilot(car);
        // Replacing the held remote with mini TNT ends piloting on the next tick, and so does
        // logging out.
        host.hold(new ItemStack(tnt));
        host.tick();
        assertFalse(car.piloting() || piloting());
        pilot(car);
        host.logout();
        assertFalse(car.piloting() || piloting());
        pilot(car);
        // After 230 ticks forward the car is still in range. Twenty more take it past 96 blocks, a
        // squared distance over 9216 (96 times 96), and piloting ends.
        key(o.f_92085_, 230);
        assertTrue(car.piloting());
        key(o.f_92085_, 20);
        assertFalse(car.piloting() || piloting());
        assertTrue(car.m_20280_(host.player) > 9216);
        pilot(lost);
        // With the client copy of lost removed, piloting holds through 20 ticks and ends on the
        // 21st.
        host.clientCopy(lost).m_146870_();
        host.tick(20);
        assertTrue(piloting() && lost.piloting());
        host.tick();
        assertFalse(piloting() || lost.piloting());
    }

    @Test
    void loopsParticlesAndSmoothing() {
        host.newWorld();
        Vehicle car = place(ZalraVia.CAR_ITEM.get(), 3, turbine, turbine), heli = place(ZalraVia.HELI_ITEM.get(), -3);
        List<Level.Particle> particles = host.mc.f_91073_.particles;
        host.tick(5);
        assertFalse(loop("engine"));
        assertTrue(particles.isEmpty());
        pilot(car);
        assertTrue(loop("engine"));
        // Clearing first means only the particles from three piloted ticks are counted: two of
        // f_123744_ for this two-turbine car.
        particles.clear();
        host.tick(3);
        assertEquals(2, particles.stream().filter(p -> p.type() == ParticleTypes.f_123744_).count());
        host.press(o.f_92085_);
        // Drifting while moving adds f_123762_ particles, and exiting stops the engine loop.
        key(o.f_92089_, 6);
        host.release(o.f_92085_);
        assertTrue(particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123762_));
        key(ClientHooks.EXIT, 2);
        assertFalse(loop("engine"));

        pilot(heli);
        assertTrue(loop("rotor"));
        key(o.f_92089_, 10);
        Entity copy = host.clientCopy(heli);
        double y = heli.m_20186_();
        // The copy equals the server's m_20186_ for two client ticks and rises above it on the
        // third; two ticks after that it has settled, and a further tick leaves it exactly
        // unchanged.
        host.clientTick(); host.clientTick();
        assertEquals(y, copy.m_20186_(), 1e-9);
        host.clientTick();
        assertTrue(copy.m_20186_() > y);
        host.clientTick(); host.clientTick();
        y = copy.m_20186_();
        host.clientTick();
        assertEquals(y, copy.m_20186_());
    }

    @Test
    void hudWhilePiloting() {
        host.newWorld();
        Vehicle car = place(ZalraVia.CAR_ITEM.get(), 3, tnt, turbine, turbine), boost = place(ZalraVia.BOOST_ITEM.get(), -8), heli = place(ZalraVia.HELI_ITEM.get(), 14);
        assertTrue(hud().isEmpty());
        pilot(car);
        key(o.f_92085_, 10);
        // The speed text is m_165924_ of the motion times 72, rounded: for example, 0.5 would show
        // 36.
        hud("Pocket RC Car", "LINKED", "SPEED", String.valueOf(Math.round(car.m_20184_().m_165924_() * 72)), "km/h", "Mini TNT", "1/1", "SAFE", "Turbines 2/2",
                "Handling", "AUTO", "Space to drift", "WASD Move  G Ability  H Horn  R TNT  C Exit");
        key(ClientHooks.ACTION, 1);
        host.tick(2);
        // 1.4s is 28 ticks at 20 per second, the 30-tick fuse two ticks later.
        hud("1.4s");
        // Setting f_92062_ hides the whole HUD, and after exit the HUD is empty too.
        o.f_92062_ = true;
        assertTrue(hud().isEmpty());
        o.f_92062_ = false;
        key(ClientHooks.EXIT, 1);
        assertTrue(hud().isEmpty());

        host.hold(new ItemStack(remote));
        // A sneaking interaction with the remote shares boost, shown as SHARED.
        host.player.m_20260_(true);
        host.interact(boost);
        host.player.m_20260_(false);
        pilot(boost);
        // The cycle text is 40 and 160 ticks at 20 per second. Two ticks in, 38 remain (1.9s); 40
        // ticks later the cooldown has 160 minus 42, or 118 ticks, left (5.9s).
        hud("Boost Racer", "SHARED", "Turbo [G]", "READY", "2.0s / 8.0s cycle");
        key(ClientHooks.ABILITY, 1);
        host.tick(2);
        hud("ACTIVE", "1.9s remaining");
        host.tick(40);
        hud("WAIT", "5.9s to ready");
        key(ClientHooks.EXIT, 1);

        pilot(heli);
        // Flying kinds show flight labels in place of the driving ones.
        hud("RC Helicopter", "AIR SPEED", "Flight", "AUTO", "Space/Shift height", "WASD Fly  Space/Shift Height", "G Ability  H Horn  R Drop  C Exit");
    }

    /**
     * Calls DriveMath.step with the first, third, fourth and sixth arguments at 0 and the last
     * three at 1, 0, 0, varying only the second, the fifth and the four flags.
     */
    private static DriveMath.Motion step(double vx, float side, boolean drift, boolean air, boolean grounded, boolean buggy) {
        return DriveMath.step(0, vx, 0, 0, side, 0, drift, air, grounded, buggy, 1, 0, 0);
    }

    @Test
    void driveMathRules() {
        host.newWorld();
        // The turn with side 1 is 7 when airborne, 11 when drifting, 8 when grounded (-8 for side
        // -1), and 2 when neither airborne nor grounded. With the fourth argument 1 and the sixth
        // 10, it is 2.4.
        assertEquals(7, step(0, 1, false, true, false, false).yaw(), 1e-5);
        assertEquals(11, step(0, 1, true, false, true, false).yaw(), 1e-5);
        assertEquals(8, step(0, 1, false, false, true, false).yaw(), 1e-5);
        assertEquals(-8, step(0, -1, false, false, true, false).yaw(), 1e-5);
        assertEquals(2, step(0, 1, false, false, false, false).yaw(), 1e-5);
        assertEquals(2.4, DriveMath.step(0, 0, 0, 1, 0, 10, false, false, true, false, 1, 0, 0).yaw(), 1e-5);
        // From 0.1, the returned x keeps 0.48 of it when grounded, 0.96 when drifting, 0.65 for a
        // buggy and 0.975 for a drifting buggy.
        assertEquals(0.048, step(0.1, 0, false, false, true, false).x(), 1e-9);
        assertEquals(0.096, step(0.1, 0, true, false, true, false).x(), 1e-9);
        assertEquals(0.065, step(0.1, 0, false, false, true, true).x(), 1e-9);
        assertEquals(0.0975, step(0.1, 0, true, false, true, true).x(), 1e-9);
        // With trailing arguments 0.4 and 0.04, a last argument of either 2 or 5 gives the same z
        // of 0.6.
        assertEquals(0.6, DriveMath.step(0, 0, 5, 1, 0, 0, false, false, true, false, 0.4, 0.04, 2).z(), 1e-9);
        assertEquals(0.6, DriveMath.step(0, 0, 5, 1, 0, 0, false, false, true, false, 0.4, 0.04, 5).z(), 1e-9);
        // boost(1) is 1.25, and wrap maps angles into -180 up to but not including 180: 190
        // becomes -170, -190 becomes 170, 540 becomes -180, and -710 becomes 10.
        assertEquals(1.25, DriveMath.boost(1));
        assertEquals(-170, DriveMath.wrap(190));
        assertEquals(170, DriveMath.wrap(-190));
        assertEquals(-180, DriveMath.wrap(540));
        assertEquals(10, DriveMath.wrap(-710));
    }
}
