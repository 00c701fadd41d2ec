// Stand-in for Minecraft 1.20.1's BlockAndTintGetter, not the real interface: only what this mod uses.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
