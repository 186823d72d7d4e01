/*
 * Game tests that spawn vehicles in the "arena" template and call their interaction method
 * directly, with a player's main hand set to a chosen item. They then check payload load, turbine
 * count, ownership, sharing, persistence and movement. Two helpers do the repeated setup: owner
 * makes the helper's player the owner, and load fills the hand with Mini TNT and interacts once
 * per item. Tests whose outcome needs time pass their checks to m_177127_ with a delay and finish
 * there. All the others call m_177412_ at the end.
 */
package dev.zalravia;

import java.util.List;
import java.util.UUID;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;
import net.minecraftforge.registries.RegistryObject;

@GameTestHolder("zalravia")
@PrefixGameTestTemplate(false)
public class PilotGameTests
{
    /**
     * Owner setup comes first, so later interactions come from the owner until a test reassigns
     * ownership to a random UUID.
     */
    private static Player owner(GameTestHelper helper, Vehicle vehicle)
    {
        Player player = helper.m_246554_();
        vehicle.setOwner(player.m_20148_());
        return player;
    }

    /**
     * Replaces the main-hand stack rather than adding to it. Tests read the remaining stack size
     * to see how many interactions actually used an item.
     */
    private static void load(Vehicle vehicle, Player player, int count)
    {
        player.m_21008_(InteractionHand.MAIN_HAND,
                new ItemStack(ZalraVia.MINI_TNT.get(), count));
        for (int i = 0; i < count; i++)
            vehicle.m_6096_(player, InteractionHand.MAIN_HAND);
    }

    @GameTest(m_177046_ = "arena", m_177042_ = 20)
    public static void payload_limits(GameTestHelper helper)
    {
        Vehicle car = helper.m_177168_(ZalraVia.CAR.get(), 3, 1, 3);
        Vehicle heli = helper.m_177168_(ZalraVia.HELI.get(), 8, 1, 8);
        Player player = owner(helper, car);
        heli.setOwner(player.m_20148_());

        // The four-item stack of Items.f_41996_ must attach to neither vehicle, so both loads stay
        // 0.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_41996_, 4));
        car.m_6096_(player, InteractionHand.MAIN_HAND);
        heli.m_6096_(player, InteractionHand.MAIN_HAND);
        helper.m_246336_(car.load() == 0 && heli.load() == 0,
                "Full-size TNT must not attach");

        // With a car limit of 1, eight attempts take the stack from 8 to 7. The other seven
        // interactions must leave their item in hand.
        load(car, player, 8);
        helper.m_246336_(car.load() == 1, "Car max must be 1");
        helper.m_246336_(player.m_21205_().m_41613_() == 7,
                "Overfill must not consume Mini TNT");

        // load replaces the 7 left from the car step with 10. Six attach, leaving 4.
        load(heli, player, 10);
        helper.m_246336_(heli.load() == 6, "Helicopter max must be 6");
        helper.m_246336_(player.m_21205_().m_41613_() == 4,
                "Helicopter overfill must not consume Mini TNT");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "arena", m_177042_ = 20)
    public static void ownership_and_pairing(GameTestHelper helper)
    {
        Vehicle car = helper.m_177168_(ZalraVia.CAR.get(), 3, 1, 3);
        Player player = owner(helper, car);

        // Interacting while holding the remote is expected to write the car's UUID under "Vehicle"
        // in the stack's tag.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ZalraVia.REMOTE.get()));
        car.m_6096_(player, InteractionHand.MAIN_HAND);
        helper.m_246336_(player.m_21205_().m_41783_()
                .m_128342_("Vehicle").equals(car.m_20148_()),
                "Remote must store vehicle UUID");

        // A random owner makes the same player a stranger, so neither of the next two interactions
        // may attach anything.
        car.setOwner(UUID.randomUUID());
        load(car, player, 2);
        helper.m_246336_(car.load() == 0, "Non-owner must not attach payload");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "arena", m_177042_ = 20)
    public static void helicopter_drop_and_cooldown(GameTestHelper helper)
    {
        // Spawned at y 5, unlike the y 1 drop test that expects the helicopter destroyed.
        Vehicle heli = helper.m_177168_(ZalraVia.HELI.get(), 7, 5, 7);
        Player player = owner(helper, heli);
        load(heli, player, 6);

        heli.action();
        helper.m_246336_(heli.load() == 5, "One action drops exactly one charge");
        // A second action right after the first must be refused, so the load stays 5.
        heli.action();
        helper.m_246336_(heli.load() == 5, "Cooldown must prevent packet-spam drops");
        helper.m_177156_(ZalraVia.CHARGE.get());
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "arena", m_177042_ = 50)
    public static void car_blast_breaks_nearby_not_far(GameTestHelper helper)
    {
        Vehicle car = helper.m_177168_(ZalraVia.CAR.get(), 3, 1, 3);
        // near is one block along x from the car, while far is ten blocks along both x and z.
        Vehicle near = helper.m_177168_(ZalraVia.HELI.get(), 4, 1, 3);
        Vehicle far = helper.m_177168_(ZalraVia.HELI.get(), 13, 1, 13);
        Player player = owner(helper, car);
        load(car, player, 1);

        car.action();
        helper.m_246336_(car.fuse() == 30, "Car should arm a 30-tick fuse");
        // The delay 34 is four more than the 30 fuse, so the checks run after the detonation.
        helper.m_177127_(34L, () ->
        {
            helper.m_246336_(car.m_213877_(), "Detonating car must break");
            helper.m_246336_(near.m_213877_(), "Helicopter in explosion radius must break");
            helper.m_277053_(far.m_213877_(), "Far helicopter must survive");
            helper.m_177412_();
        });
    }

