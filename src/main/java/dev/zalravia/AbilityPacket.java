/*
 * Server-bound message with no payload that asks for a boost: encode writes nothing, decode
 * returns a fresh instance, and handle calls Expansion.boost only after checking the sender and
 * their vehicle.
 */
package dev.zalravia;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class AbilityPacket {
    public void encode(FriendlyByteBuf buf) {}
    public static AbilityPacket decode(FriendlyByteBuf buf) { return new AbilityPacket(); }
    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        ServerPlayer player = context.getSender();
        if (player != null) {
            Vehicle vehicle = PilotNetwork.active(player);
            // All checks must pass: PilotNetwork returns a vehicle, both m_9236_ results match,
            // m_6084_ is true, canPilot and holding succeed, and m_20280_ is at most 96 squared,
            // 9216.
            if (vehicle != null && vehicle.m_9236_() == player.m_9236_()
                && vehicle.m_6084_() && vehicle.canPilot(player)
                && PilotNetwork.holding(player, vehicle) && vehicle.m_20280_(player) <= 96.0 * 96.0) {
                Expansion.boost(vehicle);
            }
        }
        context.setPacketHandled(true);
    }
}
