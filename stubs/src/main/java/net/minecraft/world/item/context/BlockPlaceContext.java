// Stand-in for Minecraft 1.20.1's BlockPlaceContext, not the real class: only what this mod uses.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext c) { super(c.level, c.player, c.hand, c.stack, c.hit); }

    /** The clicked block's neighbour on the clicked face. */
    public BlockPos m_8083_() { return super.m_8083_().m_121945_(m_43719_()); }
}
