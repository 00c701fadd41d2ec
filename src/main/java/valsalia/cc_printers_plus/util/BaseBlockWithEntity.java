/*
 * Lets a block tell its BaseBlockEntity when it is replaced by a different block, by calling
 * onBroken, and then always hands the change to the parent Block handling.
 */
package valsalia.cc_printers_plus.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseBlockWithEntity extends Block implements EntityBlock {

    public BaseBlockWithEntity(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only a different block breaks the entity; a change of state keeps it.
        if (state.m_60734_() != newState.m_60734_() && level.m_7702_(pos) instanceof BaseBlockEntity entity) {
            entity.onBroken();
        }
        // The parent handling runs on every state change, including ones that keep the same block
        // and skip onBroken.
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }
}
