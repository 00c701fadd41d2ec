/*
 * Defines the printer's container menu: three machine slots (chamelium, ink, output) come first,
 * then 27 main-inventory slots and 9 hotbar slots, plus six tracked integers. The buffer
 * constructor ignores its buffer and passes no block entity, so it works on a blank container and
 * a zeroed local data array. Shift-click routes stacks between the machine slots and the player
 * slots by item type. The getters rebuild 32-bit chamelium and ink amounts from pairs of 16-bit
 * halves.
 */
package valsalia.cc_printers_plus.menu;

import javax.annotation.Nullable;

import valsalia.cc_printers_plus.Registration;
import valsalia.cc_printers_plus.block.entity.PrinterBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class PrinterMenu extends AbstractContainerMenu {
    private final PrinterBlockEntity blockEntity;
    private final ContainerData data;

    public PrinterMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        this(containerId, playerInventory, null, new SimpleContainerData(6));
    }

    public PrinterMenu(int containerId, Inventory playerInventory, @Nullable PrinterBlockEntity blockEntity,
            ContainerData data) {
        super(Registration.PRINTER_MENU.get(), containerId);
        this.blockEntity = blockEntity;
        this.data = data;

        // Without a block entity the slots point at a fresh empty container of INV_SIZE, so every
        // machine slot index still resolves.
        Container container = blockEntity != null ? blockEntity : new SimpleContainer(PrinterBlockEntity.INV_SIZE);

        // The input slot takes raw chamelium or an existing print item.
        m_38897_(new ValidatingSlot(container, PrinterBlockEntity.CHAMELIUM_SLOT, 17, 17, stack -> {
            return stack.m_150930_(Registration.CHAMELIUM_ITEM.get())
                    || stack.m_150930_(Registration.PRINT_ITEM.get());
        }));
        m_38897_(new ValidatingSlot(container, PrinterBlockEntity.INK_SLOT, 17, 53, stack -> {
            return stack.m_150930_(Registration.INK_CARTRIDGE.get());
        }));
        // This slot's validator rejects every stack, leaving it for results only.
        m_38897_(new ValidatingSlot(container, PrinterBlockEntity.OUTPUT_SLOT, 139, 35, stack -> false));

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Menu slots 3 to 29 map to player inventory indices 9 to 35. For example, row 1,
                // column 2 is inventory index 20, drawn at (44, 102).
                m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            // Hotbar indices 0 to 8 become menu slots 30 to 38, which makes 39 the exclusive end
            // used in the shift-click ranges.
            m_38897_(new Slot(playerInventory, col, 8 + col * 18, 142));
        }

        m_38884_(data);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            result = stack.m_41777_();
            // Stacks from machine slots 0 to 2 move into the whole player area, 3 to 38, trying
            // the end of the range first because the reverse flag is set.
            if (index < 3) {
                if (!this.m_38903_(stack, 3, 39, true))
                    return ItemStack.f_41583_;
            } else {
                // Only chamelium is routed to slot 0. A print item, although valid there, falls
                // through to the inventory and hotbar swap below.
                if (stack.m_150930_(Registration.CHAMELIUM_ITEM.get())) {
                    if (!this.m_38903_(stack, 0, 1, false))
                        return ItemStack.f_41583_;
                } else if (stack.m_150930_(Registration.INK_CARTRIDGE.get())) {
                    if (!this.m_38903_(stack, 1, 2, false))
                        return ItemStack.f_41583_;
                } else {
                    // Any other item swaps sides: main inventory (3 to 29) goes to the hotbar (30
                    // to 38), and the hotbar goes back to 3 to 29.
                    if (index < 30) {
                        if (!this.m_38903_(stack, 30, 39, false))
                            return ItemStack.f_41583_;
                    } else {
                        if (!this.m_38903_(stack, 3, 30, false))
                            return ItemStack.f_41583_;
                    }
                }
            }
            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            // An unchanged count means nothing moved, so an empty stack is returned instead of the
            // copy.
            if (stack.m_41613_() == result.m_41613_()) {
                return ItemStack.f_41583_;
            }
            slot.m_142406_(player, stack);
        }
        return result;
    }

    @Override
    public boolean m_6875_(Player player) {
        // A menu with no block entity always stays valid.
        return blockEntity == null || blockEntity.m_6542_(player);
    }

    public int getChamelium() {
        // Chamelium is stored as a low half in index 0 and a high half in index 1. For example, 5
        // and 2 give 5 + (2 << 16) = 131077. Masking keeps each half to 16 bits even if a stored
        // value is negative.
        return (this.data.m_6413_(0) & 0xFFFF) | ((this.data.m_6413_(1) & 0xFFFF) << 16);
    }

    public int getInk() {
        // Ink uses the same two-halves scheme in indices 2 and 3.
        return (this.data.m_6413_(2) & 0xFFFF) | ((this.data.m_6413_(3) & 0xFFFF) << 16);
    }

    public int getPrintProgress() {
        return this.data.m_6413_(4);
    }

    public int getMaxPrintProgress() {
        return this.data.m_6413_(5);
    }

    /**
     * This is the array-backed data for the buffer constructor. Its values start at zero and
     * change only through m_8050_, and an index outside the count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static class SimpleContainerData implements ContainerData {
        private final int[] data;

        public SimpleContainerData(int count) {
            this.data = new int[count];
        }

        @Override
        public int m_6413_(int index) {
            return data[index];
        }

        @Override
        public void m_8050_(int index, int value) {
            data[index] = value;
        }

        @Override
        public int m_6499_() {
            return data.length;
        }
    }
}
