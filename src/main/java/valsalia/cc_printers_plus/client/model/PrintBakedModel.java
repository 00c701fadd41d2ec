/*
 * Supplies the quads for print blocks and items from bounded caches that every instance shares, so
 * a shape set is meshed only when its entry is not already cached. Block rendering goes through
 * getQuads, which reads shapes and facing from ModelData and keys blockMeshCache on both. Item
 * rendering goes through PrintItemOverrides, which makes a PrintItemModel for each stack; that
 * model calls getItemQuads. Each thread has its own PrintQuadBuilder to do the mesh work. After
 * clearCaches, the next render rebuilds whatever it needs.
 */
package valsalia.cc_printers_plus.client.model;

import java.util.Collections;
import java.util.List;
import java.util.stream.StreamSupport;

import valsalia.cc_printers_plus.data.PrintData;
import valsalia.cc_printers_plus.data.ShapesCollection;
import valsalia.cc_printers_plus.data.ShapesFacing;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.data.ModelProperty;

import org.cache2k.Cache;
import org.cache2k.Cache2kBuilder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Baked model for print blocks and items. Block quads come from the shapes and facing in
 * ModelData, and item quads from the stack's "print" tag. All meshes live in static caches that
 * every instance shares.
 */
public class PrintBakedModel implements BakedModel {
    /**
     * getQuads reads both keys from ModelData. getModelData here adds nothing, so the data it is
     * given must already hold them.
     */
    public static final ModelProperty<ShapesCollection> SHAPES_PROPERTY = new ModelProperty<>();
    public static final ModelProperty<Direction> FACING_PROPERTY = new ModelProperty<>();

    private final TextureAtlasSprite particleSprite;
    private final PrintItemOverrides itemOverrides;

    /**
     * Each thread gets its own builder instance, so cache misses on different threads never share
     * one.
     */
    private static final ThreadLocal<PrintQuadBuilder> QUAD_BUILDER =
        ThreadLocal.withInitial(PrintQuadBuilder::new);

    /**
     * Holds at most 1000 entries. The key is shapes plus facing, so the same shapes placed in two
     * directions take two entries.
     */
    private static final Cache<ShapesFacing, List<BakedQuad>> blockMeshCache =
        new Cache2kBuilder<ShapesFacing, List<BakedQuad>>(){}.entryCapacity(1000).build();
    /**
     * The key is the shapes alone, because item meshes are always built with one fixed facing.
     */
    private static final Cache<ShapesCollection, List<BakedQuad>> itemMeshCache =
        new Cache2kBuilder<ShapesCollection, List<BakedQuad>>(){}.entryCapacity(1000).build();
    /**
     * Keeps the parsed PrintData for each stack, up to 10000 entries, so the tag is not parsed
     * again on every call.
     */
    private static final Cache<ItemStack, PrintData> itemDataCache =
        new Cache2kBuilder<ItemStack, PrintData>(){}.entryCapacity(10000).build();

    public PrintBakedModel(TextureAtlasSprite particleSprite) {
        this.particleSprite = particleSprite;
        // The overrides keep a reference back to this model, so the per-stack item models they
        // create draw on its caches.
        this.itemOverrides = new PrintItemOverrides(this);
    }

