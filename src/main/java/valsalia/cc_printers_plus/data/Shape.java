/*
 * Immutable box of a print with an optional texture and tint, carried in NBT. toNbt and fromNbt
 * walk the same BOUNDS key array by index, in the corner order min x, y, z then max x, y, z that
 * corners() and the AABB constructor use. equals and hashCode compare all three fields, so lists
 * of shapes compare by value.
 */
package valsalia.cc_printers_plus.data;

import java.util.Objects;

import javax.annotation.Nullable;

import valsalia.cc_printers_plus.util.NbtExtensions;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.AABB;

/**
 * One box of a print, immutable. Bounds are in pixels, 0..16 on each axis. A shape without a
 * texture is not drawn but still counts for the outline, collision and cost.
 */
public class Shape {
    /**
     * Index i names the value at corners()[i], so reordering either one breaks the round trip.
     */
    private static final String[] BOUNDS = { "minX", "minY", "minZ", "maxX", "maxY", "maxZ" };

    private final AABB bounds;
    @Nullable
    private final ResourceLocation texture;
    @Nullable
    private final Integer tint;

    public Shape(AABB bounds, @Nullable ResourceLocation texture, @Nullable Integer tint) {
        this.bounds = bounds;
        this.texture = texture;
        this.tint = tint;
    }

    public AABB getBounds() {
        return bounds;
    }

    @Nullable
    public ResourceLocation getTexture() {
        return texture;
    }

    /**
     * An RGB colour, or null for no tint.
     */
    @Nullable
    public Integer getTint() {
        return tint;
    }

    private double[] corners() {
        return new double[]{ bounds.f_82288_, bounds.f_82289_, bounds.f_82290_,
                bounds.f_82291_, bounds.f_82292_, bounds.f_82293_ };
    }

    CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        double[] c = corners();
        for (int i = 0; i < 6; i++) tag.m_128347_(BOUNDS[i], c[i]);
        // The texture is stored as its string form and parsed back with the ResourceLocation
        // constructor. The tint key is written only when a tint is set.
        NbtExtensions.putOptString(tag, "texture", texture != null ? texture.toString() : null);
        if (tint != null) tag.m_128405_("tint", tint);
        return tag;
    }

    static Shape fromNbt(CompoundTag tag) {
        double[] c = new double[6];
        for (int i = 0; i < 6; i++) c[i] = tag.m_128459_(BOUNDS[i]);
        String texture = NbtExtensions.optString(tag, "texture");
        return new Shape(new AABB(c[0], c[1], c[2], c[3], c[4], c[5]),
                texture != null ? new ResourceLocation(texture) : null,
                tag.m_128441_("tint") ? tag.m_128451_("tint") : null);
    }

    @Override
    public boolean equals(Object o) {
        // Value equality lets ShapesCollection, which compares its lists, treat two separately
        // read jobs with the same boxes as equal.
        return o instanceof Shape s && bounds.equals(s.bounds) && Objects.equals(texture, s.texture)
                && Objects.equals(tint, s.tint);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bounds, texture, tint);
    }
}
