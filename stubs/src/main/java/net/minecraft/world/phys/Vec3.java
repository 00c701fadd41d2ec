// Stand-in for Minecraft 1.20.1's Vec3, not the real class: only what this mod uses.
package net.minecraft.world.phys;

import java.util.List;

public class Vec3 {
    public final double f_82479_, f_82480_, f_82481_;

    public Vec3(double x, double y, double z) {
        f_82479_ = x;
        f_82480_ = y;
        f_82481_ = z;
    }

    public boolean equals(Object o) { return o instanceof Vec3 v && v.toString().equals(toString()); }

    public int hashCode() { return toString().hashCode(); }

    public String toString() { return List.of(f_82479_, f_82480_, f_82481_).toString(); }
}
