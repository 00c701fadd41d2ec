// Stand-in for Minecraft 1.20.1's SoundType, not the real class: only what this mod uses.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType();
}
