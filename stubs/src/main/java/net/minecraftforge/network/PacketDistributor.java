// Stand-in for Forge 47's PacketDistributor, not the real class: only what this mod uses.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.world.level.chunk.LevelChunk;

public class PacketDistributor<T> {
    public static final PacketDistributor<Supplier<LevelChunk>> TRACKING_CHUNK = new PacketDistributor<>();

    public PacketTarget with(T input) { return new PacketTarget(); }

    public static class PacketTarget {
    }
}
