/*
 * Places prints by using an item on P, so each block lands at AT just above. A print item is named
 * by its job's label. The placed block takes its facing, light, shapes, redstone power and sounds
 * from the job and its on or off state. It toggles by click, by a timed button, or by a signal
 * from a neighbouring print. It drops and picks as an item with the same job, and it can carry a
 * seat. The seat renderer and the chamelium block from the tab are also checked.
 */
package valsalia.cc_printers_plus;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import valsalia.cc_printers_plus.block.PrintBlock;
import valsalia.cc_printers_plus.block.entity.PrintBlockEntity;
import valsalia.cc_printers_plus.data.PrintData;
import valsalia.cc_printers_plus.data.Shape;
import valsalia.cc_printers_plus.entity.SeatEntity;
import valsalia.cc_printers_plus.item.PrintItem;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;

import org.junit.jupiter.api.Test;

/** Print items and blocks, seats, the seat renderer, chamelium blocks. */
class PrintTest {
    static final BlockPos P = new BlockPos(0, 0, 0), AT = new BlockPos(0, 1, 0);
    final TestWorld w = new TestWorld();

    /** A half-height slab when off; with on, a thin pillar when on. */
    static PrintData job(boolean on) {
        PrintData d = new PrintData();
        // In block units the slab's outline is 0 to .5 high, and the 8 by 16 by 8 pillar is 0 to
        // .5, 1, .5.
        d.getShapesOff().add(new Shape(new AABB(0, 0, 0, 16, 8, 16), new ResourceLocation("block/stone"), null));
        if (on) d.getShapesOn().add(new Shape(new AABB(0, 0, 0, 8, 16, 8), null, null));
        return d;
    }

    /** The player places the job's item on top of P, at AT. */
    void place(PrintData d) {
        w.useOn(d.toItemStack(), P);
    }

    BlockState state() {
        return w.level.m_8055_(AT);
    }

    List<AABB> outline() {
        // Outline boxes in block units, queried with a null context.
        return state().m_60734_().m_5940_(state(), w.level, AT, null).m_83299_();
    }

    @Test
    void printItemIsNamedByItsLabelAndPlacesItsJob() {
        PrintData d = job(false);
        d.setLabel("Lamp");
        d.setHasOrientation(true);
        d.setLightLevel(9);
        ItemStack stack = d.toItemStack();
        // The label replaces the item's default name.
        assertEquals("Lamp", stack.m_41720_().m_7626_(stack).getString());
        w.player.f_19857_ = 270;
        w.useOn(stack, P);
        assertEquals(Direction.WEST, state().m_61143_(PrintBlock.FACING));
        // The block's light emission is the job's level, 9.
        assertEquals(9, state().m_60734_().getLightEmission(state(), w.level, AT));
        assertEquals(d.toNbt(), ((PrintBlockEntity) w.level.m_7702_(AT)).getPrintData().toNbt());
    }

    @Test
    void unlabelledUnorientedPrintDarkWhenOff() {
        PrintData d = job(false);
        d.setLightLevel(9);
        d.setLightWhenOff(false);
        ItemStack stack = d.toItemStack();
        // Without a label, the name string is the translation key itself.
        assertEquals("block.cc_printers_plus.print", stack.m_41720_().m_7626_(stack).getString());
        w.player.f_19857_ = 270;
        w.useOn(stack, P);
        // Without orientation the facing stays NORTH despite the yaw, and light off while off
        // gives luminance 0.
        assertEquals(List.of(Direction.NORTH, 0), List.of(state().m_61143_(PrintBlock.FACING), state().m_61143_(PrintBlock.LUMINANCE)));
    }

    @Test
    void clickTogglesShapesLightRedstoneAndSound() {
        PrintData d = job(true);
        d.setRedstoneLevel(7);
        d.setLightLevel(12);
        d.setLightWhenOff(false);
        d.setCollideWhenOn(false);
        place(d);
        // While off, the outline is the slab.
        assertEquals(List.of(new AABB(0, 0, 0, 1, .5, 1)), outline());
        assertEquals(InteractionResult.SUCCESS, w.click(AT));
        BlockState s = state();
        // When on, luminance is 12 and the power read for direction UP is 7.
        assertEquals(List.of(true, 12, 7), List.of(s.m_61143_(PrintBlock.ON), s.m_61143_(PrintBlock.LUMINANCE), s.m_60746_(w.level, AT, Direction.UP)));
        assertEquals(List.of(new AABB(0, 0, 0, .5, 1, .5)), outline());
        // The second shape query, m_5939_, is empty while on, matching setCollideWhenOn(false).
        assertEquals(List.of(), s.m_60734_().m_5939_(s, w.level, AT, null).m_83299_());
        w.click(AT);
        s = state();
        // Off again: luminance 0, because light is off while off, and no power.
        assertEquals(List.of(false, 0, 0), List.of(s.m_61143_(PrintBlock.ON), s.m_61143_(PrintBlock.LUMINANCE), s.m_60746_(w.level, AT, Direction.UP)));
        // One sound per click: pitch .6 for on and .5 for off.
        assertEquals(List.of(.6f, .5f), w.level.sounds.stream().map(x -> x.pitch()).toList());
    }

