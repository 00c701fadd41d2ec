// Stand-in for Forge 47's NonNullSupplier, not the real interface: only what this mod uses.
package net.minecraftforge.common.util;

public interface NonNullSupplier<T> {
    T get();
}
