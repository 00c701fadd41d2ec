package valsalia.cc_printers_plus.data;

import net.minecraft.core.Direction;

/**
 * Key of PrintBakedModel's block mesh cache: the same shapes at two facings are two meshes.
 */
public record ShapesFacing(ShapesCollection shapes, Direction facing) {
}
