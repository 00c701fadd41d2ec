/*
 * Checks the client side of printers and prints. A job set on the server printer must reach the
 * client entity and be drawn as a FIXED item. The printer screen must blit its background, two
 * tank pieces and a progress piece. Print models, block entity renders and item renders must land
 * in the expected boxes. All geometry takes one path: vertices from a recording buffer, or from
 * baked quad data, become x, y, z, u, v points. Each quad is then checked for a mirrored texture,
 * and the points' bounding box is compared with expected numbers.
 */
package valsalia.cc_printers_plus;

import static org.junit.jupiter.api.Assertions.*;
import static valsalia.cc_printers_plus.Registration.*;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.junit.jupiter.api.Test;

import valsalia.cc_printers_plus.block.entity.PrintBlockEntity;
import valsalia.cc_printers_plus.block.entity.PrinterBlockEntity;
import valsalia.cc_printers_plus.client.model.PrintBakedModel;
import valsalia.cc_printers_plus.data.PrintData;
import valsalia.cc_printers_plus.data.Shape;
import valsalia.cc_printers_plus.item.PrintItem;
import valsalia.cc_printers_plus.menu.PrinterMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Blit;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.event.EntityRenderersEvent.RegisterRenderers;
import net.minecraftforge.client.event.ModelEvent.RegisterGeometryLoaders;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

class ClientTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own world.
     */
    final TestWorld w = new TestWorld();
    final BlockPos pos = new BlockPos(0, 64, 0);

    @SuppressWarnings("unchecked")
    static <T extends BlockEntity> void render(BlockEntityType<?> type, T be, PoseStack pose, MultiBufferSource buf) {
        ((BlockEntityRenderer<T>) RegisterRenderers.BLOCK_ENTITY_RENDERERS.get(type)
                .create(new BlockEntityRendererProvider.Context())).m_6922_(be, 0, pose, buf, 0, 0);
    }

    /** A textured 4-pixel slab on the west side, and an untextured floor. */
    static PrintData job() {
        PrintData data = new PrintData();
        data.getShapesOff().add(new Shape(new AABB(0, 0, 0, 4, 16, 16), new ResourceLocation("block/stone"), null));
        // quadBox expects exactly six quads from this job, so only the textured slab gives baked
        // geometry.
        data.getShapesOff().add(new Shape(new AABB(0, 0, 0, 16, 1, 16), null, null));
        return data;
    }

    /** min x, y, z then max x, y, z of the points. */
    static float[] box(List<float[]> points) {
        // The starting bounds of 9 and -9 lie beyond every coordinate these tests produce, so the
        // first point replaces them.
        float[] b = {9, 9, 9, -9, -9, -9};
        for (float[] p : points)
            for (int i = 0; i < 3; i++) {
                b[i] = Math.min(b[i], p[i]);
                b[i + 3] = Math.max(b[i + 3], p[i]);
            }
        return b;
    }

    /**
     * Fails when a quad, seen from outside the box, shows its texture mirrored: along the face, u
     * must run to the viewer's right when v runs down. Each point is x, y, z, u, v.
     */
    static void assertNotMirrored(List<float[]> points) {
        float[] c = box(points);
        for (int q = 0; q < points.size(); q += 4) {
            // e1 and e2 run from the first corner to the second and third, in all five components.
            float[] p0 = points.get(q), p1 = points.get(q + 1), p2 = points.get(q + 2), e1 = new float[5], e2 = new float[5];
            for (int i = 0; i < 5; i++) {
                e1[i] = p1[i] - p0[i];
                e2[i] = p2[i] - p0[i];
            }
            float outward = 0;
            // This sums the face normal (the cross product of the position edges) times the vector
            // from the box centre to the midpoint of p0 and p2. The result is positive when the
            // corners turn counterclockwise as seen from outside.
            for (int i = 0; i < 3; i++)
                outward += (e1[(i + 1) % 3] * e2[(i + 2) % 3] - e1[(i + 2) % 3] * e2[(i + 1) % 3]) * ((p0[i] + p2[i] - c[i] - c[i + 3]) / 2);
            // An unmirrored quad has a uv cross of the opposite sign. For example, on face x=1 of
            // a unit box, the corners (1,1,1) uv (0,0), (1,0,1) uv (0,1) and (1,0,0) uv (1,1) give
            // outward .5 and a uv cross of -1, so the product -.5 passes.
            assertTrue(outward * (e1[3] * e2[4] - e2[3] * e1[4]) < 0, "mirrored quad " + q / 4);
        }
    }

    static float[] box(MultiBufferSource.Recording buf) {
        // Only the first buffer is read. Its 24 vertices make one box: six faces of four corners.
        List<VertexConsumer.Vertex> vs = buf.buffers.values().iterator().next().vertices;
        assertEquals(24, vs.size());
        List<float[]> points = vs.stream().map(v -> new float[] {v.x(), v.y(), v.z(), v.u(), v.v()}).toList();
        assertNotMirrored(points);
        return box(points);
    }

    static float[] quadBox(List<BakedQuad> quads) {
        assertEquals(6, quads.size());
        List<float[]> points = new ArrayList<>();
        for (BakedQuad q : quads)
            for (int i = 0; i < 32; i += 8) {
                int[] d = q.m_111303_();
                points.add(new float[] {Float.intBitsToFloat(d[i]), Float.intBitsToFloat(d[i + 1]), Float.intBitsToFloat(d[i + 2]),
                    Float.intBitsToFloat(d[i + 4]), Float.intBitsToFloat(d[i + 5])});
            }
        assertNotMirrored(points);
        return box(points);
    }

    @Test
    void previewReachesClientAndIsDrawn() {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel client = new ClientLevel();
        // The client level is installed for this test only and cleared in finally, so later tests
        // don't see it.
        mc.f_91073_ = client;
        try {
            PrinterBlockEntity server = w.place(pos, PRINTER_BLOCK.get());
            // Setting the state on the client level gives it its own printer entity, apart from
            // the server one.
            client.m_46597_(pos, PRINTER_BLOCK.get().m_49966_());
            PrinterBlockEntity local = (PrinterBlockEntity) client.m_7702_(pos);
            List<ItemRenderer.Drawn> drawn = mc.m_91291_().drawn;
            // n counts the earlier draws, so only new draws are examined.
            int n = drawn.size();
            render(PRINTER_BLOCK_ENTITY.get(), local, new PoseStack(), new MultiBufferSource.Recording());
            // With no job set, rendering draws no item.
            assertEquals(n, drawn.size());
            PrintData data = job();
            server.setData(data);
            // The job reaches the client entity's previewData as soon as setData returns, without
            // a tick.
            assertEquals(data.toNbt(), local.previewData.toNbt());
            render(PRINTER_BLOCK_ENTITY.get(), local, new PoseStack(), new MultiBufferSource.Recording());
            // The first new draw is the preview: a FIXED item whose print data holds the job's off
            // shapes.
            ItemRenderer.Drawn d = drawn.get(n);
            assertEquals(ItemDisplayContext.FIXED, d.context());
            assertEquals(data.getShapesOff(), PrintItem.getPrintData(d.stack()).getShapesOff());
        } finally {
            mc.f_91073_ = null;
        }
    }

    @Test
    void screenDrawsTanksAndProgress() {
        PrinterBlockEntity p = w.place(pos, PRINTER_BLOCK.get());
        // Half the chamelium, a quarter of the ink and 10 of 40 progress set the sizes of the
        // partial blits below.
        p.chamelium = PrinterBlockEntity.MAX_CHAMELIUM / 2;
        p.ink = PrinterBlockEntity.MAX_INK / 4;
        p.printProgress = 10;
        p.maxPrintProgress = 40;
        // The click opens the printer menu for the player. A second menu with id 1 is built from
        // the registered factory and filled from the player's f_36096_ menu.
        w.click(pos);
        PrinterMenu menu = PRINTER_MENU.get().factory.create(1, w.player.m_150109_());
        w.player.f_36096_.sendDataTo(menu);
        var screen = (AbstractContainerScreen<?>) MenuScreens.open(menu, w.player.m_150109_(), p.m_5446_());
        // The screen gets the same 176 by 166 size as the background blit.
        screen.init(176, 166);
        GuiGraphics g = new GuiGraphics();
        screen.m_88315_(g, 0, 0, 0);
        ResourceLocation tex = new ResourceLocation("cc_printers_plus:textures/gui/printer.png");
        List<Blit> blits = List.of(new Blit(tex, 0, 0, 0, 0, 176, 166), new Blit(tex, 38, 25, 176, 8, 4, 8),
                new Blit(tex, 38, 65, 176, 28, 4, 4), new Blit(tex, 79, 34, 176, 32, 6, 17));
        assertEquals(blits, g.blits);
        // With maxPrintProgress at 0 the fourth blit, the only one tied to progress, is no longer
        // drawn, and the first three stay.
        p.maxPrintProgress = 0;
        w.player.f_36096_.sendDataTo(menu);
        g = new GuiGraphics();
        screen.m_88315_(g, 0, 0, 0);
        assertEquals(blits.subList(0, 3), g.blits);
    }

    @Test
    void printsAreBakedAndDrawn() {
        var mc = Minecraft.m_91087_();
        // The print loader reads an empty JSON object and is baked with a getter that fetches each
        // material's texture from its atlas.
        BakedModel model = RegisterGeometryLoaders.LOADERS.get("print").read(new JsonObject(), null)
                .bake(name -> null, null, m -> mc.m_91258_(m.atlas()).apply(m.texture()), null, null, null);
        assertInstanceOf(PrintBakedModel.class, model);
        PrintData data = job();
        data.setHasOrientation(true);
        ItemStack stack = PrintItem.create(data);
        // The 4-pixel slab is a quarter block thick; in the item model it spans x .75 to 1, with
        // full y and z.
        assertArrayEquals(new float[] {.75f, 0, 0, 1, 1, 1},
                quadBox(model.m_7343_().m_173464_(model, stack, null, null, 0).m_213637_(null, null, null)), 1e-5f);
        // A yaw of 270 places the print facing west, as PrintTest also checks.
        w.player.f_19857_ = 270;
        w.useOn(stack.m_41777_(), pos);
        // The print lands one block above the clicked position.
        PrintBlockEntity print = (PrintBlockEntity) w.level.m_7702_(pos.m_121945_(Direction.UP));
        float[] west = {0, 0, .75f, 1, 1, 1};
        // Facing west, the slab spans z .75 to 1 across the full x. The block model and the block
        // entity renderer must give this same box.
        assertArrayEquals(west, quadBox(model.getQuads(print.m_58900_(), null, null, print.getModelData(), null)), 1e-5f);
        var buf = new MultiBufferSource.Recording();
        render(PRINT_BLOCK_ENTITY.get(), print, new PoseStack(), buf);
        assertArrayEquals(west, box(buf), 1e-5f);
        IClientItemExtensions[] ext = new IClientItemExtensions[1];
        PRINT_ITEM.get().initializeClient(e -> ext[0] = e);
        buf = new MultiBufferSource.Recording();
        // The item renderer comes from the client extension the print item registers, captured
        // through the array.
        ext[0].getCustomRenderer().m_108829_(stack, ItemDisplayContext.FIXED, new PoseStack(), buf, 0, 0);
        // The fixed item render halves the block about its centre: x 0 to .25 becomes .25 to .375,
        // and full y and z become .25 to .75.
        assertArrayEquals(new float[] {.25f, .25f, .25f, .375f, .75f, .75f}, box(buf), 1e-5f);
    }
}
