/*
 * Checks the printer block entity placed at POS: how slots 0 and 1 refill its chamelium and ink
 * stores, which items each menu slot and each side accepts, how m_7648_ moves stacks between
 * printer and player inventory, and how the stored values reach a client menu. JUnit builds a new
 * instance for each test, so every test gets a fresh TestWorld and printer from the field
 * initializers.
 */
package valsalia.cc_printers_plus;

import static org.junit.jupiter.api.Assertions.*;
import static valsalia.cc_printers_plus.Registration.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import valsalia.cc_printers_plus.block.entity.PrinterBlockEntity;
import valsalia.cc_printers_plus.data.PrintData;
import valsalia.cc_printers_plus.data.Shape;
import valsalia.cc_printers_plus.item.PrintItem;
import valsalia.cc_printers_plus.menu.PrinterMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

class PrinterTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    final TestWorld w = new TestWorld();
    /**
     * Must come after w, since field initializers run in order and place needs the level.
     */
    final PrinterBlockEntity p = w.place(POS, PRINTER_BLOCK.get());

    ItemStack stack(int slot) {
        return p.m_8020_(slot);
    }

    @Test
    void refill() {
        p.m_6836_(0, new ItemStack(CHAMELIUM_ITEM.get(), 2));
        p.m_6836_(1, new ItemStack(INK_CARTRIDGE.get()));
        // One tick takes a single chamelium item (2000) and the whole cartridge (50000): the count
        // drops from 2 to 1 and the cartridge becomes an empty one.
        w.tick(1);
        assertEquals(List.of(2000, 50000, 1), List.of(p.chamelium, p.ink, stack(0).m_41613_()));
        assertTrue(stack(1).m_150930_(EMPTY_INK_CARTRIDGE.get()));
        // The second tick uses the last chamelium item, bringing the store to 4000 and freeing
        // slot 0 for the print.
        w.tick(1);
        PrintData data = new PrintData();
        data.getShapesOff().add(new Shape(new AABB(0, 0, 0, 16, 16, 16), null, null));
        p.m_6836_(0, PrintItem.create(data));
        // A print of one full 16-unit cube is taken back for 1500 chamelium.
        w.tick(1);
        assertEquals(4000 + 1500, p.chamelium);
        // One short of an item's worth of room: another 2000 would end one past MAX_CHAMELIUM, so
        // the item must stay. At 60000 ink the cartridge is likewise left alone.
        p.chamelium = PrinterBlockEntity.MAX_CHAMELIUM - 1999;
        p.ink = 60000;
        p.m_6836_(0, new ItemStack(CHAMELIUM_ITEM.get()));
        p.m_6836_(1, new ItemStack(INK_CARTRIDGE.get()));
        w.tick(1);
        assertEquals(List.of(PrinterBlockEntity.MAX_CHAMELIUM - 1999, 60000), List.of(p.chamelium, p.ink));
        assertTrue(stack(0).m_150930_(CHAMELIUM_ITEM.get()) && stack(1).m_150930_(INK_CARTRIDGE.get()));
    }

    @Test
    void menu() {
        assertEquals(InteractionResult.CONSUME, w.click(POS));
        // The right-click gives CONSUME and opens a PrinterMenu as the player's f_36096_.
        PrinterMenu menu = assertInstanceOf(PrinterMenu.class, w.player.f_36096_);
        Item[] items = {CHAMELIUM_ITEM.get(), PRINT_ITEM.get(), INK_CARTRIDGE.get()};
        // Slot 0 accepts chamelium and prints, slot 1 only ink cartridges, slot 2 none of the
        // three; for example s = 1, i = 2 expects true.
        for (int s = 0; s < 3; s++)
            for (int i = 0; i < 3; i++)
                assertEquals(s == 0 ? i < 2 : s == 1 && i == 2, menu.f_38839_.get(s).m_5857_(new ItemStack(items[i])));
        Inventory inv = w.player.m_150109_();
        inv.m_6836_(9, new ItemStack(items[0]));
        inv.m_6836_(10, new ItemStack(items[2]));
        inv.m_6836_(11, new ItemStack(TEXTURE_ANALYZER.get()));
        // Menu slots 3 to 5 show inventory slots 9 to 11. The chamelium and the cartridge go into
        // the printer, and the analyzer, which no printer slot takes, goes to inventory slot 0.
        for (int i = 3; i < 6; i++) menu.m_7648_(w.player, i);
        assertEquals(List.of(CHAMELIUM_ITEM.get(), INK_CARTRIDGE.get(), TEXTURE_ANALYZER.get()),
                List.of(stack(0).m_41720_(), stack(1).m_41720_(), inv.m_8020_(0).m_41720_()));
        // Menu slot 30 shows inventory slot 0, so the analyzer goes back to slot 9. Then the
        // printer's chamelium from menu slot 0 lands in inventory slot 8.
        menu.m_7648_(w.player, 30);
        menu.m_7648_(w.player, 0);
        assertEquals(List.of(TEXTURE_ANALYZER.get(), CHAMELIUM_ITEM.get()), List.of(inv.m_8020_(9).m_41720_(), inv.m_8020_(8).m_41720_()));
        p.chamelium = 256000;
        p.ink = 100000;
        p.printProgress = 7;
        // A separate menu built from the registered factory with a player-less inventory, standing
        // for the client copy that sendDataTo fills.
        PrinterMenu client = PRINTER_MENU.get().factory.create(1, new Inventory(null));
        menu.sendDataTo(client);
        for (PrinterMenu m : List.of(menu, client))
            assertEquals(List.of(256000, 100000, 7, Config.printerPrintTicks),
                    List.of(m.getChamelium(), m.getInk(), m.getPrintProgress(), m.getMaxPrintProgress()));
    }

    @Test
    void hopperRules() {
        Item[] items = {CHAMELIUM_ITEM.get(), PRINT_ITEM.get(), INK_CARTRIDGE.get(), EMPTY_INK_CARTRIDGE.get()};
        // For each side, m_7155_ accepts chamelium and prints in slot 0, ink cartridges in slot 1
        // and nothing in slot 2, and never the empty cartridge. m_7157_ allows slot 2 from every
        // side, and slots 0 and 1 from every side but DOWN.
        for (Direction d : Direction.values())
            for (int i = 0; i < 3; i++)
                for (int k = 0; k < 4; k++) {
                    ItemStack s = new ItemStack(items[k]);
                    assertEquals(i == 0 ? k < 2 : i == 1 && k == 2, p.m_7155_(i, s, d));
                    assertEquals(i == 2 || d != Direction.DOWN, p.m_7157_(i, s, d));
                }
    }
}
