// Stand-in for Minecraft 1.20.1's Clearable, not the real interface: only what this mod uses.
package net.minecraft.world;

public interface Clearable {
    void m_6211_();
}
