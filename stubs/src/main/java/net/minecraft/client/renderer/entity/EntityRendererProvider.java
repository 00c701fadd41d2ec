// Stand-in for Minecraft 1.20.1's EntityRendererProvider, not the real interface: only what this mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    /** Host: makes the renderer. */
    EntityRenderer<T> create(Context context);

    class Context {
    }
}
