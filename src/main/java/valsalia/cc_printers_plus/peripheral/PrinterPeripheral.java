/*
 * Exposes a printer to CC:Tweaked computers as Lua functions, each marked to run on the server's
 * main thread. Setters validate their arguments and then go through edit, which changes the block
 * entity's job in place and calls markDataDirty; reset instead swaps in a fresh job with setData.
 * commit and stop only set the copy count and the printing flag. The getters read the job, the
 * config, the status and the tank levels, and attach and detach pass computers on to the printer.
 */
package valsalia.cc_printers_plus.peripheral;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.lua.MethodResult;
import dan200.computercraft.api.peripheral.IComputerAccess;
import dan200.computercraft.api.peripheral.IPeripheral;

import java.util.Optional;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import valsalia.cc_printers_plus.Config;
import valsalia.cc_printers_plus.block.entity.PrinterBlockEntity;
import valsalia.cc_printers_plus.data.PrintData;
import valsalia.cc_printers_plus.data.Shape;
import valsalia.cc_printers_plus.data.ShapesCollection;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The "3d_printer" peripheral of one printer. Every check runs before the job is touched, so a
 * LuaException leaves the job as it was.
 */
public class PrinterPeripheral implements IPeripheral {
    private final PrinterBlockEntity printer;

    public PrinterPeripheral(PrinterBlockEntity printer) {
        this.printer = printer;
    }

    @Override
    public String getType() {
        return "3d_printer";
    }

    @Override
    public boolean equals(@Nullable IPeripheral other) {
        // Two peripherals are equal only when they wrap the same block entity object.
        return other instanceof PrinterPeripheral p && p.printer == printer;
    }

    @Override
    public void attach(IComputerAccess computer) {
        printer.attachComputer(computer);
    }

    @Override
    public void detach(IComputerAccess computer) {
        printer.detachComputer(computer);
    }

    @Override
    public Object getTarget() {
        return printer;
    }

    /** Changes the job in place, then saves it and sends it to clients. */
    private void edit(Consumer<PrintData> change) {
        change.accept(printer.getData());
        printer.markDataDirty();
    }

    private static void checkRange(String name, int value, int max) throws LuaException {
        // Both ends are inclusive: for a max of 15, the values 0 and 15 pass while -1 and 16
        // throw.
        if (value < 0 || value > max) throw new LuaException(name + " must be between 0 and " + max + ", got " + value);
    }

    private static void checkAxis(String axis, double min, double max) throws LuaException {
        // The range test accepts the bounds in either order. The second test then rejects swapped
        // or equal pairs, such as 12 and 4 or 8 and 8, and also NaN, because every comparison with
        // NaN is false.
        if (Math.min(min, max) < 0 || Math.max(min, max) > 16)
            throw new LuaException(axis + " coordinates must be between 0 and 16, got " + min + " and " + max);
        if (!(min < max)) throw new LuaException("min" + axis + " must be less than max" + axis + ", got " + min + " and " + max);
    }

    @LuaFunction(mainThread = true)
    public final void reset() {
        // Replaces the whole job with defaults and no shapes, without going through edit.
        printer.setData(new PrintData());
    }

    @LuaFunction(mainThread = true)
    public final void setLabel(Optional<String> label) {
        // Leaving out the argument clears the label.
        edit(d -> d.setLabel(label.orElse(null)));
    }

    @LuaFunction(mainThread = true)
    public final void setButtonMode(boolean button) {
        edit(d -> d.setButton(button));
    }

    @LuaFunction(mainThread = true)
    public final void setRedstoneLevel(int level) throws LuaException {
        checkRange("redstone level", level, 15);
        edit(d -> d.setRedstoneLevel(level));
    }

    @LuaFunction(mainThread = true)
    public final void setCollidable(boolean off, boolean on) {
        edit(d -> {
            d.setCollideWhenOff(off);
            d.setCollideWhenOn(on);
        });
    }

    @LuaFunction(mainThread = true)
    public final void setLightLevel(int level) throws LuaException {
        // The upper bound comes from Config.printerMaxBaseLightLevel and is read on each call.
        checkRange("light level", level, Config.printerMaxBaseLightLevel);
        edit(d -> d.setLightLevel(level));
    }

    @LuaFunction(mainThread = true)
    public final void setStateLighting(boolean off, boolean on) {
        edit(d -> {
            d.setLightWhenOff(off);
            d.setLightWhenOn(on);
        });
    }

