/*
 * Checks the texture analyzer on a client-side chamelium block drawn by the mod's print model: its
 * sprite list names each texture once and carries a click event, and using it on air gives a red
 * message. The Minecraft singleton, its client level and player, and its block model shaper
 * outlive the test, so what the test changes is saved and put back in finally.
 */
package valsalia.cc_printers_plus;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import valsalia.cc_printers_plus.data.PrintData;
import valsalia.cc_printers_plus.data.Shape;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.event.ModelEvent;

import org.junit.jupiter.api.Test;

/** The texture analyzer on the client, on a block drawn by the print model and on air. */
class TextureAnalyzerTest {
    @Test
    void listsEachSpriteOnceOrGivesARedNotice() {
        TestWorld w = new TestWorld();
        Minecraft mc = Minecraft.m_91087_();
        BlockModelShaper shaper = mc.m_91289_().m_110907_();
        Block block = Registration.CHAMELIUM_BLOCK.get();
        // Saved because the shaper belongs to the singleton; the finally block registers it back.
        BakedModel before = shaper.m_110893_(block.m_49966_());
        ClientLevel level = mc.f_91073_ = new ClientLevel();
        LocalPlayer player = mc.f_91074_ = new LocalPlayer(level);
        try {
            PrintData d = new PrintData();
            // Stone is used twice, so a list that repeated sprites would have three entries.
            for (String t : List.of("block/stone", "block/dirt", "block/stone"))
                d.getShapesOff().add(new Shape(new AABB(0, 0, 0, 16, 16, 16), new ResourceLocation(t), null));
            // The print geometry is baked with a sprite getter that asks the client atlas of each
            // material for its texture; the other arguments are passed as null.
            BakedModel print = ModelEvent.RegisterGeometryLoaders.LOADERS.get("print").read(null, null)
                    .bake(n -> null, null, m -> mc.m_91258_(m.atlas()).apply(m.texture()), null, null, null);
            // The item overrides pick the model for this print's stack, which then serves as the
            // chamelium block's model in all its states.
            shaper.register(block, print.m_7343_().m_173464_(print, d.toItemStack(), level, null, 0));
            BlockPos pos = new BlockPos(0, 0, 0);
            level.m_46597_(pos, block.m_49966_());
            ItemStack analyzer = new ItemStack(Registration.TEXTURE_ANALYZER.get());
            // Through TestWorld's server player the analyzer gives PASS; the messages checked
            // below belong to the client player.
            assertEquals(InteractionResult.PASS, w.useOn(analyzer, pos));
            player.m_21008_(InteractionHand.MAIN_HAND, analyzer);
            // Used once on the drawn block and once on the air above it, and both uses give
            // SUCCESS.
            for (BlockPos p : List.of(pos, pos.m_121945_(Direction.UP)))
                assertEquals(InteractionResult.SUCCESS, analyzer.m_41720_().m_6225_(
                        new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(null, Direction.UP, p, false))));
            // One message per use: the sprite list, then the notice for air.
            assertEquals(2, player.messages.size());
            MutableComponent list = (MutableComponent) player.messages.get(0);
            // Splitting on a newline followed by "- " leaves the heading in lines[0] and one
            // sprite name in each later entry.
            String[] lines = list.getString().split("\n- ");
            // Sorted because the list's order is not checked. Stone appears once although two
            // shapes use it.
            assertEquals(List.of("minecraft:block/dirt", "minecraft:block/stone"), Arrays.stream(lines).skip(1).sorted().toList());
            // The first listed name is also the value of the click event two sibling levels down.
            assertEquals(lines[1], ((MutableComponent) ((MutableComponent) list.siblings.get(0)).siblings.get(0)).style.clickEvent().value());
            assertEquals(ChatFormatting.RED, ((MutableComponent) player.messages.get(1)).style.color());
        } finally {
            mc.f_91073_ = null;
            mc.f_91074_ = null;
            shaper.register(block, before);
        }
    }
}
