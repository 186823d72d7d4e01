/*
 * Tests how vehicles and their mini charges are drawn by driving a simulated game through Host.
 * The helpers place vehicles, hand them items, pilot them and tick, then render a client frame and
 * keep only the Drawn records of one entity's client copy. Assertions read each record's drawn
 * object, colour, pose matrix or texture. Rotor poses are compared relative to the part "p0", TNT
 * blocks and charges by scale, and turbines and TNT by translation to count distinct spots.
 */
package dev.zalravia;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import javax.imageio.ImageIO;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Host.Drawn;

class RenderingTest {
    private final Host host = Host.get();
    /**
     * Vehicles placed so far in this test; place multiplies it by three, so vehicles land three
     * blocks apart along x (0, 3, 6, …).
     */
    private int placed;

    private Vehicle place(VehicleKind kind) {
        host.hold(new ItemStack(kind.item()));
        host.useOn(new BlockPos(3 * placed++, -1, 0), Direction.UP);
        host.tick();
        // The new vehicle is taken as the last entity in the level's list, and the cast fails if
        // some other entity came last.
        List<Entity> all = host.player.m_284548_().getAllEntities();
        return (Vehicle) all.get(all.size() - 1);
    }

    private void give(Vehicle v, Supplier<Item> item, int n) {
        // One hold-and-interact per item, so n items cost n interactions with the vehicle.
        for (int i = 0; i < n; i++) { host.hold(new ItemStack(item.get())); host.interact(v); }
    }

    private void pilot(Vehicle v) {
        // Interacts with the vehicle while holding the remote, then uses it; a later host.use()
        // ends piloting, which rotorsTurnOnlyWhilePiloted relies on.
        host.hold(new ItemStack(ZalraVia.REMOTE.get()));
        host.interact(v);
        host.use();
        host.tick();
    }

    private List<Drawn> drawn(Entity e, float partial) {
        // Frames draw the client copies, so records are matched by identity with the copy, not
        // with the server-side entity.
        Entity copy = host.clientCopy(e);
        return host.frame(partial).drawn().stream().filter(d -> d.entity() == copy).toList();
    }

    private static List<Drawn> tnt(List<Drawn> d) {
        return d.stream().filter(x -> x.what() instanceof BlockState s && s.is(Blocks.f_50077_)).toList();
    }

    private static Matrix4f pose(List<Drawn> d, String part) {
        return d.stream().filter(x -> x.what() instanceof ModelPart p && p.name.equals(part)).findFirst().orElseThrow().pose();
    }

    private double spin(Vehicle v, String rotor, float partial) {
        List<Drawn> d = drawn(v, partial);
        // Multiplying by the inverse of p0's pose strips the vehicle's own placement, leaving the
        // rotor's turn relative to the body. For a pure turn θ about Y, m00 = cos θ and m20 = sin
        // θ, so a quarter turn gives atan2(1, 0) = π/2.
        Matrix4f r = new Matrix4f(pose(d, "p0")).invert().mul(pose(d, rotor));
        return Math.atan2(r.m20(), r.m00());
    }

    /**
     * Reads only the x component of the pose's scale.
     */
    private static float scale(Drawn d) { return d.pose().getScale(new Vector3f()).x; }

    private static Set<Vector3f> spots(List<Drawn> d) {
        // Vector3f equality is exact per component, so the set's size counts distinct positions
        // and records at the same spot count once.
        Set<Vector3f> at = new HashSet<>();
        for (Drawn x : d) at.add(x.pose().getTranslation(new Vector3f()));
        return at;
    }

    @Test
    void everyKindDrawsEachPartOfItsModelOnceInItsColour() {
        host.newWorld();
        for (VehicleKind kind : VehicleKind.values()) {
            Vehicle v = place(kind);
            boolean heli = kind.flying;
            // Expected draw order: the helicopter or car base names, then the kind's extra parts.
            List<String> names = new ArrayList<>(List.of(heli ? PilotModels.HELI_NAMES : PilotModels.CAR_NAMES));
            names.addAll(List.of(PilotModels.extras(kind)));
            List<Drawn> d = drawn(v, 0);
            assertEquals(names, d.stream().map(x -> ((ModelPart) x.what()).name).toList(), kind.name());
            ModelPart model = host.layers.get(VehicleRenderer.layer(kind));
            int[] table = heli ? PilotModels.HELI_COLORS : PilotModels.CAR_COLORS;
            // Indexes that take the kind's own colour instead of the table's; indexes past the
            // table use it too.
            Set<Integer> body = heli ? Set.of(1, 3, 5) : Set.of(1, 2, 4);
            for (int i = 0; i < names.size(); i++) {
                String name = kind + " " + names.get(i);
                float[] rgba = d.get(i).rgba();
                assertSame(model.m_171324_(names.get(i)), d.get(i).what(), name);
                if (names.get(i).startsWith("rotor")) {
                    // Rotors are drawn dark, every channel below 0.25, whatever the kind's colour.
                    assertTrue(rgba[0] < 0.25F && rgba[1] < 0.25F && rgba[2] < 0.25F, name);
                } else {
                    // The packed 0xRRGGBB colour is split into floats, e.g. 0x3366CC gives 0.2,
                    // 0.4, 0.8 with alpha 1.
                    int c = i >= table.length || body.contains(i) ? kind.color : table[i];
                    assertArrayEquals(new float[]{(c >> 16 & 255) / 255F, (c >> 8 & 255) / 255F, (c & 255) / 255F, 1}, rgba, 1e-6F, name);
                }
            }
        }
    }

