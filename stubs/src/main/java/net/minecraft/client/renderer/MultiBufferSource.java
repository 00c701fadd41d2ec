// Stand-in for Minecraft 1.20.1's MultiBufferSource, not the real interface: only what this mod uses.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** Host: one recording buffer per render type. */
    class Recording implements MultiBufferSource {
        public final Map<RenderType, VertexConsumer.Recording> buffers = new LinkedHashMap<>();

        public VertexConsumer.Recording m_6299_(RenderType type) { return buffers.computeIfAbsent(type, t -> new VertexConsumer.Recording()); }
    }
}
