// Stand-in for Minecraft 1.20.1's VertexConsumer, not the real interface: only what this mod uses.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);

    VertexConsumer m_85950_(float r, float g, float b, float a);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_86008_(int overlay);

    VertexConsumer m_85969_(int light);

    VertexConsumer m_5601_(float x, float y, float z);

    void m_5752_();

    /** The position transformed by the matrix. */
    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector3f p = matrix.transformPosition(x, y, z, new Vector3f());
        return m_5483_(p.x, p.y, p.z);
    }

    /** ARGB. */
    default VertexConsumer m_193479_(int color) {
        return m_85950_((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, (color >>> 24) / 255f);
    }

    /** Host: one finished vertex; color is ARGB. */
    record Vertex(float x, float y, float z, int color, float u, float v, int overlay, int light, float nx, float ny, float nz) {}

    /** Host: keeps every finished vertex, in order. */
    class Recording implements VertexConsumer {
        public final List<Vertex> vertices = new ArrayList<>();
        private float x, y, z, u, v, nx, ny, nz;
        /**
         * Values carry over between vertices, so a vertex that skips a setter repeats the previous
         * vertex's value. Color starts as -1, opaque white.
         */
        private int color = -1, overlay, light;

        public VertexConsumer m_5483_(double x, double y, double z) {
            this.x = (float) x;
            this.y = (float) y;
            this.z = (float) z;
            return this;
        }

        public VertexConsumer m_85950_(float r, float g, float b, float a) {
            color = Math.round(a * 255) << 24 | Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255);
            return this;
        }

        public VertexConsumer m_7421_(float u, float v) {
            this.u = u;
            this.v = v;
            return this;
        }

        public VertexConsumer m_86008_(int overlay) {
            this.overlay = overlay;
            return this;
        }

        public VertexConsumer m_85969_(int light) {
            this.light = light;
            return this;
        }

        public VertexConsumer m_5601_(float x, float y, float z) {
            nx = x;
            ny = y;
            nz = z;
            return this;
        }

        public void m_5752_() { vertices.add(new Vertex(x, y, z, color, u, v, overlay, light, nx, ny, nz)); }
    }
}
