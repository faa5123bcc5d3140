package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Minecraft Forge 1.20.1's NetworkEvent: its Context, handed to a message handler. */
public class NetworkEvent {
    private NetworkEvent() {
    }

    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The player who sent a client-to-server message. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs the work on the main thread (the host's only thread: now). */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
            packetHandled = handled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
