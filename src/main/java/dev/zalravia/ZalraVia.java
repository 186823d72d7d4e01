/*
 * Registers all of the mod's content with Forge under the "zalravia" namespace: entity types for
 * the vehicles and the charge, items that pair each vehicle type with a VehicleKind, sound events
 * and one creative tab. Each entry is held as a supplier in a DeferredRegister until the
 * constructor attaches the four registers to the mod event bus, after which the RegistryObject
 * fields resolve. Items reach entity types, and the tab reaches items, only through
 * RegistryObjects, so no game object is built during class initialisation. The constructor then
 * calls PilotNetwork.init.
 */
package dev.zalravia;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The annotation value ties this class to the mod id, so loading the mod constructs it.
 */
@Mod(ZalraVia.ID)
public class ZalraVia {
    /**
     * This is the namespace for every register, for the entity builder id strings and for the
     * sound locations.
     */
    public static final String ID = "zalravia";

    /**
     * These four registers must stay above every field that registers into them, because static
     * fields initialise in text order and a later declaration would still be null when used.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, ID);
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ID);
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, ID);
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, ID);

    /**
     * Wraps entity registration. The builder runs inside the supplier, sizes the entity to width
     * by height, and passes 8 and 1 to m_20702_ and m_20717_. The string given to m_20712_ is the
     * full id, so "rc_car" becomes "zalravia:rc_car".
     */
    private static RegistryObject<EntityType<Vehicle>> vehicle(String id, float width, float height) {
        return ENTITIES.register(id, () -> EntityType.Builder.<Vehicle>m_20704_(Vehicle::new, MobCategory.MISC)
                .m_20699_(width, height).m_20702_(8).m_20717_(1).m_20712_(ID + ":" + id));
    }

    /**
     * Entity and item entries reuse the same id, such as "rc_car", with no clash because they go
     * into different registries.
     */
    public static final RegistryObject<EntityType<Vehicle>> CAR = vehicle("rc_car", 0.56f, 0.44f);
    public static final RegistryObject<EntityType<Vehicle>> HELI = vehicle("rc_helicopter", 0.85f, 0.72f);
    public static final RegistryObject<EntityType<Vehicle>> RALLY = vehicle("rally_car", 0.64f, 0.46f);
    public static final RegistryObject<EntityType<Vehicle>> BUGGY = vehicle("drift_buggy", 0.70f, 0.44f);
    public static final RegistryObject<EntityType<Vehicle>> SCOUT = vehicle("scout_helicopter", 0.64f, 0.55f);
    public static final RegistryObject<EntityType<Vehicle>> CARGO = vehicle("cargo_helicopter", 1.05f, 0.78f);

    /**
     * Built like vehicle() but inline, with a 0.23 by 0.23 size and 2 instead of 1 for m_20717_.
     */
    public static final RegistryObject<EntityType<MiniCharge>> CHARGE =
            ENTITIES.register("mini_tnt_charge", () -> EntityType.Builder.<MiniCharge>m_20704_(MiniCharge::new, MobCategory.MISC)
                    .m_20699_(0.23f, 0.23f).m_20702_(8).m_20717_(2).m_20712_(ID + ":mini_tnt_charge"));

