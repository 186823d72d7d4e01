// Stand-in for Forge 47's SimpleChannel (not Forge): each message is encoded into a FriendlyByteBuf and decoded on the other side before its consumer runs.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    /** The server's player for this JVM's client: the sender of what the client sends, the one client that receives. */
    public static ServerPlayer localPlayer;

    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    /**
     * The id is ignored and messages are keyed by their class, whereas Forge writes the id as each
     * packet's discriminator.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type, direction); }

    public <M> void sendToServer(M message) { if (localPlayer != null) deliver(message, NetworkDirection.PLAY_TO_SERVER, localPlayer); }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (localPlayer != null && target.target() == localPlayer) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        MessageBuilder<M> kind = (MessageBuilder<M>) messages.get(message.getClass());
        if (kind == null || kind.direction != direction) throw new IllegalArgumentException(message.getClass() + " is not a " + direction + " message of " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        kind.encoder.accept(message, buf);
        M received = kind.decoder.apply(buf);
        if (buf.readableBytes() != 0) throw new IllegalStateException(message.getClass() + " left " + buf.readableBytes() + " bytes unread");
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The consumer runs at once on the calling thread, inside the send call, whereas Forge
        // queues consumerMainThread handlers onto the receiving side's main thread.
        kind.consumer.accept(received, () -> context);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(Class<M> type, NetworkDirection direction) { this.type = type; this.direction = direction; }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }
        public void add() { messages.put(type, this); }
    }
}
