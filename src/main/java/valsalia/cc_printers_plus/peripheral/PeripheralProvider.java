/*
 * Lets CC:Tweaked find a printer's peripheral on any side of its block.
 */
package valsalia.cc_printers_plus.peripheral;

import dan200.computercraft.api.ForgeComputerCraftAPI;
import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.peripheral.IPeripheralProvider;

import valsalia.cc_printers_plus.block.entity.PrinterBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Gives CC:Tweaked the peripheral of a printer, made once and kept in its block entity.
 */
public class PeripheralProvider implements IPeripheralProvider {

    public static void register() {
        ForgeComputerCraftAPI.registerPeripheralProvider(new PeripheralProvider());
    }

    @Override
    public LazyOptional<IPeripheral> getPeripheral(Level level, BlockPos pos, Direction side) {
        // Any other block entity, or none, yields an empty LazyOptional, so a computer sees no
        // peripheral there. The side is never read.
        if (!(level.m_7702_(pos) instanceof PrinterBlockEntity printer)) return LazyOptional.empty();
        if (printer.peripheral == null) printer.peripheral = new PrinterPeripheral(printer);
        // The field is created on the first request and reused after that. The supplier captures
        // and returns this local copy.
        PrinterPeripheral peripheral = printer.peripheral;
        return LazyOptional.of(() -> peripheral);
    }
}
