/*
 * Checks PrintData: that every field survives toNbt and fromNbt, and that an empty tag gives the
 * defaults. It also checks how computeCosts responds to shapes, redstone level and collision, and
 * how getVoxelShape turns a shape for a facing.
 */
package valsalia.cc_printers_plus.data;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import valsalia.cc_printers_plus.TestWorld;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class PrintDataTest {
    static final ResourceLocation STONE = new ResourceLocation("minecraft:block/stone");

    static List<Object> fields(PrintData d) {
        // Arrays.asList rather than List.of because the label may be null; the label is compared
        // by its text.
        return Arrays.asList(d.getLabelText() != null ? d.getLabelText().getString() : null, d.isButton(),
                d.getRedstoneLevel(), d.isCollideWhenOff(), d.isCollideWhenOn(), d.getLightLevel(), d.isLightWhenOff(),
                d.isLightWhenOn(), d.isQuiet(), d.hasOrientation(), d.getSeatPos(), d.getShapesOff(), d.getShapesOn());
    }

    static void assertCosts(int chamelium, int ink, PrintData d) {
        PrintData.Pair<Integer, Integer> costs = d.computeCosts();
        assertEquals(List.of(chamelium, ink), List.of(costs.first, costs.second));
    }

    @Test
    void nbtRoundTrip() {
        PrintData d = new PrintData();
        d.setLabel("Lamp");
        d.setButton(true);
        d.setRedstoneLevel(5);
        d.setCollideWhenOff(false);
        d.setCollideWhenOn(false);
        d.setLightLevel(9);
        d.setLightWhenOff(false);
        d.setLightWhenOn(false);
        d.setQuiet(true);
        d.setHasOrientation(true);
        d.setSeatPos(new Vec3(0.5, 0.25, 0.5));
        d.getShapesOff().add(new Shape(new AABB(1, 2, 3, 4, 5, 6), STONE, 0x123456));
        d.getShapesOn().add(new Shape(new AABB(0, 0, 0, 16, 8, 16), null, null));
        assertEquals(fields(d), fields(PrintData.fromNbt(d.toNbt())));
        // An empty tag must read back as the same defaults a new PrintData has.
        assertEquals(fields(new PrintData()), fields(PrintData.fromNbt(new CompoundTag())));
    }

    @Test
    void costs() {
        // Reading HOST runs TestWorld's static loading of the mod before any cost is computed.
        assertNotNull(TestWorld.HOST);
        PrintData d = new PrintData();
        // With no shapes, computeCosts gives null rather than zero costs.
        assertNull(d.computeCosts());
        // (4096 + 1 + 2048) * 2000 / 4096 rounded up; ink from the textured slab only.
        d.getShapesOff().add(new Shape(new AABB(0, 0, 0, 16, 16, 16), null, null));
        d.getShapesOff().add(new Shape(new AABB(0, 0, 0, 1, 1, 1), null, null));
        d.getShapesOn().add(new Shape(new AABB(0, 0, 0, 16, 8, 16), STONE, null));
        assertCosts(3001, 1024, d);
        d.setRedstoneLevel(3);
        // Redstone level 3 adds 300 chamelium, 3001 to 3301, and leaves the ink as it was.
        assertCosts(3301, 1024, d);
        d.setCollideWhenOn(false);
        // Turning collision off for the on state doubles the chamelium, 3301 to 6602.
        assertCosts(6602, 1024, d);
        d.setCollideWhenOff(false);
        // Turning it off for the off state as well changes neither cost.
        assertCosts(6602, 1024, d);
    }

    @Test
    void voxelShapeTurnsWithFacing() {
        PrintData d = new PrintData();
        d.getShapesOff().add(new Shape(new AABB(0, 0, 0, 4, 8, 8), null, null));
        // In block units the box spans x 0–0.25, y 0–0.5, z 0–0.5. Facing EAST, its z extent
        // becomes x 0.5–1 and its x extent becomes z 0–0.25.
        assertEquals(List.of(new AABB(0.5, 0, 0, 1, 0.5, 0.25)), d.getVoxelShape(Direction.EAST, false).m_83299_());
        // Asked with true while getShapesOn is empty, it gives the full block.
        assertEquals(List.of(new AABB(0, 0, 0, 1, 1, 1)), d.getVoxelShape(Direction.EAST, true).m_83299_());
    }
}
