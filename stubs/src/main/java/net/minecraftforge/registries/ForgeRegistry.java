// Stand-in for Forge 47's ForgeRegistry, not the real class: a registry that keeps its entries by name.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistry<V> {
    private static final Map<String, ForgeRegistry<?>> ALL = new HashMap<>();
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    /** Host: also for a vanilla key such as Registries.f_279569_. */
    public static <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) { return of(key.m_135782_().m_135815_()); }

    @SuppressWarnings("unchecked")
    static <V> ForgeRegistry<V> of(String name) { return (ForgeRegistry<V>) ALL.computeIfAbsent(name, n -> new ForgeRegistry<>()); }

    /** Items and blocks learn the name they are registered under. */
    void register(ResourceLocation name, V value) {
        entries.put(name, value);
        if (value instanceof Item item) item.setRegistryName(name);
        if (value instanceof Block block) block.setRegistryName(name);
    }

    /** Host. */
    public V getValue(ResourceLocation name) { return entries.get(name); }

    public Set<ResourceLocation> getKeys() { return entries.keySet(); }
}
