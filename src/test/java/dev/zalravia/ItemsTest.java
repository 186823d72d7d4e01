/*
 * Checks the vehicle items: placing each kind, packing vehicles back into items, refusals while
 * piloting or with a lit fuse, tooltips, and the creative tab. A vehicle item carries an int
 * Turbines tag, which placement copies to the vehicle and packing writes back onto the dropped
 * item. drops counts dropped items by that tag, treating an untagged stack as 0. Mini TNT loaded
 * into a vehicle comes back as dropped items when the vehicle is packed.
 */
package dev.zalravia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;

class ItemsTest {
    private final Host host = Host.get();

    private List<Entity> all() { return host.player.m_9236_().getAllEntities(); }

    /**
     * Compares entity counts before and after placing, so a refused placement yields null rather
     * than an older entity; the new vehicle is the one at index n.
     */
    private Vehicle place(ItemStack stack, int x) {
        host.hold(stack);
        int n = all().size();
        host.useOn(new BlockPos(x, -1, 0), Direction.UP);
        return all().size() > n ? (Vehicle) all().get(n) : null;
    }

    /**
     * Writes Turbines into the stack's tag even when the value is 0.
     */
    private static ItemStack stack(Item item, int turbines) {
        ItemStack s = new ItemStack(item);
        s.m_41784_().m_128405_("Turbines", turbines);
        return s;
    }

    /**
     * A monster vehicle with 2 turbines, loaded with both mini TNT from a stack of two by two
     * interactions.
     */
    private Vehicle loaded(int x) {
        Vehicle v = place(stack(ZalraVia.MONSTER_ITEM.get(), 2), x);
        host.hold(new ItemStack(ZalraVia.MINI_TNT.get(), 2));
        host.interact(v);
        host.interact(v);
        return v;
    }

    private long drops(Item item, int turbines) {
        return all().stream().filter(e -> e instanceof ItemEntity i && i.getItem().m_150930_(item)
                && (i.getItem().m_41782_() ? i.getItem().m_41783_().m_128451_("Turbines") : 0) == turbines).count();
    }