    @LuaFunction(mainThread = true)
    public final void setQuiet(boolean quiet) {
        edit(d -> d.setQuiet(quiet));
    }

    @LuaFunction(mainThread = true)
    public final void setOrientable(boolean orientable) {
        edit(d -> d.setHasOrientation(orientable));
    }

    /** Block units 0..1; without arguments the seat is removed. */
    @LuaFunction(mainThread = true)
    public final void setSeat(Optional<Double> x, Optional<Double> y, Optional<Double> z) throws LuaException {
        if (x.isEmpty() && y.isEmpty() && z.isEmpty()) {
            edit(d -> d.setSeatPos(null));
            return;
        }
        // Giving only one or two of the coordinates throws before anything changes.
        if (x.isEmpty() || y.isEmpty() || z.isEmpty()) throw new LuaException("seat needs x, y and z, or no arguments");
        double sx = x.get(), sy = y.get(), sz = z.get();
        // Checks the smallest and the largest of the three coordinates against the 0..1 block
        // range.
        if (Math.min(sx, Math.min(sy, sz)) < 0 || Math.max(sx, Math.max(sy, sz)) > 1)
            throw new LuaException("seat coordinates must be between 0 and 1, got " + sx + ", " + sy + ", " + sz);
        edit(d -> d.setSeatPos(new Vec3(sx, sy, sz)));
    }

    /** Bounds in pixels 0..16; state true adds to the on state. */
    @LuaFunction(mainThread = true)
    public final void addShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ,
                               Optional<String> texture, Optional<Boolean> state, Optional<Integer> tint) throws LuaException {
        checkAxis("X", minX, maxX);
        checkAxis("Y", minY, maxY);
        checkAxis("Z", minZ, maxZ);
        // A null from the parse is treated as an invalid string. An absent texture gives null,
        // which leaves the shape untextured.
        ResourceLocation tex = texture.map(ResourceLocation::m_135820_).orElse(null);
        if (texture.isPresent() && tex == null)
            throw new LuaException("texture is not a valid resource location: " + texture.get());
        // Without a state argument the shape goes to the off state.
        boolean on = state.orElse(false);
        ShapesCollection shapes = on ? printer.getData().getShapesOn() : printer.getData().getShapesOff();
        // The limit is per state. With printerMaxShapes at 32, the off state takes shapes 1 to 32
        // and the 33rd throws, while the on state still has room.
        if (shapes.size() >= Config.printerMaxShapes)
            throw new LuaException("the " + (on ? "on" : "off") + " state already has the maximum of " + Config.printerMaxShapes + " shapes");
        // The consumer ignores its argument and adds to the collection chosen above; edit still
        // marks the job dirty.
        edit(d -> shapes.add(new Shape(new AABB(minX, minY, minZ, maxX, maxY, maxZ), tex, tint.orElse(null))));
    }

    @LuaFunction(mainThread = true)
    public final MethodResult getShapeCount() {
        // Two return values: the off count, then the on count.
        return MethodResult.of(printer.getData().getShapesOff().size(), printer.getData().getShapesOn().size());
    }

    @LuaFunction(mainThread = true)
    public final int getMaxShapeCount() {
        return Config.printerMaxShapes;
    }

    @LuaFunction(mainThread = true)
    public final void commit(Optional<Integer> count) throws LuaException {
        // A missing count means one copy. The count is set before printing is switched on.
        int copies = count.orElse(1);
        if (copies < 1) throw new LuaException("count must be at least 1, got " + copies);
        if (printer.getData().isEmpty()) throw new LuaException("cannot print an empty job");
        printer.setPrintCount(copies);
        printer.setPrinting(true);
    }

    @LuaFunction(mainThread = true)
    public final void stop() {
        // Printing is switched off before the count is cleared, the reverse of the order in
        // commit.
        printer.setPrinting(false);
        printer.setPrintCount(0);
    }

    @LuaFunction(mainThread = true)
    public final MethodResult getStatus() {
        // Whatever MethodResult the block entity builds is passed to Lua unchanged.
        return printer.getStatus();
    }

    @LuaFunction(mainThread = true)
    public final MethodResult getChameliumLevel() {
        // Returns the current amount and the tank's maximum, in that order; getInkLevel does the
        // same for ink.
        return MethodResult.of(printer.getChamelium(), PrinterBlockEntity.MAX_CHAMELIUM);
    }

    @LuaFunction(mainThread = true)
    public final MethodResult getInkLevel() {
        return MethodResult.of(printer.getInk(), PrinterBlockEntity.MAX_INK);
    }
}
