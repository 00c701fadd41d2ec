// Stand-in for Minecraft 1.20.1's Item, not the real class: only what this mod uses.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item implements ItemLike {
    static final Map<ResourceLocation, Item> BY_NAME = new HashMap<>();
    final int maxStackSize;
    private ResourceLocation registryName;

    public Item(Properties properties) { maxStackSize = properties.maxStackSize; }

    /** Host: the item registry gives the item the name it is registered under; ItemStack.of finds it by it. */
    public void setRegistryName(ResourceLocation name) {
        registryName = name;
        BY_NAME.put(name, this);
    }

    public ResourceLocation getRegistryName() { return registryName; }

    public Item m_5456_() { return this; }

    /** Translatable "item.namespace.path". */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_("item." + registryName.m_135827_() + "." + registryName.m_135815_());
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    public static class Properties {
        int maxStackSize = 64;

        public Properties m_41487_(int max) {
            maxStackSize = max;
            return this;
        }
    }
}
