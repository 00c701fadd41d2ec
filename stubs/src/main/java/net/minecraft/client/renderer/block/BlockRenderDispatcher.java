// Stand-in for Minecraft 1.20.1's BlockRenderDispatcher, not the real class: only what this mod uses.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
    private final BlockModelShaper shaper = new BlockModelShaper();

    public BlockModelShaper m_110907_() { return shaper; }
}
