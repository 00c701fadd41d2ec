package valsalia.cc_printers_plus.block.entity;

import dan200.computercraft.api.lua.MethodResult;
import dan200.computercraft.api.peripheral.IComputerAccess;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import valsalia.cc_printers_plus.Config;
import valsalia.cc_printers_plus.Registration;
import valsalia.cc_printers_plus.data.PrintData;
import valsalia.cc_printers_plus.item.PrintItem;
import valsalia.cc_printers_plus.menu.PrinterMenu;
import valsalia.cc_printers_plus.network.NetworkHandler;
import valsalia.cc_printers_plus.network.PrinterDataPacket;
import valsalia.cc_printers_plus.peripheral.PrinterPeripheral;
import valsalia.cc_printers_plus.util.BaseBlockEntity;
import valsalia.cc_printers_plus.util.ImplementedInventory;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity for the Printer block.
 * Manages chamelium/ink tanks, print data, and printing progress.
 */
public class PrinterBlockEntity extends BaseBlockEntity implements MenuProvider, ImplementedInventory, WorldlyContainer {

    // Inventory slots
    public static final int INV_SIZE = 3;
    public static final int CHAMELIUM_SLOT = 0;
    public static final int INK_SLOT = 1;
    public static final int OUTPUT_SLOT = 2;

    // Tank capacities
    public static final int MAX_CHAMELIUM = 256000;
    public static final int MAX_INK = 100000;

    // Inventory
    private final NonNullList<ItemStack> inventory = NonNullList.m_122780_(INV_SIZE, ItemStack.f_41583_);

    // Computer access
    private final Set<IComputerAccess> computers = Collections.newSetFromMap(new ConcurrentHashMap<>());

    // State
    public PrintData data = new PrintData();      // Print job data
    public boolean printing = false;              // Whether actively printing
    public int printCount = 0;                    // Number of copies to print
    public int chamelium = 0;                     // Chamelium in tank
    public int ink = 0;                           // Ink in tank
    public int printProgress = 0;                 // Current print progress (ticks)
    public int maxPrintProgress = Config.printerPrintTicks; // Ticks per print
    public ItemStack outputStack = ItemStack.f_41583_; // Item ready for output
    public PrintData previewData = null;          // Data for client preview

    // Peripheral reference
    public PrinterPeripheral peripheral = null;

