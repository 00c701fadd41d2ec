/*
 * Draws a print block entity as a set of textured, tinted boxes each frame. m_6922_ reads the
 * entity's PrintData and returns when it is null or empty. Otherwise it may turn the pose by the
 * block's FACING value, picks the shape set matching the ON state, and hands each shape to
 * renderShape. renderShape converts the shape's pixel bounds to block units, resolves a sprite and
 * colour, and has renderFace emit four vertices for each of the six faces into the
 * RenderType.m_110463_() buffer. The renderer keeps no state between calls.
 */
package valsalia.cc_printers_plus.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import valsalia.cc_printers_plus.block.PrintBlock;
import valsalia.cc_printers_plus.block.entity.PrintBlockEntity;
import valsalia.cc_printers_plus.data.PrintData;
import valsalia.cc_printers_plus.data.Shape;
import valsalia.cc_printers_plus.data.ShapesCollection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.phys.AABB;

import org.joml.Matrix4f;

public class PrintBlockRenderer implements BlockEntityRenderer<PrintBlockEntity> {
    /**
     * The context is not stored; nothing in the renderer needs it.
     */
    public PrintBlockRenderer(BlockEntityRendererProvider.Context context) {
    }
    
    @Override
    public void m_6922_(PrintBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        PrintData printData = blockEntity.getPrintData();
        if (printData == null || printData.isEmpty()) {
            return;
        }
        
        // Every pose change below sits between this call and m_85849_, so the rotation stays local
        // to this block entity; the early return comes before it, keeping the pair balanced.
        poseStack.m_85836_();
        
        // Prints without an orientation are drawn in their stored frame whatever FACING holds.
        if (printData.hasOrientation()) {
            Direction facing = blockEntity.m_58900_().m_61143_(PrintBlock.FACING);
            applyRotation(poseStack, facing);
        }
        
        // The block state's ON value alone chooses which shape set is drawn, so toggling it
        // changes the look without touching the print data.
        ShapesCollection shapes = blockEntity.m_58900_().m_61143_(PrintBlock.ON) 
            ? printData.getShapesOn() 
            : printData.getShapesOff();
        
        for (Shape shape : shapes) {
            renderShape(shape, poseStack, bufferSource, packedLight, packedOverlay);
        }
        
        poseStack.m_85849_();
    }
    
    private void applyRotation(PoseStack poseStack, Direction facing) {
        // Shifting to X 0.5, Z 0.5 before turning and shifting back afterwards makes the turn
        // pivot on the block's centre column rather than its corner, so the rotated shapes stay
        // within the block's own space.
        poseStack.m_85837_(0.5, 0, 0.5);
        
        // SOUTH, WEST and EAST get 180, 90 and 270 degrees; NORTH and any other direction fall to
        // default and leave the pose unturned.
        switch (facing) {
            case SOUTH:
                poseStack.m_252781_(Axis.f_252436_.m_252977_(180));
                break;
            case WEST:
                poseStack.m_252781_(Axis.f_252436_.m_252977_(90));
                break;
            case EAST:
                poseStack.m_252781_(Axis.f_252436_.m_252977_(270));
                break;
            default:
                break;
        }
        
        poseStack.m_85837_(-0.5, 0, -0.5);
    }
    
    private void renderShape(Shape shape, PoseStack poseStack, MultiBufferSource bufferSource,
                           int packedLight, int packedOverlay) {
        AABB bounds = shape.getBounds();
        ResourceLocation texture = shape.getTexture();
        Integer tint = shape.getTint();
        
        // A shape without a texture is skipped entirely, even if it has bounds and a tint.
        if (texture == null) {
            return;
        }
        
        TextureAtlasSprite sprite = getSprite(texture);
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110463_());
        
