// Stand-in for Forge 47's IGeometryBakingContext, not the real interface: only what this mod uses.
package net.minecraftforge.client.model.geometry;

import net.minecraft.client.resources.model.Material;

public interface IGeometryBakingContext {
    /** The model's texture of that name, or null. */
    Material getMaterial(String name);
}
