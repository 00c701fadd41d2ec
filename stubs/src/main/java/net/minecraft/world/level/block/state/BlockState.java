// Stand-in for Minecraft 1.20.1's BlockState, not the real class: only what this mod uses.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/** One instance per block and set of values, so states compare by identity as in the game. */
public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> all;

    private BlockState(Block block, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, BlockState> all) {
        this.block = block;
        this.values = values;
        this.all = all;
        all.put(values, this);
    }

    /** Host: a block's first state, each property at its first value. */
    public static BlockState create(Block block, List<Property<?>> properties) {
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        properties.forEach(p -> values.put(p, p.values.get(0)));
        return new BlockState(block, values, new HashMap<>());
    }

    /**
     * A property the state does not have gives null here, while the game throws
     * IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) { return (T) values.get(property); }

    /**
     * A property the state lacks, or a value outside its list, is still accepted here and makes a
     * new state; the game throws IllegalArgumentException.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        BlockState known = all.get(changed);
        return known != null ? known : new BlockState(block, changed, all);
    }

    public Block m_60734_() { return block; }

    public boolean m_60713_(Block block) { return this.block == block; }

    public int m_60746_(BlockGetter level, BlockPos pos, Direction direction) { return block.m_6378_(this, level, pos, direction); }

    public String toString() {
        return block + (values.isEmpty() ? "" : values.entrySet().stream().map(e -> e.getKey().name + "=" + e.getValue())
            .sorted().collect(Collectors.joining(",", "[", "]")));
    }
}