    @Test
    void quietButtonTurnsOffAfter20TicksSilently() {
        PrintData d = job(true);
        d.setButton(true);
        d.setQuiet(true);
        place(d);
        w.click(AT);
        // A button stays on for 19 ticks and goes off on the 20th. Quiet means no sound for the
        // click or the release.
        w.tick(19);
        assertTrue(state().m_61143_(PrintBlock.ON));
        w.tick(1);
        assertFalse(state().m_61143_(PrintBlock.ON));
        assertEquals(List.of(), w.level.sounds);
    }

    @Test
    void redstoneSignalTogglesAReceiver() {
        place(job(true));
        // e is east of AT, where the emitter lands when its item is used on the block east of P.
        BlockPos e = AT.m_121945_(Direction.EAST);
        PrintData emitter = job(false);
        emitter.setRedstoneLevel(7);
        w.useOn(emitter.toItemStack(), P.m_121945_(Direction.EAST));
        // After m_46672_ at e, e gives power 7 toward WEST and the receiver at AT is on.
        w.level.m_46672_(e, w.level.m_8055_(e).m_60734_());
        assertEquals(7, w.level.m_8055_(e).m_60746_(w.level, e, Direction.WEST));
        assertTrue(state().m_61143_(PrintBlock.ON));
        // Breaking the emitter turns the receiver off again.
        w.level.breakBlock(e);
        assertFalse(state().m_61143_(PrintBlock.ON));
    }

    @Test
    void breakingAndPickingGiveThePrint() {
        PrintData d = job(true);
        place(d);
        // The pick stack and the single drop both carry the full job.
        ItemStack pick = state().m_60734_().m_7397_(w.level, AT, state());
        List<ItemStack> drops = w.level.breakBlock(AT);
        assertEquals(1, drops.size());
        for (ItemStack s : List.of(pick, drops.get(0))) assertEquals(d.toNbt(), PrintItem.getPrintData(s).toNbt());
    }

    @Test
    void seatCarriesThePlayerUntilLeftOrThePrintIsGone() {
        PrintData d = job(false);
        d.setSeatPos(new Vec3(.5, .3, .5));
        place(d);
        // The first click seats the player; a second click while seated passes.
        assertEquals(InteractionResult.SUCCESS, w.click(AT));
        assertEquals(InteractionResult.PASS, w.click(AT));
        Entity seat = w.level.entities.get(0);
        assertInstanceOf(SeatEntity.class, seat);
        // The seat sits at AT plus the job's offset, (.5, 1.3, .5), with the player as its only
        // passenger.
        assertEquals(List.of(1, new Vec3(.5, 1.3, .5), List.of(w.player)), List.of(w.level.entities.size(), seat.position(), seat.m_20197_()));
        w.player.m_8127_();
        assertEquals(InteractionResult.PASS, w.click(AT)); // the empty seat is there until the next tick
        // One tick removes the empty seat.
        w.tick(1);
        assertEquals(List.of(), w.level.entities);
        w.click(AT);
        // Breaking the print removes the seat on the next tick, and m_20159_ on the player is then
        // false.
        w.level.breakBlock(AT);
        w.tick(1);
        assertEquals(List.of(), w.level.entities);
        assertFalse(w.player.m_20159_());
    }

    @Test
    @SuppressWarnings({ "rawtypes", "unchecked" })
    void seatRendererGivesItsTexture() {
        EntityRendererProvider p = EntityRenderersEvent.RegisterRenderers.ENTITY_RENDERERS.get(Registration.SEAT_ENTITY.get());
        // The seat renderer gives the air block texture.
        assertEquals(new ResourceLocation("minecraft:textures/block/air.png"),
                p.create(new EntityRendererProvider.Context()).m_5478_(Registration.SEAT_ENTITY.get().m_20615_(w.level)));
    }

    @Test
    void chameliumBlockIsPlacedFromTheTab() {
        // The stack is picked from the tab's display items by registry path.
        ItemStack stack = Registration.MAIN_TAB.get().displayItems().stream()
                .filter(s -> s.m_41720_().getRegistryName().m_135815_().equals("chamelium_block")).findFirst().get();
        w.useOn(stack, P);
        // The chamelium block places its default state and has no block entity.
        assertSame(Registration.CHAMELIUM_BLOCK.get().m_49966_(), state());
        assertNull(w.level.m_7702_(AT));
    }
}