    @GameTest(m_177046_ = "arena", m_177042_ = 60)
    public static void dropped_charge_breaks_close_helicopter(GameTestHelper helper)
    {
        // Spawned at y 1, so the single dropped charge comes down next to the helicopter.
        Vehicle heli = helper.m_177168_(ZalraVia.HELI.get(), 7, 1, 7);
        Player player = owner(helper, heli);
        load(heli, player, 1);

        heli.action();
        helper.m_177127_(46L, () ->
        {
            // A charge detonating this close is expected to destroy the helicopter itself.
            helper.m_246336_(heli.m_213877_(),
                    "Dropping too low must destroy the helicopter");
            helper.m_177412_();
        });
    }

    @GameTest(m_177046_ = "arena", m_177042_ = 25)
    public static void drive_and_climb(GameTestHelper helper)
    {
        Vehicle car = helper.m_177168_(ZalraVia.CAR.get(), 3, 1, 3);
        Vehicle heli = helper.m_177168_(ZalraVia.HELI.get(), 9, 1, 9);
        // Start positions are recorded before any input, so the checks measure displacement.
        double z = car.m_20189_(), y = heli.m_20186_();

        // The car gets 1 in the first input slot and must move along +z. The helicopter must have
        // piloting set and 1 in the third slot, and must rise.
        car.input(1.0F, 0.0F, 0.0F);
        heli.setPiloting(true);
        heli.input(0.0F, 0.0F, 1.0F);

        helper.m_177127_(8L, () ->
        {
            // After the delay of 8, the car must have gained over 0.2 in z and the helicopter over
            // 0.3 in y.
            helper.m_246336_(car.m_20189_() > z + 0.2, "Car must drive forward");
            helper.m_246336_(heli.m_20186_() > y + 0.3, "Helicopter must climb");
            helper.m_177412_();
        });
    }