    private List<String> tip(ItemStack s) {
        return s.getTooltipLines(host.player.m_9236_(), TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    /**
     * A sneaking interaction must print this refusal, and an attack must neither succeed nor
     * remove the vehicle.
     */
    private void refused(Vehicle v) {
        host.interact(v);
        assertEquals("Cannot pack up while piloting or the fuse is lit.", host.player.messages.get(host.player.messages.size() - 1).getString());
        assertFalse(host.attack(v));
        assertFalse(v.m_213877_());
    }

    @Test
    void placingPutsTheKindOnTheFaceFacingAndOwned() {
        host.newWorld();
        // Yaw 135 must be copied to every placed vehicle.
        host.player.m_146922_(135);
        for (VehicleKind k : VehicleKind.values()) {
            int x = 3 * k.ordinal();
            // Kinds are placed 3 blocks apart with turbine counts 0, 1, 2 repeating by ordinal.
            // Each must land centred on its block (x+0.5, 0.5), with m_20186_ between 0 and 1 and
            // the held stack used up.
            Vehicle v = place(stack(k.item(), k.ordinal() % 3), x);
            assertEquals(k, v.kind());
            assertEquals(135, v.m_146908_());
            assertTrue(v.ownedBy(host.player), k.name());
            assertEquals(k.ordinal() % 3, v.turbines());
            assertEquals(x + .5, v.m_20185_(), 1e-6);
            assertEquals(.5, v.m_20189_(), 1e-6);
            assertTrue(v.m_20186_() > 0 && v.m_20186_() < 1);
            assertTrue(host.player.m_21205_().m_41619_());
        }
        // Stone at y 1 over x 60 blocks the helicopter there: placement returns null and the stack
        // keeps its one item.
        host.setBlock(new BlockPos(60, 1, 0), Blocks.STONE.m_49966_());
        ItemStack heli = new ItemStack(ZalraVia.HELI_ITEM.get());
        assertNull(place(heli, 60));
        assertEquals(1, heli.m_41613_());
        // With f_35937_ set, placing at x 63 succeeds and the stack still holds one item.
        host.player.m_150110_().f_35937_ = true;
        assertNotNull(place(heli, 63));
        assertEquals(1, heli.m_41613_());
    }

    @Test
    void packingUpAndPunching() {
        host.newWorld();
        // a is packed by a sneaking empty-hand interaction and b by an attack. Together they drop
        // 2 monster items with Turbines 2, plus 4 mini TNT items that have Turbines 0 or no tag.
        Vehicle a = loaded(0), b = loaded(3), c = loaded(6);
        host.hold(ItemStack.EMPTY);
        host.player.m_20260_(true);
        host.interact(a);
        host.player.m_20260_(false);
        assertTrue(host.attack(b));
        assertTrue(a.m_213877_() && b.m_213877_());
        assertEquals(2, drops(ZalraVia.MONSTER_ITEM.get(), 2));
        assertEquals(4, drops(ZalraVia.MINI_TNT.get(), 0));
        // An attack is refused while c is owned by someone else.
        c.setOwner(UUID.randomUUID());
        assertFalse(host.attack(c));
        assertFalse(c.m_213877_());
        c.setOwner(host.player.m_20148_());
        // With the owner restored and f_35937_ set, the attack removes c, yet the item total stays
        // at 6 (the 2 plus 4 from a and b), so c drops nothing.
        host.player.m_150110_().f_35937_ = true;
        assertTrue(host.attack(c));
        assertTrue(c.m_213877_());
        assertEquals(6, all().stream().filter(e -> e instanceof ItemEntity).count());
    }

    @Test
    void noPackingWhilePilotingOrFuseLitAndExplosionRemoves() {
        host.newWorld();
        Vehicle v = loaded(0), near = place(new ItemStack(ZalraVia.CAR_ITEM.get()), 2);
        // Pairs and pilots v, then moves the remote to the off hand and empties the main hand;
        // piloting goes on, so refusal is checked while piloting.
        host.hold(new ItemStack(ZalraVia.REMOTE.get()));
        host.interact(v);
        host.use();
        host.player.m_21008_(InteractionHand.OFF_HAND, host.player.m_21205_());
        host.hold(ItemStack.EMPTY);
        host.tick();
        host.player.m_20260_(true);
        refused(v);
        // ACTION lights the fuse on the loaded vehicle and EXIT ends piloting; the lit fuse on its
        // own must still refuse packing.
        host.press(ClientHooks.ACTION);
        host.tick();
        host.release(ClientHooks.ACTION);
        host.press(ClientHooks.EXIT);
        host.tick();
        assertTrue(v.fuse() > 0 && !v.piloting());
        refused(v);
        // Thirty ticks later the blast has removed v and the car 2 blocks away, and no items were
        // dropped.
        host.tick(30);
        assertTrue(v.m_213877_() && near.m_213877_());
        assertFalse(all().stream().anyMatch(e -> e instanceof ItemEntity));
    }

    @Test
    void tooltips() {
        host.newWorld();
        Pattern tnt = Pattern.compile("(\\d+) TNT");
        // For every kind, the first tooltip line is Expansion.feature(k); when that line names a
        // TNT count, the count must equal payload.
        for (VehicleKind k : VehicleKind.values()) {
            List<String> t = tip(stack(k.item(), 1));
            assertEquals(Expansion.feature(k), t.get(0));
            Matcher m = tnt.matcher(t.get(0));
            if (m.find()) assertEquals(k.payload, Integer.parseInt(m.group(1)), k.name());
            assertTrue(t.contains("G: special ability | H: horn | C: exit piloting"));
            assertTrue(t.contains("Payload: " + k.payload + " mini TNT | Turbines: 1/2"), k.name());
            assertTrue(t.contains(k.flying ? "Mouse look + WASD | Space/Shift altitude" : "Mouse look + WASD | Hold Space to drift"), k.name());
        }
        // There must be sixteen distinct feature lines, one for each kind.
        assertEquals(16, List.of(VehicleKind.values()).stream().map(Expansion::feature).distinct().count());
        // A skycrane item with no Turbines tag shows 0/2 and a payload of 12.
        assertTrue(tip(new ItemStack(ZalraVia.SKYCRANE_ITEM.get())).contains("Payload: 12 mini TNT | Turbines: 0/2"));
        ItemStack remote = new ItemStack(ZalraVia.REMOTE.get());
        assertEquals("Right-click a vehicle to pair. Use to pilot.", tip(remote).get(0));
        assertFalse(tip(remote).contains("Paired"));
        Vehicle v = place(new ItemStack(ZalraVia.CAR_ITEM.get()), 0);
        host.hold(remote);
        host.interact(v);
        // After pairing by interaction, Paired is the last line of the remote's tooltip.
        assertEquals("Paired", tip(remote).get(tip(remote).size() - 1));
        assertEquals(List.of("Right-click your parked vehicle: attach (max 2).", "+25% speed each. Sneak-right-click to remove one."),
                tip(new ItemStack(ZalraVia.TURBINE.get())));
    }

    @Test
    void creativeTabIsPocketPilotsWithTheCarIcon() throws Exception {
        host.newWorld();
        // Looks the tab up by its registry id; the en_us lang file must map the tab's display-name
        // string to Pocket Pilots.
        CreativeModeTab tab = ForgeRegistries.registry(Registries.f_279569_).getValue(new ResourceLocation(ZalraVia.ID, "pocket_pilots"));
        assertEquals(ZalraVia.CAR_ITEM.get(), tab.getIconItem().getItem());
        String lang = new String(getClass().getResourceAsStream("/assets/zalravia/lang/en_us.json").readAllBytes());
        assertTrue(lang.contains("\"" + tab.getDisplayName().getString() + "\": \"Pocket Pilots\""));
    }
}
