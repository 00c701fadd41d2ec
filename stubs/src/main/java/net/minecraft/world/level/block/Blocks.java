// Stand-in for Minecraft 1.20.1's Blocks, not the real class: only what this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_());

    static {
        f_50016_.setRegistryName(ResourceLocation.withDefaultNamespace("air"));
    }
}
