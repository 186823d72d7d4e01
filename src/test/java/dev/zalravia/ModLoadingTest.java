/*
 * Checks what loading registers. It runs the game tests through Host and requires all 11 to pass,
 * then checks the counts of entity types, sounds and items. It also checks the order of the
 * creative tab, the key mappings in the mod's category, and that renderers and model layers exist.
 */
package dev.zalravia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;

class ModLoadingTest {
    private final Host host = Host.get();

    @Test
    void everyGameTestPasses() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The captured output becomes the failure message, so a failing run shows its log.
        int failed = host.runGameTests(new PrintStream(out, true));
        assertEquals(0, failed, out.toString());
        assertTrue(out.toString().contains("11 passed, 0 failed"), out.toString());
    }

    @Test
    void loadingRegistersAllTheModDeclares() {
        // Seventeen entity types: CHARGE plus sixteen that VehicleKind.of must map onto exactly
        // the set of all kinds.
        assertEquals(17, ForgeRegistries.ENTITY_TYPES.getValues().size());
        assertTrue(ForgeRegistries.ENTITY_TYPES.getValues().contains(ZalraVia.CHARGE.get()));
        assertEquals(Set.of(VehicleKind.values()), ForgeRegistries.ENTITY_TYPES.getValues().stream()
                .filter(type -> type != ZalraVia.CHARGE.get()).map(VehicleKind::of).collect(Collectors.toSet()));
        assertEquals(7, ForgeRegistries.SOUND_EVENTS.getValues().size());
        List<Item> items = List.copyOf(ForgeRegistries.ITEMS.getValues());
        // The 19 items are the 16 vehicle items plus the remote, turbine and mini TNT, and the tab
        // must show them in exactly the order listed.
        assertEquals(19, items.size());

        CreativeModeTab tab = ForgeRegistries.registry(Registries.f_279569_).getValue(new ResourceLocation(ZalraVia.ID, "pocket_pilots"));
        List<Item> shown = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
        assertEquals(List.of(ZalraVia.CAR_ITEM.get(), ZalraVia.RALLY_ITEM.get(), ZalraVia.BUGGY_ITEM.get(), ZalraVia.HELI_ITEM.get(),
                ZalraVia.SCOUT_ITEM.get(), ZalraVia.CARGO_ITEM.get(), ZalraVia.WASP_ITEM.get(), ZalraVia.SKYCRANE_ITEM.get(),
                ZalraVia.SPEEDBOAT_ITEM.get(), ZalraVia.HOVERCRAFT_ITEM.get(), ZalraVia.HOPPER_ITEM.get(), ZalraVia.DIZZY_ITEM.get(),
                ZalraVia.PRANK_ITEM.get(), ZalraVia.BOOST_ITEM.get(), ZalraVia.MONSTER_ITEM.get(), ZalraVia.AMPHIBIOUS_ITEM.get(),
                ZalraVia.REMOTE.get(), ZalraVia.TURBINE.get(), ZalraVia.MINI_TNT.get()), shown);
        assertTrue(items.containsAll(shown));

        List<String> keys = host.mc.f_91066_.keyMappings.stream().filter(k -> k.getCategory().equals("key.categories.zalravia")).map(KeyMapping::getName).toList();
        // Bindings in the mod's category must be registered in this order.
        assertEquals(List.of("key.zalravia.payload", "key.zalravia.exit", "key.zalravia.horn", "key.zalravia.ability"), keys);

        // Every entity type needs a renderer, and each kind needs its own layer, 16 in all.
        assertTrue(host.renderers.keySet().containsAll(ForgeRegistries.ENTITY_TYPES.getValues()));
        assertEquals(16, host.layers.size());
        for (VehicleKind kind : VehicleKind.values()) assertTrue(host.layers.containsKey(VehicleRenderer.layer(kind)), kind.name());
    }
}
