package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Stand-in for Minecraft Forge 1.20.1's SimpleChannel: messages registered by class; sendToServer encodes the
 * message, decodes it again and runs its handler with the host's current server player as the sender.
 */
public class SimpleChannel {
    private static volatile ServerPlayer serverPlayer;
    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    /** Host: the server-side player that client messages come from (null: none). */
    public static void setServerPlayer(ServerPlayer player) {
        serverPlayer = player;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (messages.values().stream().anyMatch(c -> c.index == index) || messages.containsKey(messageType)) {
            throw new IllegalArgumentException("Duplicate message " + index + " / " + messageType.getName() + " on " + name);
        }
        messages.put(messageType, new Codec<>(index, encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Codec<M> codec = (Codec<M>) messages.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        codec.encoder.accept(message, buf);
        M received = codec.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(serverPlayer);
        // The handler runs before sendToServer returns, on the caller's thread, whereas Forge
        // sends a packet that the server handles later.
        codec.handler.accept(received, () -> context);
    }

    private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }
}
