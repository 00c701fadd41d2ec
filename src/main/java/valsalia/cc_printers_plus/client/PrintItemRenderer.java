/*
 * Draws a print item as a set of textured boxes. The render entry reads the stack's print data and
 * stops if there is none. Otherwise it positions the model for the display context and passes each
 * shape to renderShape, using one vertex consumer for all of them. renderShape turns a shape's
 * pixel-space bounds into block coordinates centred on the origin, and turns its tint into a
 * colour. renderFace then emits one four-vertex quad per face, with UVs mapped back into the
 * sprite's 0-16 pixel range. Every vertex uses the one matrix taken after the display-context
 * transforms.
 */
package valsalia.cc_printers_plus.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import valsalia.cc_printers_plus.data.PrintData;
import valsalia.cc_printers_plus.data.Shape;
import valsalia.cc_printers_plus.data.ShapesCollection;
import valsalia.cc_printers_plus.item.PrintItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import org.joml.Matrix4f;

/**
 * BlockEntityWithoutLevelRenderer for print items.
 */
public class PrintItemRenderer extends BlockEntityWithoutLevelRenderer {

    /**
     * Takes the dispatcher and the client; the second argument to the parent constructor is
     * obtained from the client.
     */
    public PrintItemRenderer(final BlockEntityRenderDispatcher dispatcher, final Minecraft mc) {
        super(dispatcher, mc.m_167973_());
    }

