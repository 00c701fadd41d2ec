// Stand-in for Forge 47's QuadBakingVertexConsumer, not the real class: only what this mod uses.
package net.minecraftforge.client.model.pipeline;

import java.util.function.Consumer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

/**
 * Every four vertices become a BakedQuad. Its int[32] holds 8 ints per vertex: x, y, z as float bits,
 * ARGB color, u, v as float bits, light, normal as bytes (x | y << 8 | z << 16, each times 127).
 */
public class QuadBakingVertexConsumer extends VertexConsumer.Recording {
    private final Consumer<BakedQuad> quads;
    private TextureAtlasSprite sprite;

    public QuadBakingVertexConsumer(Consumer<BakedQuad> quads) { this.quads = quads; }

    public void setSprite(TextureAtlasSprite sprite) { this.sprite = sprite; }

    public void setDirection(Direction direction) {}

    public void setTintIndex(int tintIndex) {}

    public void setShade(boolean shade) {}

    @Override
    public void m_5752_() {
        super.m_5752_();
        if (vertices.size() < 4) return;
        int[] data = new int[32];
        for (int i = 0; i < 4; i++) {
            Vertex v = vertices.get(i);
            int[] d = { Float.floatToRawIntBits(v.x()), Float.floatToRawIntBits(v.y()), Float.floatToRawIntBits(v.z()), v.color(),
                Float.floatToRawIntBits(v.u()), Float.floatToRawIntBits(v.v()), v.light(),
                (byte) (v.nx() * 127) & 255 | ((byte) (v.ny() * 127) & 255) << 8 | ((byte) (v.nz() * 127) & 255) << 16 };
            System.arraycopy(d, 0, data, i * 8, 8);
        }
        vertices.clear();
        quads.accept(new BakedQuad(data, sprite));
    }
}
