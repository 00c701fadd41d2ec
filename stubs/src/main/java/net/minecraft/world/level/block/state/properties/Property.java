// Stand-in for Minecraft 1.20.1's Property, not the real class: only what this mod uses.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** Host: name and possible values are readable. */
public abstract class Property<T extends Comparable<T>> {
    public final String name;
    public final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }
}
