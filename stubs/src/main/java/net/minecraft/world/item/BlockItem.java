// Stand-in for Minecraft 1.20.1's BlockItem, not the real class: only what this mod uses.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    /** Places the block on the clicked face's neighbour, then setPlacedBy with the stack, which loses one. */
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        BlockState state = block.m_5573_(place);
        if (state == null) return InteractionResult.FAIL;
        place.m_43725_().m_7731_(place.m_8083_(), state, 11);
        block.m_6402_(place.m_43725_(), place.m_8083_(), state, place.m_43723_(), place.m_43722_());
        place.m_43722_().m_41774_(1);
        return InteractionResult.m_19078_(place.m_43725_().f_46443_);
    }

    /** Translatable "block.namespace.path" of its block. */
    public Component m_7626_(ItemStack stack) {
        ResourceLocation name = block.getRegistryName();
        return Component.m_237115_("block." + name.m_135827_() + "." + name.m_135815_());
    }
}
