// Stand-in for Minecraft 1.20.1's Level, not the real class: only what this mod uses.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Blocks, block entities and entities by position; the host plays a game tick with runTick(). */
public abstract class Level implements BlockAndTintGetter {
    public final boolean f_46443_;
    /** Host: the entities in the level, and every sound played, in order. */
    public final List<Entity> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Tick> ticks = new ArrayList<>();
    private long time;

    public record Sound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    private record Tick(BlockPos pos, Block block, long due) {}

    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    public BlockState m_8055_(BlockPos pos) { return states.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** The old state's onRemove (server), then the block entity goes with its block or is made by an EntityBlock. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        states.put(pos, state);
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && !state.m_60713_(old.m_60734_())) blockEntities.remove(pos);
        else if (be != null) be.setBlockState(state);
        if (!blockEntities.containsKey(pos) && state.m_60734_() instanceof EntityBlock block
                && (be = block.m_142194_(pos, state)) != null) {
            be.m_142339_(this);
            blockEntities.put(pos, be);
        }
        if ((flags & 1) != 0) m_46672_(pos, state.m_60734_());
        return true;
    }

    public void m_7260_(BlockPos pos, BlockState old, BlockState state, int flags) {}

    public void m_46672_(BlockPos pos, Block from) {
        for (Direction d : Direction.values()) {
            BlockState s = m_8055_(pos.m_121945_(d));
            s.m_60734_().m_6861_(s, this, pos.m_121945_(d), from, pos, false);
        }
    }

    public boolean m_276867_(BlockPos pos) {
        for (Direction d : Direction.values()) if (m_8055_(pos.m_121945_(d)).m_60746_(this, pos.m_121945_(d), d) > 0) return true;
        return false;
    }

    /** Unless that block already has a tick due at pos. */
    public void m_186460_(BlockPos pos, Block block, int delay) {
        if (ticks.stream().noneMatch(t -> t.pos.equals(pos) && t.block == block)) ticks.add(new Tick(pos, block, time + delay));
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(player, pos, sound, source, volume, pitch));
    }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    /** The entities other than except whose position lies in the box. */
    public List<Entity> m_45933_(Entity except, AABB box) {
        return entities.stream().filter(e -> e != except && box.contains(e.position())).toList();
    }

    public LevelChunk m_46745_(BlockPos pos) { return new LevelChunk(this, pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

    /** Host: one game tick: due scheduled ticks (server), entity ticks, then the block entities' tickers. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void runTick() {
        time++;
        for (Tick t : List.copyOf(ticks)) {
            if (t.due > time || !(this instanceof ServerLevel server)) continue;
            ticks.remove(t);
            BlockState s = m_8055_(t.pos);
            if (s.m_60713_(t.block)) t.block.m_213897_(s, server, t.pos, RandomSource.m_216327_());
        }
        for (Entity e : List.copyOf(entities)) if (entities.contains(e)) e.m_8119_();
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockState s = be.m_58900_();
            BlockEntityTicker ticker = blockEntities.get(be.m_58899_()) == be && s.m_60734_() instanceof EntityBlock block
                ? block.m_142354_(this, s, be.m_58903_()) : null;
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), s, be);
        }
    }

    /** Host: breaks the block as a player does (server): its drops, given its block entity, then air. */
    public List<ItemStack> breakBlock(BlockPos pos) {
        BlockState state = m_8055_(pos);
        List<ItemStack> drops = state.m_60734_().m_49635_(state,
            new LootParams.Builder((ServerLevel) this).withParameter(LootContextParams.f_81462_, m_7702_(pos)));
        m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        return drops;
    }
}
