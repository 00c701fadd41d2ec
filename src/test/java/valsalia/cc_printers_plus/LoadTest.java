/*
 * Checks mod loading: the exact lists of ids the mod registers in each Forge registry, the main
 * tab's items, and the peripheral type at a placed printer. It also checks each config value after
 * loading, and that changing the print tick setting changes how long a printer takes.
 */
package valsalia.cc_printers_plus;

import static org.junit.jupiter.api.Assertions.*;
import static valsalia.cc_printers_plus.Config.*;
import static valsalia.cc_printers_plus.Registration.*;

import java.util.List;

import dan200.computercraft.api.ForgeComputerCraftAPI;

import valsalia.cc_printers_plus.block.entity.PrinterBlockEntity;
import valsalia.cc_printers_plus.data.Shape;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

class LoadTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);

    static List<String> names(ForgeRegistry<?> r) {
        // The assertions compare lists, so the order of getKeys matters as well as the content.
        return r.getKeys().stream().filter(k -> k.m_135827_().equals("cc_printers_plus"))
                .map(ResourceLocation::m_135815_).toList();
    }

    @Test
    void loadRegistersAllAndRunsSetup() {
        TestWorld w = new TestWorld();
        assertEquals(List.of("printer", "print", "chamelium_block"), names(ForgeRegistries.BLOCKS));
        assertEquals(List.of("printer", "print", "ink_cartridge", "empty_ink_cartridge", "texture_analyzer", "chamelium",
                "chamelium_block"), names(ForgeRegistries.ITEMS));
        assertEquals(List.of("printer", "print"), names(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(List.of("printer"), names(ForgeRegistries.MENU_TYPES));
        assertEquals(List.of("seat"), names(ForgeRegistries.ENTITY_TYPES));
        w.place(POS, PRINTER_BLOCK.get());
        assertEquals(List.of("main"), names(ForgeRegistry.of(Registries.f_279569_)));
        // The tab shows six of the seven mod items; the print item is not among them.
        assertEquals(List.of(PRINTER_ITEM.get(), INK_CARTRIDGE.get(), EMPTY_INK_CARTRIDGE.get(), TEXTURE_ANALYZER.get(),
                CHAMELIUM_ITEM.get(), CHAMELIUM_BLOCK_ITEM.get()), MAIN_TAB.get().displayItems().stream().map(ItemStack::m_41720_).toList());
        // Looked up from the NORTH side, the placed printer gives a peripheral of type 3d_printer.
        assertEquals("3d_printer", ForgeComputerCraftAPI.getPeripheral(w.level, POS, Direction.NORTH).getType());
    }

    @Test
    void configTakesSpecValues() {
        // Autoboxing makes each literal match its field's type. An int field needs an int literal
        // and a double field a double literal such as 0.75, or equals fails.
        assertEquals(List.of(100, 2000, 50000, 7, 128, 300, 2, 0.75, 100, 5000, false, 9090), List.of(printerPrintTicks,
                printerChameliumValue, printerInkValue, printerMaxBaseLightLevel, printerMaxShapes,
                printerCustomRedstoneCost, printerNoclipCostMultiplier, printerRecycleValueMultiplier,
                posterPrinterPrintTicks, posterPrinterInkCost, prometheusEnabled, prometheusPort));
    }

    @Test
    void printerWaitsConfiguredTicks() {
        // The old value is restored in finally so later tests see it unchanged.
        int old = printerPrintTicks;
        TestWorld.HOST.setConfig("printer.print_ticks", 7);
        try {
            TestWorld w = new TestWorld();
            PrinterBlockEntity p = w.place(POS, PRINTER_BLOCK.get());
            // One unit-cube shape, one chamelium and a count of one make a one-copy job, switched
            // on directly rather than through the peripheral.
            p.data.getShapesOff().add(new Shape(new AABB(0, 0, 0, 1, 1, 1), null, null));
            p.chamelium = 1;
            p.printCount = 1;
            p.printing = true;
            // After 6 of the 7 ticks, slot 2 is still empty; the 7th tick puts the print there.
            w.tick(6);
            assertTrue(p.m_8020_(2).m_41619_());
            w.tick(1);
            assertFalse(p.m_8020_(2).m_41619_());
        } finally {
            TestWorld.HOST.setConfig("printer.print_ticks", old);
        }
    }
}
