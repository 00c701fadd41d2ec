// Stand-in for Minecraft 1.20.1's VoxelShape, not the real class: only what this mod uses.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = boxes; }

    /** Its boxes in block units, as they were joined (not merged). */
    public List<AABB> m_83299_() { return boxes; }
}