    /**
     * Draws nothing for a stack whose print data is null or empty. The check comes before any
     * pose-stack call, so the early return leaves the stack untouched.
     */
    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext,
                          PoseStack poseStack, MultiBufferSource bufferSource,
                          int packedLight, int packedOverlay) {
        PrintData printData = PrintItem.getPrintData(stack);
        if (printData == null || printData.isEmpty()) {
            return;
        }

        poseStack.m_85836_();
        applyItemTransforms(poseStack, displayContext);

        // Only the collection returned by getShapesOff is drawn, shape by shape in iteration
        // order, and all shapes go into the same consumer.
        ShapesCollection shapes = printData.getShapesOff();
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110463_());

        for (Shape shape : shapes) {
            renderShape(shape, poseStack, consumer, packedLight, packedOverlay);
        }

        poseStack.m_85849_();
    }

    /**
     * After the shared centring step, each display context applies a fixed set of Axis rotations
     * in degrees, offsets and uniform factors. The order of the calls matters, because each call
     * composes with the ones before it.
     */
    private void applyItemTransforms(PoseStack poseStack, ItemDisplayContext displayContext) {
        // Center the model
        poseStack.m_85837_(0.5, 0.5, 0.5);

        switch (displayContext) {
            case GUI -> {
                poseStack.m_252781_(Axis.f_252529_.m_252977_(30.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(225.0F));
                poseStack.m_85841_(0.625F, 0.625F, 0.625F);
            }
            case FIRST_PERSON_RIGHT_HAND -> {
                poseStack.m_252781_(Axis.f_252436_.m_252977_(45.0F));
                poseStack.m_85841_(0.4F, 0.4F, 0.4F);
            }
            case FIRST_PERSON_LEFT_HAND -> {
                poseStack.m_252781_(Axis.f_252436_.m_252977_(-135.0F));
                poseStack.m_85841_(0.4F, 0.4F, 0.4F);
            }
            case THIRD_PERSON_RIGHT_HAND, THIRD_PERSON_LEFT_HAND -> {
                // Lifts the model by 0.15625 of a block (2.5 pixels) before the two rotations, so
                // the lift is not rotated.
                poseStack.m_85837_(0.0, 0.15625, 0.0);
                poseStack.m_252781_(Axis.f_252529_.m_252977_(75.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(45.0F));
                poseStack.m_85841_(0.375F, 0.375F, 0.375F);
            }
            case GROUND -> {
                // Raises the model by 0.1875 of a block (3 pixels) and applies no rotation.
                poseStack.m_85837_(0.0, 0.1875, 0.0);
                poseStack.m_85841_(0.25F, 0.25F, 0.25F);
            }
            case FIXED -> poseStack.m_85841_(0.5F, 0.5F, 0.5F);
            // The empty body leaves only the centring translation for the head display.
            case HEAD -> {
            }
            // Matches the GUI branch exactly, so any context not listed above is drawn like the
            // GUI view.
            default -> {
                poseStack.m_252781_(Axis.f_252529_.m_252977_(30.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(225.0F));
                poseStack.m_85841_(0.625F, 0.625F, 0.625F);
            }
        }
    }

    /**
     * Skips a shape that has no texture. Otherwise it builds a colour and centred bounds once, and
     * reuses them for all six faces.
     */
    private void renderShape(Shape shape, PoseStack poseStack, VertexConsumer consumer,
                             int packedLight, int packedOverlay) {
        AABB bounds = shape.getBounds();
        ResourceLocation texture = shape.getTexture();
        // A null tint means no tinting; it is handled below as opaque white.
        Integer tint = shape.getTint();

        if (texture == null) {
            return;
        }

        // Get sprite from block atlas
        TextureAtlasSprite sprite = Minecraft.m_91087_()
            .m_91258_(InventoryMenu.f_39692_)
            .apply(texture);

        // Parse tint
        int color = tint != null ? (tint | 0xFF000000) : 0xFFFFFFFF;
        // The tint's top byte is always forced to 0xFF, so a is always 1.0. For example, tint
        // 0x336699 gives r 0.2, g 0.4 and b 0.6, and a null tint gives 1.0 for every channel.
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;
        float a = ((color >> 24) & 0xFF) / 255.0f;

        // Convert bounds from pixels to blocks, centered
        float minX = (float) (bounds.f_82288_ / 16.0) - 0.5f;
        // Each bound maps p pixels to p/16 - 0.5, so the range 0-16 becomes -0.5 to 0.5 around the
        // centre set up by the item transforms. For example, a minX of 4 becomes -0.25. Values
        // outside 0-16 are not clamped, so the quad then extends past the block.
        float minY = (float) (bounds.f_82289_ / 16.0) - 0.5f;
        float minZ = (float) (bounds.f_82290_ / 16.0) - 0.5f;
        float maxX = (float) (bounds.f_82291_ / 16.0) - 0.5f;
        float maxY = (float) (bounds.f_82292_ / 16.0) - 0.5f;
        float maxZ = (float) (bounds.f_82293_ / 16.0) - 0.5f;

        // Render all 6 faces
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // Bottom (Y-)
        renderFace(consumer, matrix, Direction.DOWN, minX, minY, minZ, maxX, maxY, maxZ, sprite, r, g, b, a,
            packedLight, packedOverlay);
        // Top (Y+)
        renderFace(consumer, matrix, Direction.UP, minX, minY, minZ, maxX, maxY, maxZ, sprite, r, g, b, a,
            packedLight, packedOverlay);
        // North (Z-)
        renderFace(consumer, matrix, Direction.NORTH, minX, minY, minZ, maxX, maxY, maxZ, sprite, r, g, b, a,
            packedLight, packedOverlay);
        // South (Z+)
        renderFace(consumer, matrix, Direction.SOUTH, minX, minY, minZ, maxX, maxY, maxZ, sprite, r, g, b, a,
            packedLight, packedOverlay);
        // West (X-)
        renderFace(consumer, matrix, Direction.WEST, minX, minY, minZ, maxX, maxY, maxZ, sprite, r, g, b, a,
            packedLight, packedOverlay);
        // East (X+)
        renderFace(consumer, matrix, Direction.EAST, minX, minY, minZ, maxX, maxY, maxZ, sprite, r, g, b, a,
            packedLight, packedOverlay);
    }

    /**
     * Emits exactly one quad per call. All four vertices get the same colour, overlay, light and
     * axis-aligned normal; only position and UV differ. All six directions are handled, so every
     * call adds four vertices.
     */
    private void renderFace(VertexConsumer consumer, Matrix4f matrix, Direction face,
                            float minX, float minY, float minZ, float maxX, float maxY, float maxZ,
                            TextureAtlasSprite sprite, float r, float g, float b, float a,
                            int packedLight, int packedOverlay) {
        // Shift centered coordinates back into the 0-16 pixel range of the sprite
        float uOff = 8.0f;
        // For example, the centred coordinate -0.25 becomes -0.25 * 16 + 8 = 4, which is the
        // shape's original pixel value. The sprite then maps that 0-16 value to its own region of
        // the atlas.
        float vOff = 8.0f;

        switch (face) {
            // The top face takes V from Z without flipping; the bottom face flips it, so the
            // texture is not reversed when seen from below.
            case DOWN -> {
                // Walks the corners minX/minZ, maxX/minZ, maxX/maxZ, minX/maxZ; UP visits the same
                // corners in the reverse order. With minZ at -0.5 the V input is 16 - 0 = 16.
                consumer.m_252986_(matrix, minX, minY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(minX * 16f + uOff), sprite.m_118393_(16f - (minZ * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, -1, 0).m_5752_();
                consumer.m_252986_(matrix, maxX, minY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(maxX * 16f + uOff), sprite.m_118393_(16f - (minZ * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, -1, 0).m_5752_();
                consumer.m_252986_(matrix, maxX, minY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(maxX * 16f + uOff), sprite.m_118393_(16f - (maxZ * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, -1, 0).m_5752_();
                consumer.m_252986_(matrix, minX, minY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(minX * 16f + uOff), sprite.m_118393_(16f - (maxZ * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, -1, 0).m_5752_();
            }
            // U follows X and V follows Z directly, so a shape starting at pixel 0 on both axes
            // samples the sprite's (0,0) corner at its minX/minZ vertex.
            case UP -> {
                consumer.m_252986_(matrix, minX, maxY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(minX * 16f + uOff), sprite.m_118393_(minZ * 16f + vOff))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 1, 0).m_5752_();
                consumer.m_252986_(matrix, minX, maxY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(minX * 16f + uOff), sprite.m_118393_(maxZ * 16f + vOff))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 1, 0).m_5752_();
                consumer.m_252986_(matrix, maxX, maxY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(maxX * 16f + uOff), sprite.m_118393_(maxZ * 16f + vOff))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 1, 0).m_5752_();
                consumer.m_252986_(matrix, maxX, maxY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(maxX * 16f + uOff), sprite.m_118393_(minZ * 16f + vOff))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 1, 0).m_5752_();
            }
            case NORTH -> {
                // Side faces flip V as 16 - p so that pixel y 0 lands on the bottom row of the
                // sprite; minY -0.5 gives v 16. Here U is mirrored as well, so the texture is not
                // reversed when seen from outside the face. EAST does the same using Z.
                consumer.m_252986_(matrix, minX, minY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(16f - (minX * 16f + uOff)), sprite.m_118393_(16f - (minY * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, -1).m_5752_();
                consumer.m_252986_(matrix, minX, maxY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(16f - (minX * 16f + uOff)), sprite.m_118393_(16f - (maxY * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, -1).m_5752_();
                consumer.m_252986_(matrix, maxX, maxY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(16f - (maxX * 16f + uOff)), sprite.m_118393_(16f - (maxY * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, -1).m_5752_();
                consumer.m_252986_(matrix, maxX, minY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(16f - (maxX * 16f + uOff)), sprite.m_118393_(16f - (minY * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, -1).m_5752_();
            }
            // No mirroring is needed on U here: U follows X directly while V is flipped from Y. A
            // full 0-16 box therefore maps corner (-0.5, -0.5) to u 0, v 16 and corner (0.5, 0.5)
            // to u 16, v 0.
            case SOUTH -> {
                consumer.m_252986_(matrix, minX, minY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(minX * 16f + uOff), sprite.m_118393_(16f - (minY * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();
                consumer.m_252986_(matrix, maxX, minY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(maxX * 16f + uOff), sprite.m_118393_(16f - (minY * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();
                consumer.m_252986_(matrix, maxX, maxY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(maxX * 16f + uOff), sprite.m_118393_(16f - (maxY * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();
                consumer.m_252986_(matrix, minX, maxY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(minX * 16f + uOff), sprite.m_118393_(16f - (maxY * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();
            }
            // U is taken from Z instead of X, with no mirroring. A box from Z pixel 4 to 12 covers
            // the sprite columns 4 to 12.
            case WEST -> {
                consumer.m_252986_(matrix, minX, minY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(minZ * 16f + uOff), sprite.m_118393_(16f - (minY * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(-1, 0, 0).m_5752_();
                consumer.m_252986_(matrix, minX, minY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(maxZ * 16f + uOff), sprite.m_118393_(16f - (minY * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(-1, 0, 0).m_5752_();
                consumer.m_252986_(matrix, minX, maxY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(maxZ * 16f + uOff), sprite.m_118393_(16f - (maxY * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(-1, 0, 0).m_5752_();
                consumer.m_252986_(matrix, minX, maxY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(minZ * 16f + uOff), sprite.m_118393_(16f - (maxY * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(-1, 0, 0).m_5752_();
            }
            // Mirror of WEST, taking U from Z but as 16 - p. The minZ edge at -0.5 therefore gets
            // u 16 and a maxZ of 0.5 gets u 0.
            case EAST -> {
                consumer.m_252986_(matrix, maxX, minY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(16f - (minZ * 16f + uOff)), sprite.m_118393_(16f - (minY * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(1, 0, 0).m_5752_();
                consumer.m_252986_(matrix, maxX, maxY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(16f - (minZ * 16f + uOff)), sprite.m_118393_(16f - (maxY * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(1, 0, 0).m_5752_();
                consumer.m_252986_(matrix, maxX, maxY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(16f - (maxZ * 16f + uOff)), sprite.m_118393_(16f - (maxY * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(1, 0, 0).m_5752_();
                consumer.m_252986_(matrix, maxX, minY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(16f - (maxZ * 16f + uOff)), sprite.m_118393_(16f - (minY * 16f + vOff)))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(1, 0, 0).m_5752_();
            }
        }
    }
}
