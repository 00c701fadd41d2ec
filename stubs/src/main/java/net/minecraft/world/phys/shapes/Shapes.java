// Stand-in for Minecraft 1.20.1's Shapes, not the real class: only what this mod uses.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public class Shapes {
    private static final VoxelShape BLOCK = m_83048_(0, 0, 0, 1, 1, 1), EMPTY = new VoxelShape(List.of());

    public static VoxelShape m_83048_(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return m_83064_(new AABB(minX, minY, minZ, maxX, maxY, maxZ));
    }

    public static VoxelShape m_83064_(AABB box) { return new VoxelShape(List.of(box)); }

    /**
     * This only joins the two box lists and keeps any overlaps. The game merges the shapes, so its
     * boxes can differ.
     */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        List<AABB> boxes = new ArrayList<>(a.m_83299_());
        boxes.addAll(b.m_83299_());
        return new VoxelShape(List.copyOf(boxes));
    }

    public static VoxelShape m_83144_() { return BLOCK; }

    public static VoxelShape m_83040_() { return EMPTY; }
}
