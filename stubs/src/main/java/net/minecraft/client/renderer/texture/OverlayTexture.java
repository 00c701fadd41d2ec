// Stand-in for Minecraft 1.20.1's OverlayTexture, not the real class: only what this mod uses.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 0;
}
