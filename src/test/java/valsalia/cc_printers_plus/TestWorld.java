package valsalia.cc_printers_plus;

import java.util.ArrayList;
import java.util.List;

import dan200.computercraft.api.peripheral.IComputerAccess;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import standin.host.StandInHost;

/**
 * The mod loaded once through the stand-in host, as a client, and a fresh server level with a
 * player for each test.
 */
public class TestWorld {
    public static final StandInHost HOST;

    static {
        try {
            HOST = StandInHost.load(CCPrintersPlus.class, true);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level);

    /** Sets the block's default state at pos and gives back the block entity there, if any. */
    @SuppressWarnings("unchecked")
    public <T> T place(BlockPos pos, Block block) {
        level.m_46597_(pos, block.m_49966_());
        return (T) level.m_7702_(pos);
    }

    /** The player uses the stack in its main hand on the top face of pos. */
    public InteractionResult useOn(ItemStack stack, BlockPos pos) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(null, Direction.UP, pos, false)));
    }

    /** A right-click on the block at pos, as the game passes it to the block. */
    public InteractionResult click(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(null, Direction.UP, pos, false));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.runTick();
    }

    /** A stand-in computer that records the events queued to it. */
    public static class Computer implements IComputerAccess {
        public final List<String> events = new ArrayList<>();

        @Override
        public void queueEvent(String event, Object... arguments) {
            events.add(event);
        }

        @Override
        public String getAttachmentName() {
            return "printer_0";
        }
    }
}
