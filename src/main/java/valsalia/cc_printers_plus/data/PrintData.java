/*
 * Holds a print's settings and two shape lists, one per state, and works out what one copy costs
 * and what its collision shape is. Shapes are added in place through the collections the getters
 * return. toNbt and fromNbt use the same keys, so a tag written by one is read back by the other,
 * with the label and the seat left absent when null. computeCosts and getVoxelShape both read
 * shape bounds in pixels.
 */
package valsalia.cc_printers_plus.data;

import java.util.List;

import javax.annotation.Nullable;

import valsalia.cc_printers_plus.Config;
import valsalia.cc_printers_plus.client.model.PrintQuadBuilder;
import valsalia.cc_printers_plus.item.PrintItem;
import valsalia.cc_printers_plus.util.NbtExtensions;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * One print job: its shapes per state and how the placed print behaves. Written by the printer's
 * peripheral, carried by print items and print blocks as NBT.
 */
public class PrintData {
    /**
     * Null means no label, and getLabelText then returns null rather than an empty component.
     */
    @Nullable
    private String label = null;
    private boolean button = false;
    /**
     * Any value above 0 adds Config.printerCustomRedstoneCost to the chamelium cost.
     */
    private int redstoneLevel = 0;
    /**
     * Both collide flags default to true, and fromNbt uses the same defaults for missing keys.
     * Turning either one off multiplies the chamelium cost.
     */
    private boolean collideWhenOff = true;
    private boolean collideWhenOn = true;
    private int lightLevel = 0;
    /**
     * These also default to true, both here and in fromNbt.
     */
    private boolean lightWhenOff = true;
    private boolean lightWhenOn = true;
    private boolean quiet = false;
    private boolean hasOrientation = false;
    /** In block units from the block's corner; null when the print has no seat. */
    @Nullable
    private Vec3 seatPos = null;
    /**
     * Both collections are final, so callers always add to these two objects rather than replacing
     * them.
     */
    private final ShapesCollection shapesOff = new ShapesCollection();
    private final ShapesCollection shapesOn = new ShapesCollection();

    /**
     * Simple immutable holder; computeCosts puts chamelium in first and ink in second.
     */
    public static class Pair<A, B> {
        public final A first;
        public final B second;

        public Pair(A first, B second) {
            this.first = first;
            this.second = second;
        }
    }

    @Nullable
    public Component getLabelText() {
        return label != null ? Component.m_237113_(label) : null;
    }

    /**
     * A job counts as empty only when neither state has a shape, so a single shape in either state
     * makes it printable.
     */
    public boolean isEmpty() {
        return shapesOff.isEmpty() && shapesOn.isEmpty();
    }

    public ShapesCollection getShapesOff() {
        return shapesOff;
    }

    public ShapesCollection getShapesOn() {
        return shapesOn;
    }

    public boolean isButton() {
        return button;
    }

    public int getRedstoneLevel() {
        return redstoneLevel;
    }

    public boolean isCollideWhenOff() {
        return collideWhenOff;
    }

    public boolean isCollideWhenOn() {
        return collideWhenOn;
    }

    public int getLightLevel() {
        return lightLevel;
    }

    public boolean isLightWhenOff() {
        return lightWhenOff;
    }

    public boolean isLightWhenOn() {
        return lightWhenOn;
    }

    public boolean isQuiet() {
        return quiet;
    }

    public boolean hasOrientation() {
        return hasOrientation;
    }

    @Nullable
    public Vec3 getSeatPos() {
        return seatPos;
    }

    // Setters for the peripheral, which validates the values first.
    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    public void setButton(boolean button) {
        this.button = button;
    }

    public void setRedstoneLevel(int redstoneLevel) {
        this.redstoneLevel = redstoneLevel;
    }

    public void setCollideWhenOff(boolean collideWhenOff) {
        this.collideWhenOff = collideWhenOff;
    }

    public void setCollideWhenOn(boolean collideWhenOn) {
        this.collideWhenOn = collideWhenOn;
    }

    public void setLightLevel(int lightLevel) {
        this.lightLevel = lightLevel;
    }

    public void setLightWhenOff(boolean lightWhenOff) {
        this.lightWhenOff = lightWhenOff;
    }

    public void setLightWhenOn(boolean lightWhenOn) {
        this.lightWhenOn = lightWhenOn;
    }

    public void setQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    public void setHasOrientation(boolean hasOrientation) {
        this.hasOrientation = hasOrientation;
    }

    public void setSeatPos(@Nullable Vec3 seatPos) {
        this.seatPos = seatPos;
    }

    /**
     * Wraps this job in a print item through PrintItem.create.
     */
    public ItemStack toItemStack() {
        return PrintItem.create(this);
    }