    @Test
    void rotorsTurnOnlyWhilePiloted() {
        host.newWorld();
        // idle is never piloted and is the control whose rotors must stay at zero.
        Vehicle idle = place(VehicleKind.CARGO), v = place(VehicleKind.CARGO);
        String[] rotors = {"rotor8", "rotor9", "rotor20", "rotor21"};
        for (String r : rotors) assertEquals(0, spin(v, r, 0.5F), 1e-6, r);
        pilot(v);
        host.tick(3);
        for (String r : rotors) {
            // Piloted rotors turn within a tick, so their angle differs between partial 0 and 0.5.
            assertNotEquals(spin(v, r, 0), spin(v, r, 0.5F), 1e-3, r);
            assertEquals(0, spin(idle, r, 0.5F), 1e-6, r);
        }
        assertEquals(0, spin(v, "cabin", 0.5F), 1e-6);
        // A second use stops piloting; after one tick the rotors are back at zero.
        host.use();
        host.tick();
        for (String r : rotors) assertEquals(0, spin(v, r, 0.5F), 1e-6, r);
    }

    @Test
    void carriedTntAndTurbinesAreDrawnOneEach() {
        host.newWorld();
        Vehicle heli = place(VehicleKind.HELICOPTER), car = place(VehicleKind.MONSTER);
        // The monster car below is expected to draw the same 19 base records, plus one per TNT
        // block and turbine.
        assertEquals(19, drawn(heli, 0).size());
        give(heli, ZalraVia.MINI_TNT, 6);
        give(heli, ZalraVia.TURBINE, 2);
        give(car, ZalraVia.MINI_TNT, 2);
        give(car, ZalraVia.TURBINE, 1);
        host.tick();
        for (Vehicle v : List.of(heli, car)) {
            List<Drawn> d = drawn(v, 0);
            List<Drawn> blocks = tnt(d);
            List<Drawn> turbines = d.stream().filter(x -> x.what() instanceof ItemStack s && s.m_150930_(ZalraVia.TURBINE.get())).toList();
            // Counts come from the vehicle's own load() and turbines(), not from the number of
            // items handed over.
            assertEquals(v.load(), blocks.size());
            assertEquals(v.turbines(), turbines.size());
            // Each carried TNT block is drawn at 0.2 times the kind's scale.
            for (Drawn b : blocks) assertEquals(0.2F * v.kind().scale, scale(b), 1e-5F);
            assertEquals(19 + v.load() + v.turbines(), d.size());
            assertEquals(v.turbines(), spots(turbines).size());
        }
        assertEquals(6, spots(tnt(drawn(heli, 0))).size());
    }

    @Test
    void miniChargeIsATntBlockGrowingInItsLastTenFuseTicks() {
        host.newWorld();
        Vehicle heli = place(VehicleKind.HELICOPTER);
        give(heli, ZalraVia.MINI_TNT, 1);
        pilot(heli);
        // Pressing ACTION for one tick while piloting releases the charge, found as the first
        // MiniCharge in the level.
        host.press(ClientHooks.ACTION);
        host.tick();
        host.release(ClientHooks.ACTION);
        Entity charge = host.player.m_284548_().getAllEntities().stream().filter(e -> e instanceof MiniCharge).findFirst().orElseThrow();
        List<Float> sizes = new ArrayList<>();
        // Records one scale per tick until m_213877_ turns true; each frame must draw the charge
        // as exactly one TNT block.
        for (host.tick(); !charge.m_213877_(); host.tick()) {
            List<Drawn> d = drawn(charge, 0);
            assertEquals(1, tnt(d).size());
            assertEquals(1, d.size());
            sizes.add(scale(d.get(0)));
        }
        int n = sizes.size();
        for (int i = 0; i < n; i++) {
            // Entries up to index n-10 stay at 0.23 and the last nine each grow; with n = 40,
            // indexes 0–30 are 0.23 and 31–39 rise one after another.
            if (i <= n - 10) assertEquals(0.23F, sizes.get(i), 1e-6F, sizes.toString());
            else assertTrue(sizes.get(i) > sizes.get(i - 1), sizes.toString());
        }
    }

    @Test
    void vehiclesUseTheWhiteTextureOnTheClasspath() throws Exception {
        host.newWorld();
        ResourceLocation tex = drawn(place(VehicleKind.CLASSIC), 0).get(0).type().texture();
        BufferedImage image = ImageIO.read(ZalraVia.class.getResource("/assets/" + tex.getNamespace() + "/" + tex.getPath()));
        // getRGB returns ARGB, so -1 means every pixel is opaque white.
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++) assertEquals(-1, image.getRGB(x, y));
    }
}
