// Stand-in for Minecraft 1.20.1's FriendlyByteBuf, not the real class: only what this mod uses.
package net.minecraft.network;

import java.util.LinkedList;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

/** A first-in first-out queue of values; tags go in as copies. */
public class FriendlyByteBuf {
    private final LinkedList<Object> queue = new LinkedList<>();

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        queue.add(pos);
        return this;
    }

    public BlockPos m_130135_() { return (BlockPos) queue.poll(); }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        queue.add(tag == null ? null : tag.m_6426_());
        return this;
    }

    public CompoundTag m_130260_() { return (CompoundTag) queue.poll(); }
}