    /**
     * Chamelium and ink for one copy, or null for an empty job. A full block of material costs
     * printerChameliumValue, and a full textured cube 6 * 256 ink. Doubles keep large jobs from
     * overflowing; the casts to int saturate.
     */
    @Nullable
    public Pair<Integer, Integer> computeCosts() {
        // An empty job has no cost at all, so callers get null, not zeros.
        if (isEmpty()) return null;
        double volume = 0, surface = 0;
        // Both states pay. The example lamp has an 8 x 8 x 8 off box and an 8 x 12 x 8 on box,
        // both textured, which gives volume 512 + 768 = 1280 and surface 384 + 512 = 896, so the
        // ink is 896. With printerChameliumValue at 2048, the chamelium is ceil(1280 * 2048 /
        // 4096) = 640.
        for (ShapesCollection shapes : List.of(shapesOff, shapesOn)) {
            for (Shape shape : shapes) {
                AABB b = shape.getBounds();
                double w = b.f_82291_ - b.f_82288_, h = b.f_82292_ - b.f_82289_, d = b.f_82293_ - b.f_82290_;
                volume += w * h * d;
                if (shape.getTexture() != null) surface += 2 * (w * h + h * d + w * d);
            }
        }
        double chamelium = Math.ceil(volume * Config.printerChameliumValue / 4096);
        // The redstone cost is added before the noclip multiplier, so it is multiplied as well.
        // Turning off collision in either state is enough to apply the multiplier.
        if (redstoneLevel > 0) chamelium += Config.printerCustomRedstoneCost;
        if (!collideWhenOff || !collideWhenOn) chamelium *= Config.printerNoclipCostMultiplier;
        return new Pair<>((int) chamelium, (int) Math.ceil(surface));
    }

    /**
     * The union of one state's boxes in block units, turned for the facing by
     * PrintQuadBuilder.rotateBounds, as the quads are. A state without shapes is a full block, so
     * the print can still be targeted and broken.
     */
    public VoxelShape getVoxelShape(Direction facing, boolean on) {
        ShapesCollection shapes = on ? shapesOn : shapesOff;
        if (shapes.isEmpty()) return Shapes.m_83144_();
        VoxelShape result = Shapes.m_83040_();
        for (Shape shape : shapes) {
            AABB b = PrintQuadBuilder.rotateBounds(shape.getBounds(), facing);
            // Pixels become block units by dividing by 16, so a 4..12 span becomes 0.25..0.75.
            // Each box is turned for the facing before the division.
            result = Shapes.m_83110_(result, Shapes.m_83048_(b.f_82288_ / 16, b.f_82289_ / 16, b.f_82290_ / 16,
                    b.f_82291_ / 16, b.f_82292_ / 16, b.f_82293_ / 16));
        }
        return result;
    }

    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        NbtExtensions.putOptString(tag, "label", label);
        tag.m_128379_("button", button);
        tag.m_128405_("redstoneLevel", redstoneLevel);
        tag.m_128379_("collideWhenOff", collideWhenOff);
        tag.m_128379_("collideWhenOn", collideWhenOn);
        tag.m_128405_("lightLevel", lightLevel);
        tag.m_128379_("lightWhenOff", lightWhenOff);
        tag.m_128379_("lightWhenOn", lightWhenOn);
        tag.m_128379_("quiet", quiet);
        tag.m_128379_("hasOrientation", hasOrientation);
        // The seat is written as a nested compound only when set, so fromNbt's null check gives a
        // missing seat back as null.
        if (seatPos != null) {
            CompoundTag seat = new CompoundTag();
            seat.m_128347_("x", seatPos.f_82479_);
            seat.m_128347_("y", seatPos.f_82480_);
            seat.m_128347_("z", seatPos.f_82481_);
            tag.m_128365_("seat", seat);
        }
        // The shape lists are always written, even when empty.
        tag.m_128365_("shapesOff", shapesToNbt(shapesOff));
        tag.m_128365_("shapesOn", shapesToNbt(shapesOn));
        return tag;
    }

    /**
     * A missing key gives that field's default.
     */
    public static PrintData fromNbt(CompoundTag tag) {
        PrintData data = new PrintData();
        data.label = NbtExtensions.optString(tag, "label");
        data.button = tag.m_128471_("button");
        data.redstoneLevel = tag.m_128451_("redstoneLevel");
        // Flags with a true default go through optBoolean, so a missing key does not turn them
        // false.
        data.collideWhenOff = NbtExtensions.optBoolean(tag, "collideWhenOff", true);
        data.collideWhenOn = NbtExtensions.optBoolean(tag, "collideWhenOn", true);
        data.lightLevel = tag.m_128451_("lightLevel");
        data.lightWhenOff = NbtExtensions.optBoolean(tag, "lightWhenOff", true);
        data.lightWhenOn = NbtExtensions.optBoolean(tag, "lightWhenOn", true);
        data.quiet = tag.m_128471_("quiet");
        data.hasOrientation = tag.m_128471_("hasOrientation");
        CompoundTag seat = NbtExtensions.optCompound(tag, "seat");
        if (seat != null) {
            data.seatPos = new Vec3(seat.m_128459_("x"), seat.m_128459_("y"), seat.m_128459_("z"));
        }
        // Shapes are appended to the fresh, empty collections, so they come back in stored order,
        // and ShapesCollection equality depends on that order.
        shapesFromNbt(tag.m_128437_("shapesOff", 10), data.shapesOff);
        shapesFromNbt(tag.m_128437_("shapesOn", 10), data.shapesOn);
        return data;
    }

    private static ListTag shapesToNbt(ShapesCollection shapes) {
        ListTag list = new ListTag();
        for (Shape shape : shapes) list.add(shape.toNbt());
        return list;
    }

    private static void shapesFromNbt(ListTag list, ShapesCollection shapes) {
        for (int i = 0; i < list.size(); i++) shapes.add(Shape.fromNbt(list.m_128728_(i)));
    }
}
