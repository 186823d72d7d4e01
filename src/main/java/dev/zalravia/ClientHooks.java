/*
 * Turns local key presses into pilot input packets and switches the camera to a rig that follows
 * the piloted vehicle. setPilot starts or ends piloting, and the client tick reads the vehicle,
 * sends input through PilotNetwork and gives up after a second without the vehicle. pilotId, the
 * rig and the saved camera type are static state shared by every hook. The tick also gives each
 * piloting vehicle one looping engine or rotor sound, and the nested Setup class registers key
 * mappings, renderers and model layers.
 */
package dev.zalravia;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;
import org.lwjgl.glfw.GLFW;

/** Client-only input, camera, sound and renderer hooks. */
@Mod.EventBusSubscriber(modid = "zalravia", value = Dist.CLIENT)
public class ClientHooks {
    /**
     * Builds a keyboard mapping whose translation key is "key.zalravia." plus the name, filed
     * under the mod's own key category.
     */
    private static KeyMapping key(String name, int code) {
        return new KeyMapping("key.zalravia." + name,
                InputConstants.Type.KEYSYM, code, "key.categories.zalravia");
    }
    public static final KeyMapping ACTION = key("payload", GLFW.GLFW_KEY_R);
    public static final KeyMapping EXIT = key("exit", GLFW.GLFW_KEY_C);
    public static final KeyMapping HORN = key("horn", GLFW.GLFW_KEY_H);
    /**
     * Entity id of the piloted vehicle, or -1 when not piloting; every hook checks for a negative
     * value first.
     */
    private static int pilotId = -1;
    /**
     * Consecutive ticks the piloted vehicle could not be found; it is reset whenever the vehicle
     * is found or the pilot changes.
     */
    private static int pendingTicks;
    /**
     * Camera type from before piloting began, restored and cleared when piloting ends.
     */
    private static CameraType oldCamera;
    private static CameraRig rig;
    /**
     * Engine sounds keyed by vehicle entity id, so each vehicle has at most one loop at a time.
     */
    private static final Map<Integer, VehicleLoop> LOOPS = new HashMap<>();
    public static final KeyMapping ABILITY = key("ability", GLFW.GLFW_KEY_G);

