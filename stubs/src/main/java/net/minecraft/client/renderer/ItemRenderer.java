// Stand-in for Minecraft 1.20.1's ItemRenderer, not the real class: only what this mod uses.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

public class ItemRenderer {
    /** Host: every stack it was asked to draw, with the pose it was drawn at. */
    public final List<Drawn> drawn = new ArrayList<>();

    public record Drawn(ItemStack stack, ItemDisplayContext context, Matrix4f pose) {}

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
            MultiBufferSource buffers, Level level, int seed) {
        drawn.add(new Drawn(stack, context, new Matrix4f(poseStack.m_85850_().m_252922_())));
    }
}
