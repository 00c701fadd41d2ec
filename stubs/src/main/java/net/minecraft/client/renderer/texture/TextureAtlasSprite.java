// Stand-in for Minecraft 1.20.1's TextureAtlasSprite, not the real class: only what this mod uses.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** Maps 0..16 onto its own u0..u1 and v0..v1 of the atlas. */
public class TextureAtlasSprite {
    private final SpriteContents contents;
    private final float u0, v0, u1, v1;

    public TextureAtlasSprite(ResourceLocation name, float u0, float v0, float u1, float v1) {
        contents = new SpriteContents(name);
        this.u0 = u0;
        this.v0 = v0;
        this.u1 = u1;
        this.v1 = v1;
    }

    public SpriteContents m_245424_() { return contents; }

    public float m_118367_(double u) { return (float) (u0 + (u1 - u0) * u / 16); }

    public float m_118393_(double v) { return (float) (v0 + (v1 - v0) * v / 16); }
}
