package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** Stand-in for Minecraft 1.20.1's FriendlyByteBuf: a growable byte buffer messages are encoded into and decoded from. */
public class FriendlyByteBuf {
    /**
     * The buffer owns this array, starting at 16 bytes, while Minecraft's wraps a Netty ByteBuf
     * given to its constructor.
     */
    private byte[] data = new byte[16];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value) {
        ensure(4);
        ByteBuffer.wrap(data, writerIndex, 4).putInt(value);
        writerIndex += 4;
        return this;
    }

    public int readInt() {
        if (readableBytes() < 4) throw new IndexOutOfBoundsException("readInt past the end of the buffer");
        int value = ByteBuffer.wrap(data, readerIndex, 4).getInt();
        readerIndex += 4;
        return value;
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    private void ensure(int more) {
        if (writerIndex + more > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + more));
    }
}
