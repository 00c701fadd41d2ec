/*
 * A plain block type that hands its properties to Block and adds no behaviour of its own.
 */
package valsalia.cc_printers_plus.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ChameliumBlock extends Block {

    public ChameliumBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
