// Stand-in for Minecraft 1.20.1's RenderType, not the real class: only what this mod uses.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType A = new RenderType(), B = new RenderType();

    public static RenderType m_110463_() { return A; }

    public static RenderType m_110466_() { return B; }
}
