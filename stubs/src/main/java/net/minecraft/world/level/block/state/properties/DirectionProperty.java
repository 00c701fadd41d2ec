// Stand-in for Minecraft 1.20.1's DirectionProperty, not the real class: only what this mod uses.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    DirectionProperty(String name, Direction... values) { super(name, List.of(values)); }
}
