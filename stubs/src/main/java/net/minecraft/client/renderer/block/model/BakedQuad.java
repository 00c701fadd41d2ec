// Stand-in for Minecraft 1.20.1's BakedQuad, not the real class: only what this mod uses.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** Vertices as QuadBakingVertexConsumer packs them. */
public class BakedQuad {
    private final int[] vertices;
    private final TextureAtlasSprite sprite;

    public BakedQuad(int[] vertices, TextureAtlasSprite sprite) {
        this.vertices = vertices;
        this.sprite = sprite;
    }

    public int[] m_111303_() { return vertices; }

    public TextureAtlasSprite m_173410_() { return sprite; }
}