    @Override
    public @NotNull List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource random) {
        // Returns no quads for any arguments. Geometry comes only from the getQuads overload that
        // takes ModelData.
        return Collections.emptyList();
    }

    @Override
    public @NotNull List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side,
                                             @NotNull RandomSource random, @NotNull ModelData extraData,
                                             @Nullable RenderType renderType) {
        // All quads go out only for the null side. No face is culled against neighbouring blocks,
        // and no quad is returned twice.
        if (side != null) return Collections.emptyList();

        ShapesCollection shapes = extraData.get(SHAPES_PROPERTY);
        Direction facing = extraData.get(FACING_PROPERTY);
        if (shapes == null || shapes.isEmpty()) return Collections.emptyList();
        // A missing facing falls back to NORTH, which rotateBounds treats as no rotation.
        var finalFacing = facing != null ? facing : Direction.NORTH;
        var key = new ShapesFacing(shapes, finalFacing);

        // The mesh is built on a miss and reused by every later call with an equal ShapesFacing
        // key.
        return blockMeshCache.computeIfAbsent(key, k -> QUAD_BUILDER.get().buildQuads(shapes, finalFacing));
    }

    @Override
    public @NotNull ModelData getModelData(@NotNull BlockAndTintGetter level, @NotNull BlockPos pos,
                                           @NotNull BlockState state, @NotNull ModelData modelData) {
        // Passes the data through unchanged, so SHAPES_PROPERTY and FACING_PROPERTY must come from
        // elsewhere.
        return modelData;
    }

    /**
     * Returns an empty list when there is no tag, no "print" tag, no shapes, or any failure. Items
     * are always built facing SOUTH.
     */
    public List<BakedQuad> getItemQuads(ItemStack stack) {
        // A stack with no tag returns before the cache lookup, so it never takes an itemDataCache
        // entry.
        if (!stack.m_41782_()) return Collections.emptyList();

        try {
            // Get the print data from the item
            var printData = itemDataCache.computeIfAbsent(stack, s -> {
                CompoundTag tag = s.m_41783_();
                if (tag != null && tag.m_128441_("print")) {
                    return PrintData.fromNbt(tag.m_128469_("print"));
                }
                // Reached for a tagged stack without "print". The catch below turns it into an
                // empty list.
                throw new IllegalArgumentException("No print data");
            });

            // Get the collection and ensure it has shapes
            var shapes = printData.getShapesOff();
            if (shapes.isEmpty()) {
                return Collections.emptyList();
            }

            // Stacks whose shape collections compare equal share one entry and one mesh.
            return itemMeshCache.computeIfAbsent(shapes, s -> QUAD_BUILDER.get().buildQuads(s, Direction.SOUTH));
        } catch (Exception e) {
            // Any exception from parsing, the cache or the mesh build becomes an empty list, so
            // the item renders nothing.
            return Collections.emptyList();
        }
    }

    /**
     * These are fixed flags. PrintItemModel forwards the first three to this model.
     */
    @Override
    public boolean m_7541_() {
        return true;
    }

    @Override
    public boolean m_7539_() {
        return true;
    }

    @Override
    public boolean m_7547_() {
        return true;
    }

    @Override
    public boolean m_7521_() {
        return false;
    }

    @Override
    public @NotNull TextureAtlasSprite m_6160_() {
        return particleSprite;
    }

    @Override
    public @NotNull ItemTransforms m_7442_() {
        return ItemTransforms.f_111786_;
    }

    @Override
    public @NotNull ItemOverrides m_7343_() {
        // Every item lookup goes through this shared PrintItemOverrides, which swaps in a
        // per-stack model.
        return itemOverrides;
    }

    // Clear all caches
    public static void clearCaches() {
        // Meshes are rebuilt lazily on the next getQuads or getItemQuads call that misses.
        blockMeshCache.clear();
        itemMeshCache.clear();
        itemDataCache.clear();
    }

    public static String getCacheStats() {
        // Counts the keys by streaming each cache's key view. The hasNext check gives 0 for an
        // empty cache without streaming it. Sample output: "Blocks: 3, Items: 1, ItemData: 5".
        return String.format("PrintModel Caches - Blocks: %d, Items: %d, ItemData: %d",
                blockMeshCache.keys().iterator().hasNext() ? StreamSupport.stream(blockMeshCache.keys().spliterator(),false).count() : 0L,
                itemMeshCache.keys().iterator().hasNext() ? StreamSupport.stream(itemMeshCache.keys().spliterator(),false).count() : 0L,
                itemDataCache.keys().iterator().hasNext() ? StreamSupport.stream(itemDataCache.keys().spliterator(),false).count() : 0L);
    }

    @Override
    public List<RenderType> getRenderTypes(ItemStack itemStack, boolean fabulous) {
        // Every stack gets the same single render type, whatever the arguments.
        return Collections.singletonList(RenderType.m_110466_());
    }
}
