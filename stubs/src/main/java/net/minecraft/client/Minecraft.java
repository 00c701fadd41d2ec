// Stand-in for Minecraft 1.20.1's Minecraft, not the real class: only what this mod uses.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** Set by the host. */
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderer = new BlockEntityRenderDispatcher();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final Map<ResourceLocation, Map<ResourceLocation, TextureAtlasSprite>> atlases = new HashMap<>();

    public static Minecraft m_91087_() { return INSTANCE; }

    public ItemRenderer m_91291_() { return itemRenderer; }

    public BlockRenderDispatcher m_91289_() { return blockRenderer; }

    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderer; }

    public EntityModelSet m_167973_() { return entityModels; }

    /** One sprite per texture name, each the next 1/16 square of the atlas. */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        Map<ResourceLocation, TextureAtlasSprite> sprites = atlases.computeIfAbsent(atlas, a -> new HashMap<>());
        // Every name gets its own sprite on first request, so none is ever missing. Minecraft's
        // atlas instead answers names it did not load with its missing-texture sprite.
        return name -> sprites.computeIfAbsent(name, n -> {
            int i = sprites.size();
            return new TextureAtlasSprite(n, i % 16 / 16f, i / 16 / 16f, (i % 16 + 1) / 16f, (i / 16 + 1) / 16f);
        });
    }
}
