// Stand-in for Forge 47's ModelEvent, not the real class: only what this mod uses.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public abstract class ModelEvent extends Event implements IModBusEvent {
    public static class RegisterGeometryLoaders extends ModelEvent {
        /** Host: the loaders, under the names they were registered with. */
        public static final Map<String, IGeometryLoader<?>> LOADERS = new HashMap<>();

        public void register(String name, IGeometryLoader<?> loader) { LOADERS.put(name, loader); }
    }

    public static class BakingCompleted extends ModelEvent {
    }
}
