// Stand-in host, not FML: loads a mod into the stand-ins the way FML does, for the tests and the example.
package standin.host;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class StandInHost {
    private static StandInHost loaded;
    private final EventBus modBus = new EventBus();
    private final List<Class<?>> subscribers = new ArrayList<>();
    private boolean client;

    /** Once per JVM; a later call gives the same host, adding the client part if now asked for. */
    public static synchronized StandInHost load(Class<?> modClass, boolean client) throws Exception {
        if (loaded == null) {
            loaded = new StandInHost();
            loaded.start(modClass, client);
        } else if (client && !loaded.client) {
            loaded.subscribe(dists -> !dists.contains(Dist.DEDICATED_SERVER));
            loaded.startClient();
        }
        return loaded;
    }

    private void start(Class<?> modClass, boolean client) throws Exception {
        FMLJavaModLoadingContext.modEventBus = modBus;
        modClass.getConstructor().newInstance();
        // The @Mod.EventBusSubscriber classes of this mod, from its directory or jar.
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (!Files.isDirectory(root)) root = FileSystems.newFileSystem(root).getPath("/");
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (!name.endsWith(".class")) continue;
                Class<?> type = Class.forName(name.replace(".class", "").replace(root.getFileSystem().getSeparator(), "."),
                        false, modClass.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Every matching class goes on the mod bus whatever its bus() says; FML puts
                // Bus.FORGE ones on the Forge bus.
                if (subscriber != null && subscriber.modid().equals(modClass.getAnnotation(Mod.class).value())) subscribers.add(type);
            }
        }
        subscribe(dists -> dists.contains(client ? Dist.CLIENT : Dist.DEDICATED_SERVER));
        // Only these six registries get a RegisterEvent, one each in this order, where FML fires
        // one for every registry.
        for (ForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS,
                ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES, ForgeRegistry.of(Registries.f_279569_)))
            modBus.post(new RegisterEvent(registry));
        // Each config gets one Loading event that carries no ModConfig, unlike FML's.
        ModLoadingContext.get().configs.forEach(config -> modBus.post(new ModConfigEvent.Loading()));
        run(new FMLCommonSetupEvent());
        if (client) startClient();
    }

    private void subscribe(Predicate<List<Dist>> dists) {
        for (Class<?> type : subscribers)
            if (dists.test(List.of(type.getAnnotation(Mod.EventBusSubscriber.class).value()))) modBus.register(type);
    }

    private void startClient() {
        client = true;
        run(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new ModelEvent.RegisterGeometryLoaders());
        modBus.post(new ModelEvent.BakingCompleted());
    }

    private void run(ParallelDispatchEvent event) {
        modBus.post(event);
        event.runWork();
    }

    public IEventBus modBus() { return modBus; }

    /** Sets a value by its path, e.g. "printer.print_ticks", then posts ModConfigEvent.Reloading. */
    @SuppressWarnings("unchecked")
    public void setConfig(String path, Object value) {
        for (ModConfig config : ModLoadingContext.get().configs) {
            ForgeConfigSpec.ConfigValue<Object> configValue = (ForgeConfigSpec.ConfigValue<Object>) config.spec().values.get(path);
            if (configValue != null) {
                configValue.set(value);
                modBus.post(new ModConfigEvent.Reloading());
                return;
            }
        }
        throw new IllegalArgumentException("no config value " + path);
    }
}
