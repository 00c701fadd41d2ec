/*
 * Client-side renderer for printer block entities that draws the stack from getPreviewStack with
 * the item renderer in the fixed display context.
 */
package valsalia.cc_printers_plus.client;

import com.mojang.blaze3d.vertex.PoseStack;

import valsalia.cc_printers_plus.block.entity.PrinterBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the printer's preview stack at the block's centre; nothing while there is none.
 */
public class PrinterRenderer implements BlockEntityRenderer<PrinterBlockEntity> {
    /**
     * Takes nothing from the renderer context and keeps no state.
     */
    public PrinterRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(PrinterBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        ItemStack stack = blockEntity.getPreviewStack();
        if (stack.m_41619_()) {
            return;
        }
        // The push before the translation and the pop after the draw keep the half-block offset
        // from leaking into later renders that share this pose stack.
        poseStack.m_85836_();
        poseStack.m_85837_(0.5, 0.5, 0.5);
        Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.FIXED, packedLight, packedOverlay,
                poseStack, bufferSource, blockEntity.m_58904_(), 0);
        poseStack.m_85849_();
    }
}
