// Stand-in for Forge 47's OnlyIn, not the real annotation: only what this mod uses.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
