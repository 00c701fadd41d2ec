// Stand-in for Minecraft 1.20.1's Packet, not the real interface: only what this mod uses.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