    @GameTest(m_177046_ = "arena", m_177042_ = 20)
    public static void payload_persists_and_clamps(GameTestHelper helper)
    {
        Vehicle heli = helper.m_177168_(ZalraVia.HELI.get(), 7, 1, 7);
        Player player = owner(helper, heli);
        load(heli, player, 6);

        CompoundTag tag = new CompoundTag();
        // The helicopter's state goes into tag through m_20240_ and a new entity of the same type
        // reads it through m_20258_. Payload and owner must both come back.
        heli.m_20240_(tag);
        Vehicle copy = ZalraVia.HELI.get().m_20615_(helper.m_177100_());
        copy.m_20258_(tag);
        helper.m_246336_(copy.load() == 6 && copy.ownedBy(player),
                "Save/load must preserve payload and owner");

        // Writing 99 under "Load" and reading again must still give 6, the helicopter limit from
        // payload_limits.
        tag.m_128405_("Load", 99);
        copy.m_20258_(tag);
        helper.m_246336_(copy.load() == 6, "NBT cannot exceed capacity");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "arena", m_177042_ = 20)
    public static void turbine_limit_and_ownership(GameTestHelper helper)
    {
        Vehicle car = helper.m_177168_(ZalraVia.CAR.get(), 3, 1, 3);
        Player player = owner(helper, car);
        player.m_21008_(InteractionHand.MAIN_HAND,
                new ItemStack(ZalraVia.TURBINE.get(), 5));
        // Five attempts against a limit of 2 take the stack from 5 to 3.
        for (int i = 0; i < 5; i++) car.m_6096_(player, InteractionHand.MAIN_HAND);
        helper.m_246336_(car.turbines() == 2, "Hard limit must be exactly 2 turbines");
        helper.m_246336_(player.m_21205_().m_41613_() == 3,
                "Over-limit attempts must not consume turbines");

        // The detach attempt is made while piloting, with player.m_20260_(true) set, and must
        // change nothing.
        car.setPiloting(true);
        player.m_20260_(true);
        car.m_6096_(player, InteractionHand.MAIN_HAND);
        helper.m_246336_(car.turbines() == 2, "Cannot detach while piloting");
        car.setPiloting(false);
        car.m_6096_(player, InteractionHand.MAIN_HAND);
        // Once piloting is off, the same interaction detaches one turbine and returns it, taking
        // the stack from 3 to 4.
        helper.m_246336_(car.turbines() == 1, "Sneaking with turbine must detach exactly one");
        helper.m_246336_(player.m_21205_().m_41613_() == 4,
                "Detaching must refund one turbine");
        player.m_20260_(false);

        // A stranger's interaction must leave the count at 1.
        car.setOwner(UUID.randomUUID());
        car.m_6096_(player, InteractionHand.MAIN_HAND);
        helper.m_246336_(car.turbines() == 1, "Non-owner cannot modify turbines");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "arena", m_177042_ = 20)
    public static void upgrades_persist_pack_and_clamp(GameTestHelper helper)
    {
        Vehicle car = helper.m_177168_(ZalraVia.RALLY.get(), 3, 1, 3);
        Player player = owner(helper, car);
        CompoundTag tag = new CompoundTag();
        // The value 99 goes to restoreUpgrades directly, without a full entity read, and must
        // clamp to 2.
        tag.m_128405_("Turbines", 99);
        car.restoreUpgrades(tag);
        helper.m_246336_(car.turbines() == 2, "Saved turbine count must clamp to 2");

        // Packing must keep the RALLY variant's item and write the turbine count 2 under
        // "Turbines".
        ItemStack packed = car.packedItem();
        helper.m_246336_(packed.m_150930_(ZalraVia.RALLY_ITEM.get()),
                "Packing must preserve the variant");
        helper.m_246336_(packed.m_41783_().m_128451_("Turbines") == 2,
                "Packed item must preserve both turbines");

        car.m_20240_(tag);
        Vehicle copy = ZalraVia.RALLY.get().m_20615_(helper.m_177100_());
        copy.m_20258_(tag);
        helper.m_246336_(copy.turbines() == 2 && copy.ownedBy(player),
                "World save must preserve upgrades and owner");

        // The same method clamps the lower end, so -30 becomes 0.
        tag.m_128405_("Turbines", -30);
        copy.restoreUpgrades(tag);
        helper.m_246336_(copy.turbines() == 0, "Negative turbines must clamp to 0");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "arena", m_177042_ = 20)
    public static void opt_in_friend_sharing(GameTestHelper helper)
    {
        Vehicle car = helper.m_177168_(ZalraVia.CAR.get(), 3, 1, 3);
        Player player = owner(helper, car);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ZalraVia.REMOTE.get()));
        // Holding the remote while m_20260_ is true toggles sharing. The first call turns it on
        // and the second turns it off.
        player.m_20260_(true);

        car.m_6096_(player, InteractionHand.MAIN_HAND);
        helper.m_246336_(car.shared(), "Owner can opt in to sharing");
        car.m_6096_(player, InteractionHand.MAIN_HAND);
        helper.m_277053_(car.shared(), "Owner can turn sharing off");

        // Once the owner is random, the player can neither pilot nor enable sharing.
        car.setOwner(UUID.randomUUID());
        helper.m_277053_(car.canPilot(player), "Private vehicle must reject other players");
        car.m_6096_(player, InteractionHand.MAIN_HAND);
        helper.m_277053_(car.shared(), "Non-owner cannot enable sharing");

        // Writes the car's state, forces "Shared" to true in the tag and reads it back. Sharing is
        // thus turned on without the owner-only toggle, and the stranger must then be able to
        // pilot.
        CompoundTag tag = new CompoundTag();
        car.m_20240_(tag);
        tag.m_128379_("Shared", true);
        car.m_20258_(tag);
        helper.m_246336_(car.canPilot(player), "Shared vehicle must allow a friend to pilot");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = "arena", m_177042_ = 20)
    public static void all_variants_and_payloads(GameTestHelper helper)
    {
        // Each of the six types gets 12 attempts, more than any limit tested above. Load must stop
        // at that variant's capacity(), and helicopter() must match kind().flying.
        for (RegistryObject<EntityType<Vehicle>> type : List.of(
                ZalraVia.CAR, ZalraVia.RALLY, ZalraVia.BUGGY,
                ZalraVia.HELI, ZalraVia.SCOUT, ZalraVia.CARGO))
        {
            Vehicle vehicle = type.get().m_20615_(helper.m_177100_());
            Player player = owner(helper, vehicle);
            load(vehicle, player, 12);
            helper.m_246336_(vehicle.load() == vehicle.capacity(),
                    "Every variant must enforce its own payload capacity");
            helper.m_246336_(vehicle.helicopter() == vehicle.kind().flying,
                    "Flight handling must match variant");
        }
        // The car type's m_20678_() value must be under 0.8.
        helper.m_246336_(ZalraVia.CAR.get().m_20678_() < 0.8F,
                "Original car collision box must be smaller");
        helper.m_177412_();
    }
}
