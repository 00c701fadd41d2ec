/*
 * Wraps one item stack for rendering. The constructor fetches the stack's quads once through
 * PrintBakedModel.getItemQuads, and the side-less quad query returns that same list on every later
 * call. Five of the other seven methods forward to the parent model, so the item shares its flags,
 * particle sprite and transforms.
 */
package valsalia.cc_printers_plus.client.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PrintItemModel implements BakedModel {
    private final PrintBakedModel parentModel;
    private final ItemStack stack;
    private final List<BakedQuad> cachedQuads;

    public PrintItemModel(PrintBakedModel parentModel, ItemStack stack) {
        this.parentModel = parentModel;
        this.stack = stack;

        // Generate quads once per item model
        this.cachedQuads = parentModel.getItemQuads(stack);
    }

    @Override
    public @NotNull List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource random) {
        // Only the null side gets quads, as in PrintBakedModel.getQuads.
        return side == null ? cachedQuads : List.of();
    }

    @Override
    public boolean m_7541_() { return parentModel.m_7541_(); }

    @Override
    public boolean m_7539_() { return parentModel.m_7539_(); }

    @Override
    public boolean m_7547_() { return parentModel.m_7547_(); }

    @Override
    public boolean m_7521_() { return false; }

    @Override
    public @NotNull TextureAtlasSprite m_6160_() { return parentModel.m_6160_(); }

    @Override
    public @NotNull ItemTransforms m_7442_() { return parentModel.m_7442_(); }

    @Override
    public @NotNull ItemOverrides m_7343_() {
        // Returns ItemOverrides.f_111734_ instead of the parent's PrintItemOverrides, whose
        // override method would build yet another PrintItemModel.
        return ItemOverrides.f_111734_;
    }
}
