// Stand-in for Forge 47's NetworkHooks, not the real class: only what this mod uses.
package net.minecraftforge.network;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public class NetworkHooks {
    private static int containerId;

    /** Server side only: the menu becomes the player's open one. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        player.f_36096_ = provider.m_7208_(++containerId, player.m_150109_(), player);
    }
}
