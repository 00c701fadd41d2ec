/*
 * Replaces the model with a per-stack one when an item is resolved. The override method ignores
 * the original model, level, entity and seed, and returns a new PrintItemModel for the stack,
 * built from the owning PrintBakedModel. A new wrapper and a getItemQuads call are made on every
 * call, while the meshes come from PrintBakedModel's caches.
 */
package valsalia.cc_printers_plus.client.model;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class PrintItemOverrides extends ItemOverrides {
    private final PrintBakedModel parentModel;

    public PrintItemOverrides(PrintBakedModel parentModel) {
        this.parentModel = parentModel;
    }

    @Override
    public BakedModel m_173464_(BakedModel originalModel, ItemStack stack,
                                @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
        // Create a new item model instance with the specific stack
        return new PrintItemModel(parentModel, stack);
    }
}
