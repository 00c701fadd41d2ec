/*
 * Abstract platform block entity that passes its type, position and state unchanged to BlockEntity
 * and adds an empty onBroken hook that subclasses may override.
 */
package valsalia.cc_printers_plus.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseBlockEntity extends BlockEntity {

    public BaseBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public void onBroken() {
    }

}
