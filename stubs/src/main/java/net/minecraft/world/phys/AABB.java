// Stand-in for Minecraft 1.20.1's AABB, not the real class: only what this mod uses.
package net.minecraft.world.phys;

import java.util.List;

import net.minecraft.core.BlockPos;

public class AABB {
    public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_;

    /** From any two opposite corners. */
    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = Math.min(x1, x2);
        f_82289_ = Math.min(y1, y2);
        f_82290_ = Math.min(z1, z2);
        f_82291_ = Math.max(x1, x2);
        f_82292_ = Math.max(y1, y2);
        f_82293_ = Math.max(z1, z2);
    }

    public AABB(BlockPos p) { this(p.m_123341_(), p.m_123342_(), p.m_123343_(), p.m_123341_() + 1, p.m_123342_() + 1, p.m_123343_() + 1); }

    public AABB m_82400_(double d) { return new AABB(f_82288_ - d, f_82289_ - d, f_82290_ - d, f_82291_ + d, f_82292_ + d, f_82293_ + d); }

    /** Host: the point lies in the box (the maxima excluded). */
    public boolean contains(Vec3 p) {
        return p.f_82479_ >= f_82288_ && p.f_82479_ < f_82291_ && p.f_82480_ >= f_82289_ && p.f_82480_ < f_82292_
            && p.f_82481_ >= f_82290_ && p.f_82481_ < f_82293_;
    }

    private List<Double> bounds() { return List.of(f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_); }

    public boolean equals(Object o) { return o instanceof AABB b && b.bounds().equals(bounds()); }

    public int hashCode() { return bounds().hashCode(); }

    public String toString() { return "AABB" + bounds(); }
}
