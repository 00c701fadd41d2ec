// Stand-in for Minecraft 1.20.1's BlockModelShaper, not the real class: only what this mod uses.
package net.minecraft.client.renderer.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelShaper {
    /**
     * A block with no registered model gets this model without quads. Minecraft falls back to its
     * missing model, which does draw.
     */
    private static final BakedModel EMPTY = new BakedModel() {
        public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) { return List.of(); }
        public boolean m_7541_() { return false; }
        public boolean m_7539_() { return false; }
        public boolean m_7547_() { return false; }
        public boolean m_7521_() { return false; }
        public TextureAtlasSprite m_6160_() { return null; }
        public ItemTransforms m_7442_() { return ItemTransforms.f_111786_; }
        public ItemOverrides m_7343_() { return ItemOverrides.f_111734_; }
    };
    /**
     * Keyed by block, so one model serves all of a block's states, where Minecraft keeps one per
     * block state.
     */
    private final Map<Block, BakedModel> models = new HashMap<>();

    /** Host: the model of every state of that block. */
    public void register(Block block, BakedModel model) { models.put(block, model); }

    /** The registered model, else one without quads. */
    public BakedModel m_110893_(BlockState state) { return models.getOrDefault(state.m_60734_(), EMPTY); }
}
