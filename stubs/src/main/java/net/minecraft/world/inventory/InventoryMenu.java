// Stand-in for Minecraft 1.20.1's InventoryMenu, not the real class: only what this mod uses.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;

public class InventoryMenu {
    public static final ResourceLocation f_39692_ = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
}
