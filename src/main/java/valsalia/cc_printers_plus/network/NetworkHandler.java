package valsalia.cc_printers_plus.network;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel. Both sides must speak the same protocol version.
 */
public class NetworkHandler {
    private static final String PROTOCOL = "1";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        ResourceLocation.fromNamespaceAndPath("cc_printers_plus", "main"),
        () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    public static void register() {
        CHANNEL.registerMessage(0, PrinterDataPacket.class, PrinterDataPacket::encode, PrinterDataPacket::decode,
            PrinterDataPacket::handle);
    }

    /** Sends to every player tracking the chunk that holds pos. */
    public static void sendToClientsTracking(Object packet, Level level, BlockPos pos) {
        CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> level.m_46745_(pos)), packet);
    }
}
