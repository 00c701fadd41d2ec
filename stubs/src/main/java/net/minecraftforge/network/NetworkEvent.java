// Stand-in for Forge 47's NetworkEvent, not the real class: only what this mod uses.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        /** Runs at once. */
        public void enqueueWork(Runnable runnable) { runnable.run(); }

        public void setPacketHandled(boolean handled) {}
    }
}
