// Stand-in for Minecraft 1.20.1's LevelChunk, not the real class: only what this mod uses.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

/** Host: its level and chunk coordinates are readable. */
public class LevelChunk {
    public final Level level;
    public final int x, z;

    public LevelChunk(Level level, int x, int z) {
        this.level = level;
        this.x = x;
        this.z = z;
    }
}
