/*
 * Links model JSON to PrintBakedModel. read ignores the JSON content and returns an empty
 * geometry. bake resolves only a particle sprite and passes it to a new PrintBakedModel. No quads
 * are made at bake time; they come later from the shapes data, through the baked model's caches.
 */
package valsalia.cc_printers_plus.client.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.util.function.Function;

import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraftforge.client.model.geometry.IGeometryBakingContext;
import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.client.model.geometry.IUnbakedGeometry;

public class PrintGeometryLoader implements IGeometryLoader<PrintGeometryLoader.PrintGeometry> {
    public static final PrintGeometryLoader INSTANCE = new PrintGeometryLoader();

    @Override
    public PrintGeometry read(JsonObject jsonObject, JsonDeserializationContext deserializationContext) {
        // The JSON body holds nothing this geometry uses. Every model using this loader therefore
        // bakes the same way, apart from its particle texture.
        return new PrintGeometry();
    }

    public static class PrintGeometry implements IUnbakedGeometry<PrintGeometry> {
        @Override
        public BakedModel bake(IGeometryBakingContext context, ModelBaker baker,
                               Function<Material, TextureAtlasSprite> spriteGetter,
                               ModelState modelState, ItemOverrides overrides,
                               ResourceLocation modelLocation) {

            // Get particle texture
            Material particleMaterial = context.getMaterial("particle");
            // With no "particle" material in the model, a fixed stone texture is used, so
            // PrintBakedModel always receives a sprite.
            if (particleMaterial == null) {
                particleMaterial = new Material(InventoryMenu.f_39692_,
                        ResourceLocation.withDefaultNamespace("block/stone"));
            }
            TextureAtlasSprite particleSprite = spriteGetter.apply(particleMaterial);

            // The passed-in overrides and modelState are not used. The baked model creates its own
            // PrintItemOverrides.
            return new PrintBakedModel(particleSprite);
        }

        /**
         * The geometry has no parent models, so there is nothing to resolve.
         */
        @Override
        public void resolveParents(Function<ResourceLocation, UnbakedModel> modelGetter,
                                   IGeometryBakingContext context) {
            // No parent dependencies
        }
    }
}
