/*
 * Drives the printer through its ComputerCraft peripheral. Each setter and addShape call is
 * checked against the printer's PrintData. A two-copy commit is then followed tick by tick through
 * material use, status, output and computer events. Out-of-range arguments must raise LuaException
 * and leave the job and the idle status unchanged.
 */
package valsalia.cc_printers_plus;

import static org.junit.jupiter.api.Assertions.*;

import dan200.computercraft.api.ForgeComputerCraftAPI;
import dan200.computercraft.api.lua.LuaException;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import valsalia.cc_printers_plus.block.entity.PrinterBlockEntity;
import valsalia.cc_printers_plus.data.PrintData;
import valsalia.cc_printers_plus.item.PrintItem;
import valsalia.cc_printers_plus.peripheral.PrinterPeripheral;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

class PeripheralTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    final TestWorld w = new TestWorld();
    final PrinterBlockEntity p = w.place(POS, Registration.PRINTER_BLOCK.get());
    /**
     * Found from the UP side; the first test checks that the NORTH side returns the same object.
     */
    final PrinterPeripheral per = (PrinterPeripheral) ForgeComputerCraftAPI.getPeripheral(w.level, POS, Direction.UP);

    static <T> Optional<T> none() {
        return Optional.empty();
    }

    List<Object> status() {
        // getStatus returns an array; wrapping it in a List lets it be compared with List.of.
        return List.of(per.getStatus().getResult());
    }

    @Test
    void computerDrivesAndPrints() throws LuaException {
        assertSame(per, ForgeComputerCraftAPI.getPeripheral(w.level, POS, Direction.NORTH));
        // With no printer at the origin there is no peripheral there.
        assertNull(ForgeComputerCraftAPI.getPeripheral(w.level, new BlockPos(0, 0, 0), Direction.UP));
        TestWorld.Computer c = new TestWorld.Computer();
        // Attaching the test computer lets c.events record the events the printer sends.
        per.attach(c);
        per.setLabel(Optional.of("Lamp"));
        per.setButtonMode(true);
        per.setRedstoneLevel(15);
        per.setCollidable(false, true);
        per.setLightLevel(7);
        per.setStateLighting(false, true);
        per.setQuiet(true);
        per.setOrientable(true);
        per.setSeat(Optional.of(.5), Optional.of(.25), Optional.of(.5));
        per.addShape(0, 0, 0, 16, 8, 16, Optional.of("minecraft:block/stone"), none(), Optional.of(0xFF0000));
        per.addShape(4, 8, 4, 12, 16, 12, none(), Optional.of(true), none());
        // One shape without the flag and one with true give a count of one for each of the two
        // sets.
        assertArrayEquals(new Object[]{1, 1}, per.getShapeCount().getResult());
        PrintData d = p.getData();
        assertEquals(List.of("Lamp", true, 15, false, true, 7, false, true, true, true, new Vec3(.5, .25, .5)),
                List.of(d.getLabelText().getString(), d.isButton(), d.getRedstoneLevel(), d.isCollideWhenOff(),
                        d.isCollideWhenOn(), d.getLightLevel(), d.isLightWhenOff(), d.isLightWhenOn(), d.isQuiet(),
                        d.hasOrientation(), d.getSeatPos()));
        // As the level checks below show, cost.first is the chamelium and cost.second the ink
        // spent per copy.
        PrintData.Pair<Integer, Integer> cost = d.computeCosts();
        int ticks = Config.printerPrintTicks;
        // This is enough chamelium for two copies and all but one unit of a third. With a cost of
        // 10 that is 29 units, leaving 9 after two copies.
        p.chamelium = 3 * cost.first - 1;
        p.ink = PrinterBlockEntity.MAX_INK;
        // The first tick after commit(2) starts copy one and takes its materials at once.
        per.commit(Optional.of(2));
        w.tick(1);
        // Status lists busy, then 1, then the configured tick count.
        assertEquals(List.of("busy", 1, ticks), status());
        assertArrayEquals(new Object[]{2 * cost.first - 1, PrinterBlockEntity.MAX_CHAMELIUM}, per.getChameliumLevel().getResult());
        assertArrayEquals(new Object[]{PrinterBlockEntity.MAX_INK - cost.second, PrinterBlockEntity.MAX_INK}, per.getInkLevel().getResult());
        // That makes ticks - 1 ticks in all, so slot 2 is still empty; the next tick queues the
        // progress event.
        w.tick(ticks - 2);
        assertTrue(p.m_8020_(2).m_41619_());
        w.tick(1);
        assertEquals(List.of("progress"), c.events);
        // Another ticks ticks finish copy two. Slot 2 holds two prints with the job's data, and
        // exactly two copies were paid for.
        w.tick(ticks);
        ItemStack out = p.m_8020_(2);
        assertEquals(2, out.m_41613_());
        assertEquals(d.toNbt(), PrintItem.getPrintData(out).toNbt());
        assertEquals(List.of("idle"), status());
        assertEquals(List.of(cost.first - 1, PrinterBlockEntity.MAX_INK - 2 * cost.second), List.of(p.chamelium, p.ink));
        per.commit(none());
        w.tick(1);
        // The commit without a count, with only cost.first - 1 chamelium left, adds
        // out_of_materials after complete.
        assertEquals(List.of("progress", "complete", "out_of_materials"), c.events);
        // Adding one copy's chamelium lets the next commit start; stop then brings the status back
        // to idle.
        p.chamelium += cost.first;
        per.commit(none());
        w.tick(1);
        per.stop();
        assertEquals(List.of("idle"), status());
        per.detach(c);
        w.tick(ticks);
        // out is the stack taken from slot 2 earlier. The copy begun before stop still lands in
        // it, but with the computer detached no event is added.
        assertEquals(3, out.m_41613_());
        assertEquals(3, c.events.size());
    }

    @Test
    void badInputRaisesAndKeepsJob() throws LuaException {
        // A commit with no shapes raises.
        assertThrows(LuaException.class, () -> per.commit(none()));
        per.addShape(0, 0, 0, 16, 16, 16, none(), none(), none());
        // Saved after one off shape, to show afterwards that no failing call changed the job.
        CompoundTag job = p.getData().toNbt();
        int max = Config.printerMaxShapes;
        Optional<Boolean> on = Optional.of(true);
        // With the limit at 1 and one off shape present, any further off shape is over the limit.
        TestWorld.HOST.setConfig("printer.max_shapes", 1);
        try {
            // The failing cases are: redstone 16 and -1; light one above the configured maximum;
            // shapes reaching below 0 or above 16; a shape with z from 2 to 2; a second off shape;
            // a texture id that is not a valid resource location; and a count of 0.
            for (Executable bad : List.<Executable>of(() -> per.setRedstoneLevel(16), () -> per.setRedstoneLevel(-1),
                    () -> per.setLightLevel(Config.printerMaxBaseLightLevel + 1),
                    () -> per.addShape(-1, 0, 0, 1, 1, 1, none(), on, none()),
                    () -> per.addShape(0, 0, 0, 1, 17, 1, none(), on, none()),
                    () -> per.addShape(0, 0, 2, 1, 1, 2, none(), on, none()),
                    () -> per.addShape(0, 0, 0, 1, 1, 1, none(), none(), none()),
                    () -> per.addShape(0, 0, 0, 1, 1, 1, Optional.of("Not A:Texture"), on, none()),
                    () -> per.commit(Optional.of(0))))
                assertThrows(LuaException.class, bad);
        } finally {
            TestWorld.HOST.setConfig("printer.max_shapes", max);
        }
        assertEquals(job, p.getData().toNbt());
        // Failed calls leave the printer idle.
        assertEquals(List.of("idle"), status());
    }
}