    /**
     * A negative id ends piloting and any other id starts it or moves it to a new vehicle. The old
     * camera type is saved only when coming from not piloting, so switching vehicles still
     * restores the camera from before the first one.
     */
    public static void setPilot(int id) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (id < 0) {
            pilotId = -1;
            rig = null;
            pendingTicks = 0;
            if (minecraft.f_91074_ != null) {
                // Points m_91118_ back at the local player, undoing the rig that tick installed.
                minecraft.m_91118_(minecraft.f_91074_);
            }
            if (oldCamera != null) {
                minecraft.f_91066_.m_92157_(oldCamera);
            }
            oldCamera = null;
        } else {
            if (pilotId < 0) {
                oldCamera = minecraft.f_91066_.m_92176_();
            }
            pilotId = id;
            pendingTicks = 0;
            // The rig is dropped so that the next tick rebuilds it for the new vehicle.
            rig = null;
            minecraft.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        }
    }

    /**
     * Returns null when there is no client level, when pilotId is -1, or when that id is not a
     * Vehicle.
     */
    public static Vehicle vehicle() {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft.f_91073_ != null && minecraft.f_91073_.m_6815_(pilotId) instanceof Vehicle vehicle
                ? vehicle : null;
    }

    /** While piloting, the player's own movement input is suppressed. */
    @SubscribeEvent
    public static void input(MovementInputUpdateEvent event) {
        if (pilotId < 0) {
            return;
        }
        // Both float fields are zeroed and all six boolean flags cleared on every update.
        Input input = event.getInput();
        input.f_108567_ = 0.0F;
        input.f_108566_ = 0.0F;
        input.f_108573_ = false;
        input.f_108572_ = false;
        input.f_108571_ = false;
        input.f_108570_ = false;
        input.f_108569_ = false;
        input.f_108568_ = false;
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ != null && minecraft.f_91074_ != null) {
            // Finished loops are removed before the scan, so a vehicle whose sound has stopped
            // gets a new one in the same tick.
            LOOPS.entrySet().removeIf(entry -> entry.getValue().m_7801_());
            for (Entity entity : minecraft.f_91073_.m_104735_()) {
                // Any piloting vehicle in the level gets a loop, not only the local player's.
                if (entity instanceof Vehicle vehicle && vehicle.piloting() && !LOOPS.containsKey(vehicle.m_19879_())) {
                    VehicleLoop loop = new VehicleLoop(vehicle);
                    LOOPS.put(vehicle.m_19879_(), loop);
                    minecraft.m_91106_().m_120367_(loop);
                }
            }
            // The loop below uses the non-short-circuit |, so every mapping is polled on each
            // pass; with || a true first result would leave the other presses queued.
            if (pilotId < 0) {
                // Presses made while not piloting are dropped, so none fires when piloting starts.
                while (ACTION.m_90859_() | EXIT.m_90859_() | HORN.m_90859_() | ABILITY.m_90859_()) {
                }
                return;
            }
            Vehicle vehicle = vehicle();
            if (vehicle != null && vehicle.m_6084_() && minecraft.f_91074_.m_6084_()) {
                pendingTicks = 0;
                // The rig is rebuilt when missing or built in another level. On a rebuild the
                // player's yaw is set to the vehicle's and pitch to 15, both current and previous
                // fields, so the view starts aligned behind it.
                if (rig == null || rig.m_9236_() != minecraft.f_91073_) {
                    minecraft.f_91074_.m_146922_(vehicle.m_146908_());
                    minecraft.f_91074_.f_19859_ = vehicle.m_146908_();
                    minecraft.f_91074_.m_146926_(15.0F);
                    minecraft.f_91074_.f_19860_ = 15.0F;
                    rig = new CameraRig(minecraft.f_91073_, vehicle);
                }
                // Moved every tick and handed to m_91118_ again as the camera entity.
                rig.follow(vehicle);
                minecraft.m_91118_(rig);
                // Exit is checked first and returns at once; any other queued presses are drained
                // on the next tick by the not-piloting branch.
                boolean exit = EXIT.m_90859_();
                if (exit) {
                    send(0.0F, 0.0F, 0.0F, false, false, false, true);
                    setPilot(-1);
                    return;
                }
                // Action and horn are consumed before the f_91080_ check, so presses made while it
                // is set are thrown away instead of firing later.
                boolean action = ACTION.m_90859_();
                boolean horn = HORN.m_90859_();
                if (minecraft.f_91080_ != null) {
                    // Sends neutral input rather than nothing, so the vehicle gets zero input
                    // while f_91080_ is set.
                    send(0.0F, 0.0F, 0.0F, false, false, false, false);
                    return;
                }
                // Each axis is -1, 0 or 1 from a pair of held keys; holding both keys of a pair
                // gives 0.
                float forward = (minecraft.f_91066_.f_92085_.m_90857_() ? 1 : 0)
                        - (minecraft.f_91066_.f_92087_.m_90857_() ? 1 : 0);
                float side = (minecraft.f_91066_.f_92088_.m_90857_() ? 1 : 0)
                        - (minecraft.f_91066_.f_92086_.m_90857_() ? 1 : 0);
                // Only helicopters get vertical input; on other vehicles the key mapping f_92089_
                // sets drift instead.
                float up = vehicle.helicopter()
                        ? (minecraft.f_91066_.f_92089_.m_90857_() ? 1 : 0)
                                - (minecraft.f_91066_.f_92090_.m_90857_() ? 1 : 0)
                        : 0.0F;
                boolean drift = !vehicle.helicopter() && minecraft.f_91066_.f_92089_.m_90857_();
                pollAbility();
                send(forward, side, up, drift, action, horn, false);
                return;
            }
            // Give up piloting if the vehicle stays missing for more than a second.
            if (++pendingTicks > 20) {
                send(0.0F, 0.0F, 0.0F, false, false, false, true);
                setPilot(-1);
            }
            return;
        }
        // With no level or no player, piloting ends and all sound entries are forgotten.
        if (pilotId >= 0) {
            setPilot(-1);
        }
        LOOPS.clear();
    }

    /**
     * The local player's yaw goes out as the camera heading, or 0 when there is no player.
     */
    private static void send(float forward, float side, float up, boolean drift, boolean action, boolean horn,
                             boolean exit) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        PilotNetwork.sendInput(forward, side, up, player == null ? 0.0F : player.m_146908_(), drift, action, horn,
                exit);
    }

    @SubscribeEvent
    public static void hud(RenderGuiOverlayEvent.Post event) {
        // vehicle() may be null here and is passed on as is.
        PixelHud.render(event, vehicle());
    }

    /**
     * Consumes at most one press per call, so one ability packet is sent per tick at most.
     */
    public static void pollAbility() {
        if (ABILITY.m_90859_()) {
            PilotNetwork.sendAbility();
        }
    }

    /**
     * Entity used only as the camera target, kept three quarters of the way up the vehicle's
     * height.
     */
    private static class CameraRig extends Entity {
        private Vehicle target;

        CameraRig(Level level, Vehicle vehicle) {
            super(EntityType.f_147036_, level);
            this.target = vehicle;
            follow(vehicle);
        }

        /**
         * The f_19854_, f_19855_ and f_19856_ fields are copied from the vehicle with the same
         * height offset, so both sets of coordinates agree.
         */
        void follow(Vehicle vehicle) {
            this.target = vehicle;
            m_6034_(vehicle.m_20185_(), vehicle.m_20186_() + vehicle.m_20206_() * 0.75,
                    vehicle.m_20189_());
            f_19854_ = vehicle.f_19854_;
            f_19855_ = vehicle.f_19855_ + vehicle.m_20206_() * 0.75;
            f_19856_ = vehicle.f_19856_;
        }

        @Override
        public float m_5675_(float partial) {
            // Both angle overrides return the local player's values, so mouse movement turns the
            // camera; without a player they fall back to the vehicle's m_146908_ and a pitch of
            // 15.
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            return player == null ? target.m_146908_() : player.m_5675_(partial);
        }

        @Override
        public float m_5686_(float partial) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            return player == null ? 15 : player.m_5686_(partial);
        }

        /**
         * The rig has no synced data and reads and writes no saved state.
         */
        @Override protected void m_8097_() {}
        @Override protected void m_7378_(CompoundTag tag) {}
        @Override protected void m_7380_(CompoundTag tag) {}
        @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
    }

    private static class VehicleLoop extends AbstractTickableSoundInstance {
        private final Vehicle v;
        VehicleLoop(Vehicle vehicle) {
            // Rotor sound for helicopters, engine sound for every other vehicle, chosen once when
            // the loop is created.
            super((vehicle.helicopter() ? ZalraVia.ROTOR : ZalraVia.ENGINE).get(),
                    SoundSource.PLAYERS, RandomSource.m_216327_());
            v = vehicle;
            f_119578_ = true;
            f_119579_ = 0;
            f_119573_ = 0.3F;
            f_119575_ = vehicle.m_20185_(); f_119576_ = vehicle.m_20186_(); f_119577_ = vehicle.m_20189_();
        }

        @Override
        public void m_7788_() {
            // Stops itself when the vehicle is dead, no longer piloting, or in another level; the
            // tick then removes the LOOPS entry.
            if (!v.m_6084_() || !v.piloting() || v.m_9236_() != Minecraft.m_91087_().f_91073_) {
                m_119609_();
                return;
            }
            f_119575_ = v.m_20185_(); f_119576_ = v.m_20186_(); f_119577_ = v.m_20189_();
            // Horizontal distance moved since the previous position; for example 0.25 gives 0.8 +
            // 0.5 = 1.3, and the value tops out at 1.6 from 0.4 onward.
            double speed = Math.hypot(v.m_20185_() - v.f_19854_, v.m_20189_() - v.f_19856_);
            f_119574_ = (float) (0.8 + Math.min(0.8, speed * 2));
            f_119573_ = v.helicopter() ? 0.4F : 0.32F;
        }
    }

    /**
     * Registered on the mod bus, so these handlers run during client setup.
     */
    @Mod.EventBusSubscriber(modid = "zalravia", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class Setup {
        @SubscribeEvent
        public static void keys(RegisterKeyMappingsEvent event) {
            event.register(ACTION);
            event.register(EXIT);
            event.register(HORN);
            event.register(ABILITY);
        }

        @SubscribeEvent
        public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
            // Every vehicle type shares VehicleRenderer; only CHARGE uses MiniChargeRenderer.
            event.registerEntityRenderer(ZalraVia.CAR.get(), VehicleRenderer::new);
            event.registerEntityRenderer(ZalraVia.RALLY.get(), VehicleRenderer::new);
            event.registerEntityRenderer(ZalraVia.BUGGY.get(), VehicleRenderer::new);
            event.registerEntityRenderer(ZalraVia.HELI.get(), VehicleRenderer::new);
            event.registerEntityRenderer(ZalraVia.SCOUT.get(), VehicleRenderer::new);
            event.registerEntityRenderer(ZalraVia.CARGO.get(), VehicleRenderer::new);
            event.registerEntityRenderer(ZalraVia.BOOST.get(), VehicleRenderer::new);
            event.registerEntityRenderer(ZalraVia.MONSTER.get(), VehicleRenderer::new);
            event.registerEntityRenderer(ZalraVia.AMPHIBIOUS.get(), VehicleRenderer::new);
            event.registerEntityRenderer(ZalraVia.HOPPER.get(), VehicleRenderer::new);
            event.registerEntityRenderer(ZalraVia.DIZZY.get(), VehicleRenderer::new);
            event.registerEntityRenderer(ZalraVia.PRANK.get(), VehicleRenderer::new);
            event.registerEntityRenderer(ZalraVia.WASP.get(), VehicleRenderer::new);
            event.registerEntityRenderer(ZalraVia.SKYCRANE.get(), VehicleRenderer::new);
            event.registerEntityRenderer(ZalraVia.SPEEDBOAT.get(), VehicleRenderer::new);
            event.registerEntityRenderer(ZalraVia.HOVERCRAFT.get(), VehicleRenderer::new);
            event.registerEntityRenderer(ZalraVia.CHARGE.get(), MiniChargeRenderer::new);
        }

        @SubscribeEvent
        public static void layers(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // One model layer for each VehicleKind, so adding a kind needs no change here.
            for (VehicleKind kind : VehicleKind.values()) {
                event.registerLayerDefinition(VehicleRenderer.layer(kind), () -> PilotModels.create(kind));
            }
        }
    }
}
