// Stand-in for Minecraft 1.20.1's Container, not the real interface: only what this mod uses.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public interface Container extends Clearable {
    int m_6643_();

    boolean m_7983_();

    ItemStack m_8020_(int slot);

    ItemStack m_7407_(int slot, int amount);

    ItemStack m_8016_(int slot);

    void m_6836_(int slot, ItemStack stack);

    default int m_6893_() { return 64; }

    void m_6596_();

    boolean m_6542_(Player player);

    /** Still in its level, and the player within 8 blocks of its centre. */
    static boolean m_272074_(BlockEntity blockEntity, Player player) {
        BlockPos pos = blockEntity.m_58899_();
        Vec3 p = player.position();
        double x = p.f_82479_ - pos.m_123341_() - 0.5, y = p.f_82480_ - pos.m_123342_() - 0.5, z = p.f_82481_ - pos.m_123343_() - 0.5;
        return blockEntity.m_58904_() != null && blockEntity.m_58904_().m_7702_(pos) == blockEntity && x * x + y * y + z * z <= 64;
    }
}