    /**
     * Each item receives the RegistryObject itself rather than get(), because the entity type
     * exists only after ENTITIES has fired.
     */
    public static final RegistryObject<Item> CAR_ITEM = ITEMS.register("rc_car", () -> new VehicleItem(CAR, VehicleKind.CLASSIC));
    public static final RegistryObject<Item> HELI_ITEM = ITEMS.register("rc_helicopter", () -> new VehicleItem(HELI, VehicleKind.HELICOPTER));
    public static final RegistryObject<Item> RALLY_ITEM = ITEMS.register("rally_car", () -> new VehicleItem(RALLY, VehicleKind.RALLY));
    public static final RegistryObject<Item> BUGGY_ITEM = ITEMS.register("drift_buggy", () -> new VehicleItem(BUGGY, VehicleKind.BUGGY));
    public static final RegistryObject<Item> SCOUT_ITEM = ITEMS.register("scout_helicopter", () -> new VehicleItem(SCOUT, VehicleKind.SCOUT));
    public static final RegistryObject<Item> CARGO_ITEM = ITEMS.register("cargo_helicopter", () -> new VehicleItem(CARGO, VehicleKind.CARGO));
    public static final RegistryObject<Item> REMOTE = ITEMS.register("remote", RemoteItem::new);
    /**
     * A plain item with default properties and no behaviour of its own in this class.
     */
    public static final RegistryObject<Item> MINI_TNT = ITEMS.register("mini_tnt", () -> new Item(new Item.Properties()));
    /**
     * The anonymous subclass overrides only the tooltip method and adds two fixed text lines;
     * nothing in this class attaches or removes turbines.
     */
    public static final RegistryObject<Item> TURBINE = ITEMS.register("turbine",
            () -> new Item(new Item.Properties()) {
                @Override
                public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
                    tooltip.add(Component.m_237113_("Right-click your parked vehicle: attach (max 2)."));
                    tooltip.add(Component.m_237113_("+25% speed each. Sneak-right-click to remove one."));
                }
            });

    /**
     * Each sound's location is the mod namespace plus its id, so "pair" becomes zalravia:pair.
     */
    private static RegistryObject<SoundEvent> sound(String id) {
        return SOUNDS.register(id, () -> SoundEvent.m_262824_(new ResourceLocation(ID, id)));
    }
    public static final RegistryObject<SoundEvent> PAIR = sound("pair");
    public static final RegistryObject<SoundEvent> ATTACH = sound("attach");
    public static final RegistryObject<SoundEvent> ENGINE = sound("engine");
    public static final RegistryObject<SoundEvent> ROTOR = sound("rotor");
    public static final RegistryObject<SoundEvent> ARM = sound("arm");
    public static final RegistryObject<SoundEvent> DROP = sound("drop");
    public static final RegistryObject<SoundEvent> DISCONNECT = sound("disconnect");

    /**
     * These entries follow the same entity-then-item pattern as those above. The tab below sets
     * its own display order, so where an entry sits here does not decide its place in the tab.
     */
    public static final RegistryObject<EntityType<Vehicle>> BOOST = vehicle("boost_racer", 0.64f, 0.46f);
    public static final RegistryObject<Item> BOOST_ITEM = ITEMS.register("boost_racer", () -> new VehicleItem(BOOST, VehicleKind.BOOST));
    public static final RegistryObject<EntityType<Vehicle>> MONSTER = vehicle("monster_truck", 0.95f, 0.80f);
    public static final RegistryObject<Item> MONSTER_ITEM = ITEMS.register("monster_truck", () -> new VehicleItem(MONSTER, VehicleKind.MONSTER));
    public static final RegistryObject<EntityType<Vehicle>> AMPHIBIOUS = vehicle("amphibious_car", 0.85f, 0.52f);
    public static final RegistryObject<Item> AMPHIBIOUS_ITEM = ITEMS.register("amphibious_car", () -> new VehicleItem(AMPHIBIOUS, VehicleKind.AMPHIBIOUS));
    public static final RegistryObject<EntityType<Vehicle>> HOPPER = vehicle("hopper_buggy", 0.70f, 0.50f);
    public static final RegistryObject<Item> HOPPER_ITEM = ITEMS.register("hopper_buggy", () -> new VehicleItem(HOPPER, VehicleKind.HOPPER));
    public static final RegistryObject<EntityType<Vehicle>> DIZZY = vehicle("dizzy_kart", 0.70f, 0.50f);
    public static final RegistryObject<Item> DIZZY_ITEM = ITEMS.register("dizzy_kart", () -> new VehicleItem(DIZZY, VehicleKind.DIZZY));
    public static final RegistryObject<EntityType<Vehicle>> PRANK = vehicle("prank_van", 0.85f, 0.80f);
    public static final RegistryObject<Item> PRANK_ITEM = ITEMS.register("prank_van", () -> new VehicleItem(PRANK, VehicleKind.PRANK));
    public static final RegistryObject<EntityType<Vehicle>> WASP = vehicle("wasp_helicopter", 0.65f, 0.55f);
    public static final RegistryObject<Item> WASP_ITEM = ITEMS.register("wasp_helicopter", () -> new VehicleItem(WASP, VehicleKind.WASP));
    public static final RegistryObject<EntityType<Vehicle>> SKYCRANE = vehicle("skycrane_helicopter", 1.15f, 0.85f);
    public static final RegistryObject<Item> SKYCRANE_ITEM = ITEMS.register("skycrane_helicopter", () -> new VehicleItem(SKYCRANE, VehicleKind.SKYCRANE));
    public static final RegistryObject<EntityType<Vehicle>> SPEEDBOAT = vehicle("speedboat", 1.00f, 0.50f);
    public static final RegistryObject<Item> SPEEDBOAT_ITEM = ITEMS.register("speedboat", () -> new VehicleItem(SPEEDBOAT, VehicleKind.SPEEDBOAT));
    public static final RegistryObject<EntityType<Vehicle>> HOVERCRAFT = vehicle("hovercraft", 1.00f, 0.50f);
    public static final RegistryObject<Item> HOVERCRAFT_ITEM = ITEMS.register("hovercraft", () -> new VehicleItem(HOVERCRAFT, VehicleKind.HOVERCRAFT));

    /**
     * The tab's title comes from the translation key "itemGroup.zalravia", and its icon is a
     * CAR_ITEM stack built by a supplier when asked for.
     */
    public final static RegistryObject<CreativeModeTab> TAB = TABS.register("pocket_pilots",
            () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup.zalravia"))
                    .m_257737_(() -> new ItemStack(CAR_ITEM.get()))
                    .m_257501_((params, out) -> {
                        // Each of the 19 registered items is added once, in this order rather than
                        // declaration order; a new item appears in the tab only if it is added to
                        // this list.
                        out.m_246326_(CAR_ITEM.get());
                        out.m_246326_(RALLY_ITEM.get());
                        out.m_246326_(BUGGY_ITEM.get());
                        out.m_246326_(HELI_ITEM.get());
                        out.m_246326_(SCOUT_ITEM.get());
                        out.m_246326_(CARGO_ITEM.get());
                        out.m_246326_(WASP_ITEM.get());
                        out.m_246326_(SKYCRANE_ITEM.get());
                        out.m_246326_(SPEEDBOAT_ITEM.get());
                        out.m_246326_(HOVERCRAFT_ITEM.get());
                        out.m_246326_(HOPPER_ITEM.get());
                        out.m_246326_(DIZZY_ITEM.get());
                        out.m_246326_(PRANK_ITEM.get());
                        out.m_246326_(BOOST_ITEM.get());
                        out.m_246326_(MONSTER_ITEM.get());
                        out.m_246326_(AMPHIBIOUS_ITEM.get());
                        out.m_246326_(REMOTE.get());
                        out.m_246326_(TURBINE.get());
                        out.m_246326_(MINI_TNT.get());
                    }).m_257652_());

    /**
     * Forge constructs this class at load. Attaching each register to the mod bus here lets the
     * stored suppliers run when the bus fires registration, and PilotNetwork.init is called after
     * all four are attached.
     */
    public ZalraVia() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(bus); ENTITIES.register(bus); SOUNDS.register(bus); TABS.register(bus);
        PilotNetwork.init();
    }
}
