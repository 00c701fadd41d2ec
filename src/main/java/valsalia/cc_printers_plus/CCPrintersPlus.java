/*
 * Wires the mod into Forge on construction. Registration.register gets the mod event bus, the
 * common config is registered from Config.SPEC, and commonSetup defers Registration.init through
 * enqueueWork, which Forge runs on the main thread once the setup event is handled.
 */
package valsalia.cc_printers_plus;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start. Config and CCPrintersPlusClient join through their @Mod.EventBusSubscriber.
 */
@Mod("cc_printers_plus")
public class CCPrintersPlus {
    public CCPrintersPlus() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        Registration.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        bus.addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(Registration::init);
    }
}
