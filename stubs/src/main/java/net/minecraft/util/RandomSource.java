// Stand-in for Minecraft 1.20.1's RandomSource, not the real interface: only what this mod uses.
package net.minecraft.util;

public interface RandomSource {
    static RandomSource m_216327_() {
        return new RandomSource() {};
    }
}
