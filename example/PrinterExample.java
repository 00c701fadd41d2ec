// Example, not part of the mod: plays the host's part (FML, a world, a computer) in the stand-in
// host and prints what the mod computes from these inputs.
import java.util.Optional;

import dan200.computercraft.api.ForgeComputerCraftAPI;
import dan200.computercraft.api.peripheral.IComputerAccess;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import standin.host.StandInHost;
import valsalia.cc_printers_plus.CCPrintersPlus;
import valsalia.cc_printers_plus.Registration;
import valsalia.cc_printers_plus.block.entity.PrinterBlockEntity;
import valsalia.cc_printers_plus.peripheral.PrinterPeripheral;

public class PrinterExample {
    static boolean complete;

    public static void main(String[] args) throws Exception {
        StandInHost.load(CCPrintersPlus.class, true);
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_46597_(pos, Registration.PRINTER_BLOCK.get().m_49966_());
        PrinterBlockEntity printer = (PrinterBlockEntity) level.m_7702_(pos);

        // Loads three chamelium items and one ink cartridge, and runs three level ticks before the
        // tanks and the ink slot are printed.
        printer.m_6836_(PrinterBlockEntity.CHAMELIUM_SLOT, new ItemStack(Registration.CHAMELIUM_ITEM.get(), 3));
        printer.m_6836_(PrinterBlockEntity.INK_SLOT, new ItemStack(Registration.INK_CARTRIDGE.get()));
        for (int i = 0; i < 3; i++) level.runTick();
        System.out.println("tanks: chamelium " + printer.getChamelium() + ", ink " + printer.getInk()
                + "; ink slot holds " + printer.m_8020_(PrinterBlockEntity.INK_SLOT).m_41720_()
                .m_7626_(printer.m_8020_(PrinterBlockEntity.INK_SLOT)).getString());

        // PeripheralProvider never reads the side, so UP here gives the same PrinterPeripheral
        // that any other side would.
        PrinterPeripheral printerPeripheral = (PrinterPeripheral) ForgeComputerCraftAPI.getPeripheral(level, pos, Direction.UP);
        // A minimal computer: attach hands it to the printer, each event queued to it is printed
        // with its first argument, and its attachment name is fixed to right.
        printerPeripheral.attach(new IComputerAccess() {
            @Override
            public void queueEvent(String event, Object... arguments) {
                System.out.println("computer event: " + event + " " + arguments[0]);
                // The |= keeps complete true once a complete event has been seen, and that flag
                // ends the tick loop below.
                complete |= event.equals("complete");
            }

            @Override
            public String getAttachmentName() {
                return "right";
            }
        });
        printerPeripheral.setLabel(Optional.of("Lamp"));
        // Without a state argument the box goes to the off state: an 8-pixel stone cube centred in
        // x and z, with no tint.
        printerPeripheral.addShape(4, 0, 4, 12, 8, 12, Optional.of("minecraft:block/stone"), Optional.empty(), Optional.empty());
        // State true puts this taller 8 x 12 x 8 glowstone box, tinted 0xFFCC00, in the on state,
        // so each state gets one box here.
        printerPeripheral.addShape(4, 0, 4, 12, 12, 12, Optional.of("minecraft:block/glowstone"), Optional.of(true), Optional.of(0xFFCC00));
        // Level 7 passes only if it is within Config.printerMaxBaseLightLevel; otherwise a
        // LuaException is thrown and the job keeps its old level.
        printerPeripheral.setLightLevel(7);
        printerPeripheral.setStateLighting(false, true);
        System.out.println("shapes off/on: " + String.join("/", String.valueOf(printerPeripheral.getShapeCount().getResult()[0]),
                String.valueOf(printerPeripheral.getShapeCount().getResult()[1])));
        // Asks for two copies; commit throws for a count below 1 or for an empty job.
        printerPeripheral.commit(Optional.of(2));
        System.out.println("status: " + java.util.Arrays.toString(printerPeripheral.getStatus().getResult()));

        int ticks = 0;
        // The 10000-tick cap ends the loop even if no complete event ever arrives.
        while (!complete && ticks < 10000) {
            level.runTick();
            ticks++;
        }
        System.out.println("ticks: " + ticks + ", status: " + java.util.Arrays.toString(printerPeripheral.getStatus().getResult())
                + ", tanks: chamelium " + printer.getChamelium() + ", ink " + printer.getInk());

        ItemStack prints = printer.m_8016_(PrinterBlockEntity.OUTPUT_SLOT);
        System.out.println("output: " + prints.m_41613_() + " x " + prints.m_41720_().m_7626_(prints).getString());

        BlockPos beside = new BlockPos(1, 64, 0);
        player.m_21008_(InteractionHand.MAIN_HAND, prints);
        // The hit is on the UP face of (1, 63, 0), the block below beside, so the state read next
        // at beside is whatever this use put there.
        prints.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(null, Direction.UP, new BlockPos(1, 63, 0), false)));
        BlockState placed = level.m_8055_(beside);
        System.out.println("placed: " + placed);
        placed.m_60734_().m_6227_(placed, level, beside, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(null, Direction.UP, beside, false));
        System.out.println("after right-click: " + level.m_8055_(beside) + ", sounds played: " + level.sounds.size());
    }
}
