/*
 * Renders the seat entity through the base entity renderer, reporting one fixed air-block texture
 * location.
 */
package valsalia.cc_printers_plus.client;

import valsalia.cc_printers_plus.entity.SeatEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class SeatEntityRenderer extends EntityRenderer<SeatEntity> {

    public SeatEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(SeatEntity entity) {
        // The location is fixed, so the entity argument is never read.
        return ResourceLocation.fromNamespaceAndPath("minecraft", "textures/block/air.png");
    }
}
