/*
 * Registers the mod's client-side hooks on the mod event bus, on the client only. These are the
 * printer menu's screen factory, block-entity renderers for the printer and print blocks, an
 * entity renderer for the seat entity, and PrintGeometryLoader under the name "print". After each
 * model bake it logs the cache statistics reported by PrintBakedModel.
 */
package valsalia.cc_printers_plus.client;

import valsalia.cc_printers_plus.Registration;
import valsalia.cc_printers_plus.client.model.PrintBakedModel;
import valsalia.cc_printers_plus.client.model.PrintGeometryLoader;
import valsalia.cc_printers_plus.client.screen.PrinterScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod.EventBusSubscriber(modid = "cc_printers_plus", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CCPrintersPlusClient {
    private static final Logger LOGGER = LoggerFactory.getLogger("CCPrintersPlus/Client");

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        LOGGER.info("CC Printers Plus client initializing");
        
        // The screen registration is handed to enqueueWork rather than run inline, so the
        // completion message below can be logged before the registration has actually executed.
        event.enqueueWork(() -> {
            // Register menu screen
            MenuScreens.m_96206_(
                Registration.PRINTER_MENU.get(),
                PrinterScreen::new
            );
        });
        
        LOGGER.info("CC Printers Plus client initialization complete");
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(
            Registration.PRINTER_BLOCK_ENTITY.get(),
            PrinterRenderer::new
        );
        event.registerBlockEntityRenderer(Registration.PRINT_BLOCK_ENTITY.get(), PrintBlockRenderer::new);
        
        event.registerEntityRenderer(
            Registration.SEAT_ENTITY.get(),
            SeatEntityRenderer::new
        );
    }
    
    @SubscribeEvent
    public static void onRegisterGeometryLoaders(ModelEvent.RegisterGeometryLoaders event) {
        LOGGER.info("Registering print geometry loader");
        // One shared loader instance serves every model that names this "print" loader; renaming
        // the key would stop those models from finding it.
        event.register("print", PrintGeometryLoader.INSTANCE);
    }
    
    @SubscribeEvent
    public static void onModelBakingCompleted(ModelEvent.BakingCompleted event) {
        // Log cache stats after each model bake
        LOGGER.info("Model baking completed - Cache stats: {}", PrintBakedModel.getCacheStats());
    }
}
