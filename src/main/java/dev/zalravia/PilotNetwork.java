/*
 * Runs remote piloting over one Forge network channel: the client sends control input and ability
 * requests, and the server replies with the entity id now being piloted. Server state is the
 * ACTIVE map from a player's UUID to the dimension and UUID of the vehicle they control. toggle
 * creates an entry only after pairing, distance and occupancy checks. The end-of-tick check, an
 * exit input and logout all end it through stop. Every input packet re-runs the same checks before
 * it moves the vehicle, so a stale entry can never steer anything.
 */
package dev.zalravia;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "zalravia")
public class PilotNetwork {
   /**
    * Both acceptance predicates match only the exact string "6", so a peer reporting any other
    * version for this channel is refused.
    */
   private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("zalravia", "control"), () -> "6", version -> "6".equals(version), version -> "6".equals(version));
   /**
    * Plain HashMap with no locking; it is only touched from event handlers and from message
    * handlers registered with consumerMainThread.
    */
   private static final Map<UUID, Link> ACTIVE = new HashMap<>();

   public static void init() {
      // The discriminators 0, 1 and 2 and the directions must match on both sides;
      // consumerMainThread defers each handler to the game thread so it can touch entities and
      // ACTIVE.
      CHANNEL.messageBuilder(Input.class, 0, NetworkDirection.PLAY_TO_SERVER).encoder(Input::encode).decoder(Input::decode).consumerMainThread(Input::handle).add();
      CHANNEL.messageBuilder(State.class, 1, NetworkDirection.PLAY_TO_CLIENT).encoder(State::encode).decoder(State::decode).consumerMainThread(State::handle).add();
      CHANNEL.messageBuilder(AbilityPacket.class, 2, NetworkDirection.PLAY_TO_SERVER).encoder(AbilityPacket::encode).decoder(AbilityPacket::decode).consumerMainThread(AbilityPacket::handle).add();
   }

   public static void sendInput(float forward, float strafe, float up, float yaw, boolean drift, boolean action, boolean horn, boolean exit) {
      CHANNEL.sendToServer(new PilotNetwork.Input(forward, strafe, up, yaw, drift, action, horn, exit));
   }

   /**
    * Resolves a link anew on every call: no entry, an unloaded dimension, a vanished entity or a
    * non-Vehicle entity all yield null, while the ACTIVE entry itself is left in place.
    */
   public static Vehicle active(ServerPlayer p) {
      PilotNetwork.Link link = ACTIVE.get(p.m_20148_());
      if (link == null) {
         return null;
      } else {
         ServerLevel level = p.f_8924_.m_129880_(link.dimension());
         Entity entity = level == null ? null : level.m_8791_(link.id());
         return entity instanceof Vehicle v ? v : null;
      }
   }

   /**
    * Checks both held stacks, so the pairing remote counts in either hand, but only if its
    * "Vehicle" tag UUID equals this vehicle's.
    */
   public static boolean holding(ServerPlayer p, Vehicle v) {
      for (ItemStack s : new ItemStack[]{p.m_21205_(), p.m_21206_()}) {
         if (s.m_150930_(ZalraVia.REMOTE.get()) && s.m_41782_() && s.m_41783_().m_128403_("Vehicle") && s.m_41783_().m_128342_("Vehicle").equals(v.m_20148_())) {
            return true;
         }
      }

      return false;
   }

   /**
    * Acts as an on/off switch: an existing link is always ended first, otherwise each pairing and
    * range check must pass in turn.
    */
   public static void toggle(ServerPlayer p, ItemStack s) {
      if (ACTIVE.containsKey(p.m_20148_())) {
         stop(p);
      } else if (!s.m_41782_() || !s.m_41783_().m_128403_("Vehicle")) {
         p.m_5661_(Component.m_237113_("Right-click your vehicle with this remote to pair first."), true);
      } else {
         // The stored "Dimension" string is compared with the player's current dimension id, so a
         // remote paired elsewhere fails here.
         if (p.m_284548_().m_46472_().m_135782_().toString().equals(s.m_41783_().m_128461_("Dimension"))) {
            Entity entity = p.m_284548_().m_8791_(s.m_41783_().m_128342_("Vehicle"));
            if (entity instanceof Vehicle v) {
               // 9216 is 96 blocks squared
               if (v.m_6084_() && v.canPilot(p) && !(v.m_20280_(p) > 9216.0D)) {
                  if (p.m_20159_() || p.m_5803_()) {
                     p.m_5661_(Component.m_237113_("Stand up before piloting."), true);
                     return;
                  }

                  if (v.piloting()) {
                     p.m_5661_(Component.m_237113_("Another pilot is using this vehicle. Wait for them to disconnect."), true);
                     return;
                  }

                  // The entry is stored and the vehicle flagged before the client is told, so the
                  // next tick and input packets already see the link.
                  ACTIVE.put(p.m_20148_(), new PilotNetwork.Link(p.m_284548_().m_46472_(), v.m_20148_()));
                  v.setPiloting(true);
                  // The client receives the entity's numeric network id, not its UUID.
                  CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new PilotNetwork.State(v.m_19879_()));
                  return;
               }
            }
         }

         // Reached when the dimension differs, the entity is missing or not a Vehicle, or the
         // alive, permission or range check fails.
         p.m_5661_(Component.m_237113_("Vehicle unavailable. Stay within 96 blocks in the same dimension."), true);
      }
   }

   /**
    * The vehicle flag and disconnect sound happen only if the link still resolves; the entry
    * removal and the State(-1) reset always happen, even for a player who was not piloting.
    */
   public static void stop(ServerPlayer p) {
      Vehicle v = active(p);
      if (v != null) {
         v.setPiloting(false);
         p.m_284548_().m_5594_(null, p.m_20183_(), ZalraVia.DISCONNECT.get(), SoundSource.PLAYERS, 0.5F, 1.0F);
      }

      ACTIVE.remove(p.m_20148_());
      CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new PilotNetwork.State(-1));
   }

   /**
    * Runs once per player tick in the END phase and only for server players with an entry; any
    * failed condition (other dimension, dead or spectating pilot, remote no longer held, over 96
    * blocks) ends the link.
    */
   @SubscribeEvent
   public static void tick(TickEvent.PlayerTickEvent e) {
      if (e.phase == TickEvent.Phase.END) {
         if (e.player instanceof ServerPlayer p) {
            if (ACTIVE.containsKey(p.m_20148_())) {
               Vehicle v = active(p);
               if (v != null && v.m_9236_() == p.m_9236_() && v.m_6084_() && p.m_6084_() && !p.m_5833_() && v.canPilot(p) && holding(p, v) && !(v.m_20280_(p) > 9216.0D)) {
                  p.m_6858_(false);
               } else {
                  stop(p);
               }
            }
         }
      }
   }

   @SubscribeEvent
   public static void logout(PlayerEvent.PlayerLoggedOutEvent e) {
      if (e.getEntity() instanceof ServerPlayer p) {
         stop(p);
      }
   }

   public static void sendAbility() {
      CHANNEL.sendToServer(new AbilityPacket());
   }

   private static record Link(ResourceKey<Level> dimension, UUID id) {
   }

   /**
    * Field order is the wire format: four floats, then four booleans, written and read in the same
    * sequence.
    */
   public static record Input(float forward, float side, float up, float yaw, boolean drift, boolean action, boolean horn, boolean exit) {
      void encode(FriendlyByteBuf b) {
         b.writeFloat(this.forward);
         b.writeFloat(this.side);
         b.writeFloat(this.up);
         b.writeFloat(this.yaw);
         b.writeBoolean(this.drift);
         b.writeBoolean(this.action);
         b.writeBoolean(this.horn);
         b.writeBoolean(this.exit);
      }

      static PilotNetwork.Input decode(FriendlyByteBuf b) {
         return new PilotNetwork.Input(b.readFloat(), b.readFloat(), b.readFloat(), b.readFloat(), b.readBoolean(), b.readBoolean(), b.readBoolean(), b.readBoolean());
      }

      /**
       * A missing sender is ignored, and exit ends the link without further checks.
       */
      void handle(Supplier<NetworkEvent.Context> ctx) {
         ServerPlayer p = ctx.get().getSender();
         if (p != null) {
            if (this.exit) {
               PilotNetwork.stop(p);
            } else {
               Vehicle v = PilotNetwork.active(p);
               // Re-validates the link on every packet and rejects NaN or infinite axes before any
               // value reaches the vehicle.
               if (v != null && v.m_9236_() == p.m_9236_() && v.m_6084_() && v.canPilot(p) && PilotNetwork.holding(p, v) && v.m_20280_(p) <= 9216.0D && Float.isFinite(this.forward) && Float.isFinite(this.side) && Float.isFinite(this.up) && Float.isFinite(this.yaw)) {
                  // Axes are clamped to [-1, 1], e.g. forward 3.5 becomes 1.0 and -7 becomes -1.0;
                  // yaw goes through DriveMath.wrap.
                  v.input(Math.max(-1.0F, Math.min(1.0F, this.forward)), Math.max(-1.0F, Math.min(1.0F, this.side)), Math.max(-1.0F, Math.min(1.0F, this.up)), DriveMath.wrap(this.yaw), this.drift);
                  if (this.horn) {
                     v.honk();
                  }

                  if (this.action) {
                     v.action();
                  }
               }
            }
         }

         ctx.get().setPacketHandled(true);
      }
   }

   /**
    * id is the piloted entity's network id, or -1 for no vehicle.
    */
   public static record State(int id) {
      void encode(FriendlyByteBuf b) {
         b.writeInt(this.id);
      }

      static PilotNetwork.State decode(FriendlyByteBuf b) {
         return new PilotNetwork.State(b.readInt());
      }

      void handle(Supplier<NetworkEvent.Context> ctx) {
         // The nested supplier keeps ClientHooks from being loaded on a dedicated server.
         DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHooks.setPilot(this.id));
         ctx.get().setPacketHandled(true);
      }
   }
}
