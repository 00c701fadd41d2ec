// Stand-in for Minecraft 1.20.1's BlockEntityRendererProvider, not the real interface: only what this mod uses.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
    /** Host: makes the renderer. */
    BlockEntityRenderer<T> create(Context context);

    class Context {
    }
}
