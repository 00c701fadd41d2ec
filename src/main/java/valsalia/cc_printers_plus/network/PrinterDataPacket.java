/*
 * Network message that pairs a position with a print job. It is encoded on sending, and each
 * client decodes it and stores the job on the printer at that position.
 */
package valsalia.cc_printers_plus.network;

import java.util.function.Supplier;

import valsalia.cc_printers_plus.block.entity.PrinterBlockEntity;
import valsalia.cc_printers_plus.data.PrintData;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries a printer's job to clients, where it becomes the printer's previewData.
 */
public record PrinterDataPacket(BlockPos pos, PrintData data) {

    public void encode(FriendlyByteBuf buf) {
        // decode reads the position first and then the tag, in this same order.
        buf.m_130064_(pos);
        buf.m_130079_(data.toNbt());
    }

    public static PrinterDataPacket decode(FriendlyByteBuf buf) {
        return new PrinterDataPacket(buf.m_130135_(), PrintData.fromNbt(buf.m_130260_()));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // This runs later on the client's main thread through enqueueWork. If no printer block
            // entity is at pos, the data is dropped.
            if (Minecraft.m_91087_().f_91073_.m_7702_(pos) instanceof PrinterBlockEntity printer) {
                printer.previewData = data;
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
