// Stand-in for Minecraft 1.20.1's ClientGamePacketListener, not the real interface: only what this mod uses.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
