/*
 * Provides a tool that, when used on a block, collects the sprite names of the quads in that block
 * state's baked model and posts them to the player's chat. The server side passes. On the client,
 * analyzeBlock gathers quads for each of the six directions plus the direction-less set and
 * removes duplicate names through a set. It then builds one message whose entries copy their
 * texture name on click. If a block yields no sprites, the player gets a red no-textures message
 * instead.
 */
package valsalia.cc_printers_plus.item;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class TextureAnalyzerItem extends Item {
    public TextureAnalyzerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // Only the client side runs analyzeBlock, which uses client-only rendering classes; the
        // other side returns PASS without touching them.
        if (!context.m_43725_().f_46443_) {
            return InteractionResult.PASS;
        }

        return analyzeBlock(context);
    }

    @OnlyIn(Dist.CLIENT)
    private InteractionResult analyzeBlock(UseOnContext context) {
        BlockPos pos = context.m_8083_();
        BlockState blockState = context.m_43725_().m_8055_(pos);
        Minecraft mc = Minecraft.m_91087_();
        BlockModelShaper blockModelShaper = mc.m_91289_().m_110907_();
        BakedModel model = blockModelShaper.m_110893_(blockState);

        // A fresh random source is passed to the model lookups. The set collapses a sprite shared
        // by several faces into one entry, so a block with the same texture on all six sides
        // yields a single line.
        RandomSource rand = RandomSource.m_216327_();
        Set<String> sprites = new HashSet<>();

        for (Direction direction : Direction.values()) {
            List<BakedQuad> quads = model.m_213637_(blockState, direction, rand);
            quads.forEach(quad -> {
                if (quad.m_173410_() != null) {
                    sprites.add(quad.m_173410_().m_245424_().m_246162_().toString());
                }
            });
        }

        // Quads fetched with a null direction are not tied to any face, so including them catches
        // sprites the per-direction loop misses.
        List<BakedQuad> unCulledQuads = model.m_213637_(blockState, null, rand);
        unCulledQuads.forEach(quad -> {
            if (quad.m_173410_() != null) {
                sprites.add(quad.m_173410_().m_245424_().m_246162_().toString());
            }
        });

        String blockName = blockState.toString();

        if (sprites.isEmpty()) {
            if (context.m_43723_() != null) {
                context.m_43723_()
                        .m_5661_(Component
                                .m_237110_("item.cc_printers_plus.texture_analyzer.no_textures", blockName)
                                .m_130940_(ChatFormatting.RED), false);
            }
            // SUCCESS is returned even when nothing was found, so the use still counts as handled.
            return InteractionResult.SUCCESS;
        }

        Component message = Component
                .m_237110_("item.cc_printers_plus.texture_analyzer.title", blockName)
                .m_130940_(ChatFormatting.YELLOW);

        // HashSet order is unspecified, so the listed order can differ between uses on the same
        // block.
        for (String s : sprites) {
            Component textureComponent = Component.m_237113_("\n- ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_237113_(s)
                            .m_130948_(Style.f_131099_.m_131140_(ChatFormatting.WHITE)
                                    .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component
                                            .m_237115_("item.cc_printers_plus.texture_analyzer.copy")))
                                    .m_131142_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, s))));

            message = message.m_6881_().m_7220_(textureComponent);
        }

        // Without a player there is no chat target, and the built message is dropped.
        if (context.m_43723_() != null) {
            context.m_43723_().m_5661_(message, false);
        }

        return InteractionResult.SUCCESS;
    }
}
