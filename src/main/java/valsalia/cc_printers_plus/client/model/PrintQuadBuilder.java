/*
 * Turns a collection of shapes into baked quads. buildQuads walks the shapes; for each textured
 * one it rotates the box about the block centre for the facing and emits six coloured, textured
 * faces. All faces go through one QuadBakingVertexConsumer, whose callback appends each finished
 * quad to a list. Shape bounds are in pixels from 0 to 16; buildFace scales them to block units,
 * and addVertex maps them onto the sprite. The builder keeps no state between calls, and each call
 * returns a new list.
 */
package valsalia.cc_printers_plus.client.model;

import java.util.ArrayList;
import java.util.List;

import valsalia.cc_printers_plus.data.Shape;
import valsalia.cc_printers_plus.data.ShapesCollection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.model.pipeline.QuadBakingVertexConsumer;

import org.joml.Vector3f;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrintQuadBuilder {
    private static final Logger LOGGER = LoggerFactory.getLogger("CCPrintersPlus/PrintQuadBuilder");

    /**
     * Indexed by Direction.ordinal(), so the entries must stay in the enum's order: DOWN, UP,
     * NORTH, SOUTH, WEST, EAST.
     */
    private static final Vector3f[] NORMALS = new Vector3f[] {
        new Vector3f( 0, -1,  0),  // DOWN
        new Vector3f( 0,  1,  0),  // UP
        new Vector3f( 0,  0, -1),  // NORTH
        new Vector3f( 0,  0,  1),  // SOUTH
        new Vector3f(-1,  0,  0),  // WEST
        new Vector3f( 1,  0,  0),  // EAST
    };

    public List<BakedQuad> buildQuads(ShapesCollection shapes, Direction facing) {
        // Only cache misses in PrintBakedModel reach here, so each line logged marks a new mesh
        // build.
        LOGGER.info("Building quads " + shapes.hashCode() + " with facing "+ facing);
        List<BakedQuad> quads = new ArrayList<>();

        // The consumer hands each quad to this callback once its four vertices are done.
        var builder = new QuadBakingVertexConsumer(quad -> {
            quads.add(quad);
        });
        for (Shape shape : shapes) {
            // A shape with no texture is skipped and adds no quads.
            if (shape.getTexture() != null) {
                buildShape(builder, shape, facing);
            }
        }

        return quads;
    }

    private void buildShape(QuadBakingVertexConsumer builder, Shape shape, Direction facing) {
        AABB bounds = rotateBounds(shape.getBounds(), facing);
        ResourceLocation texture = shape.getTexture();
        Integer tint = shape.getTint();

        TextureAtlasSprite sprite = getSprite(texture);
        // Drops the tint's top byte and forces alpha to 0xFF; no tint means white. For example,
        // tint 0x12FF0000 gives 0xFFFF0000.
        int color = (tint != null ? tint : 0xFFFFFF) & 0x00FFFFFF | 0xFF000000; // Ensure full alpha

        // All six faces are emitted, including faces hidden where shapes touch.
        for (Direction dir : Direction.values()) {
            buildFace(builder, bounds, dir, sprite, color);
        }
    }

    public static AABB rotateBounds(AABB bounds, Direction facing) {
        // NORTH needs no rotation. UP and DOWN reach the default case below and are also returned
        // unchanged.
        if (facing == Direction.NORTH) return bounds;
        double x1 = bounds.f_82288_;
        double y1 = bounds.f_82289_;
        double z1 = bounds.f_82290_;
        double x2 = bounds.f_82291_;
        double y2 = bounds.f_82292_;
        double z2 = bounds.f_82293_;

        // Moves the block centre (8, 8) in x and z to the origin. y is left alone, because the
        // rotation is about the vertical axis.
        x1 -= 8;
        z1 -= 8;
        x2 -= 8;
        z2 -= 8;

        double newX1, newZ1, newX2, newZ2;

        switch (facing) {
            // A half turn negates x and z and swaps min with max. For example, x 0..4 becomes
            // -8..-4, then 4..8, then 12..16 after shifting back.
            case SOUTH -> {
                newX1 = -x2;
                newZ1 = -z2;
                newX2 = -x1;
                newZ2 = -z1;
            }
            // A quarter turn: new x comes from z, and new z from negated x. For example, a strip
            // at x 0..4, z 0..16 ends at x 0..16, z 12..16.
            case WEST -> {
                newX1 = z1;
                newZ1 = -x2;
                newX2 = z2;
                newZ2 = -x1;
            }
            // The opposite quarter turn to WEST: new x comes from negated z, and new z from x. The
            // same strip x 0..4, z 0..16 ends at x 0..16, z 0..4.
            case EAST -> {
                newX1 = -z2;
                newZ1 = x1;
                newX2 = -z1;
                newZ2 = x2;
            }
            default -> {
                return bounds;
            }
        }

        newX1 += 8;
        newZ1 += 8;
        newX2 += 8;
        newZ2 += 8;

        // min and max keep each corner pair ordered low to high.
        return new AABB(
            Math.min(newX1, newX2), y1, Math.min(newZ1, newZ2),
            Math.max(newX1, newX2), y2, Math.max(newZ1, newZ2)
        );
    }

    private void buildFace(QuadBakingVertexConsumer builder, AABB bounds, Direction face,
                           TextureAtlasSprite sprite, int color) {
        // Converts pixels to block units. For example, 4 px becomes 0.25.
        float minX = (float)(bounds.f_82288_ / 16.0);
        float minY = (float)(bounds.f_82289_ / 16.0);
        float minZ = (float)(bounds.f_82290_ / 16.0);
        float maxX = (float)(bounds.f_82291_ / 16.0);
        float maxY = (float)(bounds.f_82292_ / 16.0);
        float maxZ = (float)(bounds.f_82293_ / 16.0);

        builder.setSprite(sprite);
        builder.setDirection(face);
        // A tint index of -1 leaves the quad uncoloured by block colour handlers; the shape's
        // colour is baked into each vertex instead.
        builder.setTintIndex(-1); // No tint
        builder.setShade(true);

        // Define vertices for each face
        Vector3f normal = NORMALS[face.ordinal()];

        // UV coordinates are 0-1 for the sprite
        // Pass in local coordinates (0-1 range); addVertex maps them onto the sprite
        switch (face) {
            // UVs are taken from the face's own block-space coordinates. A box spanning x 0.25 to
            // 0.5 shows the matching quarter-wide strip of the sprite, not the whole sprite, so
            // boxes side by side show one continuous texture.
            case DOWN -> {
                // V is 1 - z here, so the texture is not reversed when seen from below.
                addVertex(builder, minX, minY, minZ, sprite, minX, 1.0F - minZ, color, normal);
                addVertex(builder, maxX, minY, minZ, sprite, maxX, 1.0F - minZ, color, normal);
                addVertex(builder, maxX, minY, maxZ, sprite, maxX, 1.0F - maxZ, color, normal);
                addVertex(builder, minX, minY, maxZ, sprite, minX, 1.0F - maxZ, color, normal);
            }
            // U follows x and V follows z directly, with no flipping.
            case UP -> {
                addVertex(builder, minX, maxY, minZ, sprite, minX, minZ, color, normal);
                addVertex(builder, minX, maxY, maxZ, sprite, minX, maxZ, color, normal);
                addVertex(builder, maxX, maxY, maxZ, sprite, maxX, maxZ, color, normal);
                addVertex(builder, maxX, maxY, minZ, sprite, maxX, minZ, color, normal);
            }
            case NORTH -> {
                // Side faces use 1 - y for V so the top of the sprite lands at the top of the box.
                // NORTH and EAST also mirror U, so the texture is not reversed when seen from
                // outside that face.
                addVertex(builder, minX, minY, minZ, sprite, 1.0F - minX, 1.0F - minY, color, normal);
                addVertex(builder, minX, maxY, minZ, sprite, 1.0F - minX,1.0F - maxY, color, normal);
                addVertex(builder, maxX, maxY, minZ, sprite, 1.0F - maxX,1.0F - maxY, color, normal);
                addVertex(builder, maxX, minY, minZ, sprite, 1.0F - maxX,1.0F - minY, color, normal);
            }
            // On SOUTH, U follows x unmirrored, unlike NORTH.
            case SOUTH -> {
                addVertex(builder, minX, minY, maxZ, sprite, minX,1.0F - minY, color, normal);
                addVertex(builder, maxX, minY, maxZ, sprite, maxX,1.0F - minY, color, normal);
                addVertex(builder, maxX, maxY, maxZ, sprite, maxX,1.0F - maxY, color, normal);
                addVertex(builder, minX, maxY, maxZ, sprite, minX,1.0F - maxY, color, normal);
            }
            // On WEST, U follows z unmirrored, unlike EAST.
            case WEST -> {
                addVertex(builder, minX, minY, minZ, sprite, minZ,1.0F - minY, color, normal);
                addVertex(builder, minX, minY, maxZ, sprite, maxZ,1.0F - minY, color, normal);
                addVertex(builder, minX, maxY, maxZ, sprite, maxZ,1.0F - maxY, color, normal);
                addVertex(builder, minX, maxY, minZ, sprite, minZ,1.0F - maxY, color, normal);
            }
            case EAST -> {
                addVertex(builder, maxX, minY, minZ, sprite, 1.0F - minZ,1.0F - minY, color, normal);
                addVertex(builder, maxX, maxY, minZ, sprite, 1.0F - minZ,1.0F - maxY, color, normal);
                addVertex(builder, maxX, maxY, maxZ, sprite, 1.0F - maxZ,1.0F - maxY, color, normal);
                addVertex(builder, maxX, minY, maxZ, sprite, 1.0F - maxZ,1.0F - minY, color, normal);
            }
        }
    }

    private void addVertex(QuadBakingVertexConsumer builder, float x, float y, float z,
                           TextureAtlasSprite sprite, float u, float v, int color, Vector3f normal) {
        // Scale 0-1 coordinates to pixels (0-16) and map them to sprite UV coordinates
        float spriteU = sprite.m_118367_(u * 16.0f);
        float spriteV = sprite.m_118393_(v * 16.0f);

        // Each call adds one vertex. The fourth call for a face completes the quad and triggers
        // the callback in buildQuads.
        builder
            .m_5483_(x, y, z)
            .m_193479_(color)
            .m_7421_(spriteU, spriteV)
            .m_5601_(normal.x(), normal.y(), normal.z())
            .m_5752_();
    }

    private TextureAtlasSprite getSprite(ResourceLocation texture) {
        // The sprite is looked up again for every shape built. Only cache misses in
        // PrintBakedModel get this far.
        return Minecraft
            .m_91087_()
            .m_91258_(InventoryMenu.f_39692_)
            .apply(texture);
    }
}