    // ContainerData for GUI syncing
    private final ContainerData dataAccess = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                // ContainerData values reach the client truncated to 16 bits, so each tank is sent
                // as two halves. For example, 256000 (0x3E800) goes out as low 0xE800 (59392) and
                // high 3, and 3 * 65536 + 59392 = 256000.
                case 0 -> chamelium & 0xFFFF;              // chamelium low 16 bits
                case 1 -> (chamelium >> 16) & 0xFFFF;      // chamelium high 16 bits
                case 2 -> ink & 0xFFFF;                    // ink low 16 bits
                case 3 -> (ink >> 16) & 0xFFFF;            // ink high 16 bits
                // Progress values are sent whole, so they only survive the sync while they stay
                // below 65536.
                case 4 -> printProgress;
                case 5 -> maxPrintProgress;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            switch (index) {
                // Each half replaces only its own 16 bits. Between the low and high updates the
                // tank briefly holds a mix of old and new halves.
                case 0 -> chamelium = (chamelium & 0xFFFF0000) | (value & 0xFFFF);
                case 1 -> chamelium = (chamelium & 0x0000FFFF) | ((value & 0xFFFF) << 16);
                case 2 -> ink = (ink & 0xFFFF0000) | (value & 0xFFFF);
                case 3 -> ink = (ink & 0x0000FFFF) | ((value & 0xFFFF) << 16);
                case 4 -> printProgress = value;
                case 5 -> maxPrintProgress = value;
            }
        }

        @Override
        public int m_6499_() {
            // This count must match the indices handled in both switches (0 to 5).
            return 6;
        }
    };

    public PrinterBlockEntity(BlockPos pos, BlockState state) {
        super(Registration.PRINTER_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public NonNullList<ItemStack> getItems() {
        return inventory;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.cc_printers_plus.printer");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new PrinterMenu(containerId, playerInventory, this, this.dataAccess);
    }

    /**
     * Server-side tick handler - processes printing.
     */
    public void tick(Level level, BlockPos pos, BlockState state) {
        if (level.f_46443_) return;

        // Process input slots automatically
        processInputSlots();

        // Check if we should start a new print or continue output
        if (printing && outputStack.m_41619_() && printCount > 0) {
            if (canPrint() && canMergeOutput()) {
                // Start producing output
                PrintData.Pair<Integer, Integer> costs = data.computeCosts();
                if (costs != null) {
                    chamelium -= costs.first;
                    ink -= costs.second;
                }
                outputStack = data.toItemStack();
                printProgress = 0;
                // The count drops when a copy starts, so it is already 0 while the last copy is
                // still in progress. That is what makes the placement step send "complete" rather
                // than "progress".
                printCount--;
                m_6596_();
                syncToClient();
            } else if (!canPrint()) {
                // Out of materials
                printing = false;
                printCount = 0;
                printProgress = 0;
                queueEvent("out_of_materials");
                m_6596_();
            }
        }

        // Progress print if we have output waiting
        if (!outputStack.m_41619_()) {
            printProgress++;

            // Check if output is done
            if (printProgress >= maxPrintProgress) {
                // Try to place in output slot
                ItemStack currentOutput = m_8020_(OUTPUT_SLOT);
                if (currentOutput.m_41619_()) {
                    m_6836_(OUTPUT_SLOT, outputStack);
                    outputStack = ItemStack.f_41583_;
                    printProgress = 0;
                    if (printCount <= 0) {
                        printing = false;
                        queueEvent("complete");
                    } else {
                        queueEvent("progress");
                    }
                    m_6596_();
                } else if (ItemStack.m_150942_(currentOutput, outputStack)
                        && currentOutput.m_41613_() < currentOutput.m_41741_()) {
                    // Only one item is added to the existing stack, and only while it is below its
                    // maximum size.
                    currentOutput.m_41769_(1);
                    outputStack = ItemStack.f_41583_;
                    printProgress = 0;
                    if (printCount <= 0) {
                        printing = false;
                        queueEvent("complete");
                    } else {
                        queueEvent("progress");
                    }
                    m_6596_();
                }
                // If output is full, wait and try again next tick
            }
        }
    }

    /**
     * Automatically process inputs in slots 0 and 1.
     */
    private void processInputSlots() {
        // Process chamelium slot
        ItemStack chameliumStack = m_8020_(CHAMELIUM_SLOT);
        if (!chameliumStack.m_41619_()) {
            int inputValue = getChameliumValue(chameliumStack);
            // An item is consumed only when its whole value fits in the tank. For example, a tank
            // at 250000 with a value of 10000 has 6000 free, so nothing is taken.
            if (inputValue > 0 && (MAX_CHAMELIUM - chamelium) >= inputValue) {
                // Consume one input item
                ItemStack consumed = this.m_7407_(CHAMELIUM_SLOT, 1);
                if (!consumed.m_41619_()) {
                    chamelium += inputValue;
                    m_6596_();
                    syncToClient();
                    // Chamelium items are consumed (not returned as empty)
                }
            }
        }

        // Process ink slot
        ItemStack inkStack = m_8020_(INK_SLOT);
        if (!inkStack.m_41619_()) {
            int inputValue = getInkValue(inkStack);
            if (inputValue > 0 && (MAX_INK - ink) >= inputValue) {
                ItemStack consumed = this.m_7407_(INK_SLOT, 1);
                if (!consumed.m_41619_()) {
                    ink += inputValue;
                    m_6596_();
                    syncToClient();
                    // Return empty ink cartridge
                    m_6836_(INK_SLOT, new ItemStack(Registration.EMPTY_INK_CARTRIDGE.get()));
                }
            }
        }
    }

    /**
     * Get how much an input item provides in chamelium.
     * Returns 0 if not valid input.
     */
    private int getChameliumValue(ItemStack stack) {
        if (stack.m_150930_(Registration.CHAMELIUM_ITEM.get())) {
            return Config.printerChameliumValue;
        }
        if (stack.m_150930_(Registration.PRINT_ITEM.get())) {
            // Print item - gives back its chamelium cost times the recycle multiplier
            PrintData itemData = PrintItem.getPrintData(stack);
            if (itemData != null) {
                // Get the costs used to print this item
                PrintData.Pair<Integer, Integer> costs = itemData.computeCosts();
                if (costs != null) {
                    return (int) (costs.first * Config.printerRecycleValueMultiplier);
                }
            }
        }
        return 0;
    }

    /**
     * Get how much an input item provides in ink.
     * Returns 0 if not valid input.
     */
    private int getInkValue(ItemStack stack) {
        if (stack.m_150930_(Registration.INK_CARTRIDGE.get())) {
            return Config.printerInkValue;
        }
        return 0;
    }

    /**
     * Queue an event to all attached computers.
     */
    private void queueEvent(String event) {
        for (IComputerAccess computer : computers) {
            // The attachment name is passed as the event argument so a computer can tell which
            // printer fired. The concurrent set lets this loop run while computers attach or
            // detach.
            computer.queueEvent(event, computer.getAttachmentName());
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("chamelium", chamelium);
        tag.m_128405_("ink", ink);
        tag.m_128405_("printProgress", printProgress);
        tag.m_128379_("printing", printing);
        tag.m_128405_("printCount", printCount);

        ContainerHelper.m_18973_(tag, inventory);

        // An empty output stack is not written. On load, a missing tag resets it to empty.
        if (!outputStack.m_41619_()) {
            tag.m_128365_("outputStack", outputStack.m_41739_(new CompoundTag()));
        }

        // A null print job is skipped here. On load it comes back as a new, empty PrintData.
        if (data != null) {
            tag.m_128365_("printData", data.toNbt());
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // maxPrintProgress and previewData are not saved. After loading, maxPrintProgress comes
        // from Config again and previewData stays null.
        chamelium = tag.m_128451_("chamelium");
        ink = tag.m_128451_("ink");
        printProgress = tag.m_128451_("printProgress");
        printing = tag.m_128471_("printing");
        printCount = tag.m_128451_("printCount");

        ContainerHelper.m_18980_(tag, inventory);

        if (tag.m_128441_("outputStack")) {
            outputStack = ItemStack.m_41712_(tag.m_128469_("outputStack"));
        } else {
            outputStack = ItemStack.f_41583_;
        }

        if (tag.m_128441_("printData")) {
            data = PrintData.fromNbt(tag.m_128469_("printData"));
        } else {
            data = new PrintData();
        }
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag reuses the full save data, so clients receive the tanks, inventory and
        // print job.
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Sync data to clients tracking this block entity.
     */
    private void syncToClient() {
        if (f_58857_ != null && !f_58857_.f_46443_) {
            // Flag 3 both notifies neighbours and sends the block update to tracking clients.
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    /**
     * Get the preview stack (what will be printed).
     */
    public ItemStack getPreviewStack() {
        if (previewData != null && !previewData.isEmpty()) {
            return previewData.toItemStack();
        }
        return ItemStack.f_41583_;
    }

    // Getters
    public int getChamelium() {
        return chamelium;
    }

    public int getInk() {
        return ink;
    }

    public PrintData getData() {
        return data;
    }

    public void setData(PrintData data) {
        this.data = data;
        markDataDirty();
    }

    /**
     * Mark data as dirty and sync to tracking clients.
     */
    public void markDataDirty() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            // The print job is sent in its own packet, apart from the block update.
            NetworkHandler.sendToClientsTracking(new PrinterDataPacket(f_58858_, data), f_58857_, f_58858_);
        }
    }

    /**
     * Check if we can start printing with current data and materials.
     */
    public boolean canPrint() {
        // A null or empty job never prints, and a job whose costs cannot be computed never prints
        // either.
        if (data == null || data.isEmpty()) return false;
        PrintData.Pair<Integer, Integer> costs = data.computeCosts();
        if (costs == null) return false;
        return chamelium >= costs.first && ink >= costs.second;
    }

    /**
     * Check if we can merge output with what's in the output slot.
     */
    private boolean canMergeOutput() {
        ItemStack current = m_8020_(OUTPUT_SLOT);
        ItemStack toOutput = data.toItemStack();
        // This checks only whether the items match, not whether there is room. Room in a full
        // stack is checked when the output is placed.
        return current.m_41619_() || ItemStack.m_150942_(current, toOutput);
    }

    public void setPrinting(boolean printing) {
        this.printing = printing;
        m_6596_();
    }

    public void setPrintCount(int count) {
        this.printCount = count;
        m_6596_();
    }

    public void dataUpdated() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    public MethodResult getStatus() {
        if (printing) {
            // "busy" is reported for the whole job, including the ticks spent waiting for output
            // space.
            return MethodResult.of("busy", printProgress, maxPrintProgress);
        } else {
            return MethodResult.of("idle");
        }
    }

    // Computer attachment methods
    public void attachComputer(IComputerAccess computer) {
        computers.add(computer);
    }

    public void detachComputer(IComputerAccess computer) {
        computers.remove(computer);
    }

    // WorldlyContainer implementation - for hopper automation
    private static final int[] SLOTS_FOR_OUTPUT = new int[]{OUTPUT_SLOT};
    private static final int[] SLOTS_FOR_INPUT = new int[]{CHAMELIUM_SLOT, INK_SLOT};
    private static final int[] ALL_SLOTS = new int[]{CHAMELIUM_SLOT, INK_SLOT, OUTPUT_SLOT};

    @Override
    public int[] m_7071_(Direction side) {
        // Every side exposes all three slots. Which moves are allowed is decided by the two checks
        // below.
        return ALL_SLOTS; // Allow access from all sides
    }

    @Override
    public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
        // Only allow inserting into input slots, and only what each takes, as the menu's slots do
        // (0 = chamelium or a print to recycle, 1 = ink cartridges)
        if (index == CHAMELIUM_SLOT) {
            return stack.m_150930_(Registration.CHAMELIUM_ITEM.get()) || stack.m_150930_(Registration.PRINT_ITEM.get());
        }
        return index == INK_SLOT && stack.m_150930_(Registration.INK_CARTRIDGE.get());
    }

    @Override
    public boolean m_7157_(int index, ItemStack stack, Direction direction) {
        // Allow extracting from output slot from below, or any slot from other sides
        if (index == OUTPUT_SLOT && direction == Direction.DOWN) return true;
        // Sides other than the bottom may take from any slot, including the input slots. The
        // bottom may take only from the output slot.
        if (direction != Direction.DOWN) return true; // Can extract input items from sides
        return false;
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