        // The tint is read as 0xRRGGBB and forced opaque by OR-ing in 0xFF000000, so alpha is
        // always 1.0; no tint gives opaque white. For example, tint 0x00FF8000 becomes 0xFFFF8000,
        // giving r 1.0, g about 0.502, b 0.0.
        int color = tint != null ? ((tint | 0xFF000000)) : 0xFFFFFFFF;
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;
        float a = ((color >> 24) & 0xFF) / 255.0f;
        
        // Shape bounds are in pixels; convert to block units
        float minX = (float)(bounds.f_82288_ / 16.0);
        // For example, a shape spanning pixels 4 to 12 in X gives minX 0.25 and maxX 0.75;
        // renderFace multiplies these by 16 again to get pixel UVs.
        float minY = (float)(bounds.f_82289_ / 16.0);
        float minZ = (float)(bounds.f_82290_ / 16.0);
        float maxX = (float)(bounds.f_82291_ / 16.0);
        float maxY = (float)(bounds.f_82292_ / 16.0);
        float maxZ = (float)(bounds.f_82293_ / 16.0);
        
        // Read once per shape, this matrix already carries any rotation from applyRotation and is
        // reused for all 24 vertices.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        
        // Faces are not culled, so each textured shape always emits all six faces, including any
        // hidden inside touching shapes.
        renderFace(consumer, matrix, Direction.DOWN, minX, minY, minZ, maxX, maxY, maxZ, sprite, r, g, b, a, packedLight, packedOverlay);
        renderFace(consumer, matrix, Direction.UP, minX, minY, minZ, maxX, maxY, maxZ, sprite, r, g, b, a, packedLight, packedOverlay);
        renderFace(consumer, matrix, Direction.NORTH, minX, minY, minZ, maxX, maxY, maxZ, sprite, r, g, b, a, packedLight, packedOverlay);
        renderFace(consumer, matrix, Direction.SOUTH, minX, minY, minZ, maxX, maxY, maxZ, sprite, r, g, b, a, packedLight, packedOverlay);
        renderFace(consumer, matrix, Direction.WEST, minX, minY, minZ, maxX, maxY, maxZ, sprite, r, g, b, a, packedLight, packedOverlay);
        renderFace(consumer, matrix, Direction.EAST, minX, minY, minZ, maxX, maxY, maxZ, sprite, r, g, b, a, packedLight, packedOverlay);
    }
    
    private void renderFace(VertexConsumer consumer, Matrix4f matrix, Direction face,
                          float minX, float minY, float minZ, float maxX, float maxY, float maxZ,
                          TextureAtlasSprite sprite, float r, float g, float b, float a,
                          int packedLight, int packedOverlay) {
        // Each case sends four corners in a fixed winding, all with the same colour, overlay and
        // light, plus a unit normal pointing out of that face. U and V come from m_118367_ and
        // m_118393_, fed values on a 0 to 16 scale.
        switch (face) {
            case DOWN:
                // V is 16 minus the pixel Z here, so the texture is not reversed when seen from
                // below.
                consumer.m_252986_(matrix, minX, minY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(minX * 16), sprite.m_118393_(16 - minZ * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, -1, 0).m_5752_();
                consumer.m_252986_(matrix, maxX, minY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(maxX * 16), sprite.m_118393_(16 - minZ * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, -1, 0).m_5752_();
                consumer.m_252986_(matrix, maxX, minY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(maxX * 16), sprite.m_118393_(16 - maxZ * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, -1, 0).m_5752_();
                consumer.m_252986_(matrix, minX, minY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(minX * 16), sprite.m_118393_(16 - maxZ * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, -1, 0).m_5752_();
                break;
            case UP:
                // The top maps straight, with U from pixel X and V from pixel Z, so a shape from X
                // 0.25 to 0.75 samples U 4 to 12.
                consumer.m_252986_(matrix, minX, maxY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(minX * 16), sprite.m_118393_(minZ * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 1, 0).m_5752_();
                consumer.m_252986_(matrix, minX, maxY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(minX * 16), sprite.m_118393_(maxZ * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 1, 0).m_5752_();
                consumer.m_252986_(matrix, maxX, maxY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(maxX * 16), sprite.m_118393_(maxZ * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 1, 0).m_5752_();
                consumer.m_252986_(matrix, maxX, maxY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(maxX * 16), sprite.m_118393_(minZ * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 1, 0).m_5752_();
                break;
            case NORTH:
                // On side faces V is 16 minus the pixel height, so the top of the texture lines up
                // with the top of the shape. For example, minY 0.25 gives V 12 and maxY 0.75 gives
                // V 4. NORTH and EAST also mirror U (16 minus the pixel position), so the texture
                // reads the same way when viewed from outside those faces.
                consumer.m_252986_(matrix, minX, minY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(16 - minX * 16), sprite.m_118393_(16 - minY * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, -1).m_5752_();
                consumer.m_252986_(matrix, minX, maxY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(16 - minX * 16), sprite.m_118393_(16 - maxY * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, -1).m_5752_();
                consumer.m_252986_(matrix, maxX, maxY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(16 - maxX * 16), sprite.m_118393_(16 - maxY * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, -1).m_5752_();
                consumer.m_252986_(matrix, maxX, minY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(16 - maxX * 16), sprite.m_118393_(16 - minY * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, -1).m_5752_();
                break;
            case SOUTH:
                // SOUTH takes U straight from pixel X, unmirrored, with the same flipped V as the
                // other side faces.
                consumer.m_252986_(matrix, minX, minY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(minX * 16), sprite.m_118393_(16 - minY * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();
                consumer.m_252986_(matrix, maxX, minY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(maxX * 16), sprite.m_118393_(16 - minY * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();
                consumer.m_252986_(matrix, maxX, maxY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(maxX * 16), sprite.m_118393_(16 - maxY * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();
                consumer.m_252986_(matrix, minX, maxY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(minX * 16), sprite.m_118393_(16 - maxY * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();
                break;
            case WEST:
                // WEST takes U from pixel Z rather than X and leaves it unmirrored.
                consumer.m_252986_(matrix, minX, minY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(minZ * 16), sprite.m_118393_(16 - minY * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(-1, 0, 0).m_5752_();
                consumer.m_252986_(matrix, minX, minY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(maxZ * 16), sprite.m_118393_(16 - minY * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(-1, 0, 0).m_5752_();
                consumer.m_252986_(matrix, minX, maxY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(maxZ * 16), sprite.m_118393_(16 - maxY * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(-1, 0, 0).m_5752_();
                consumer.m_252986_(matrix, minX, maxY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(minZ * 16), sprite.m_118393_(16 - maxY * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(-1, 0, 0).m_5752_();
                break;
            case EAST:
                // EAST mirrors U against pixel Z, so a shape from Z 0.25 to 0.75 samples U 12 down
                // to 4.
                consumer.m_252986_(matrix, maxX, minY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(16 - minZ * 16), sprite.m_118393_(16 - minY * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(1, 0, 0).m_5752_();
                consumer.m_252986_(matrix, maxX, maxY, minZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(16 - minZ * 16), sprite.m_118393_(16 - maxY * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(1, 0, 0).m_5752_();
                consumer.m_252986_(matrix, maxX, maxY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(16 - maxZ * 16), sprite.m_118393_(16 - maxY * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(1, 0, 0).m_5752_();
                consumer.m_252986_(matrix, maxX, minY, maxZ).m_85950_(r, g, b, a)
                    .m_7421_(sprite.m_118367_(16 - maxZ * 16), sprite.m_118393_(16 - minY * 16))
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(1, 0, 0).m_5752_();
                break;
        }
    }
    
    /**
     * The sprite is looked up again on every call from the client's atlas named by
     * InventoryMenu.f_39692_; the renderer holds no sprite references between frames.
     */
    private TextureAtlasSprite getSprite(ResourceLocation texture) {
        return Minecraft.m_91087_()
            .m_91258_(InventoryMenu.f_39692_)
            .apply(texture);
    }
}
