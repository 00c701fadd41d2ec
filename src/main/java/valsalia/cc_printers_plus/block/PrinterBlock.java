/*
 * Block of the printer. It creates a PrinterBlockEntity for each placed printer, ticks that entity
 * on the server only, and on use opens the printer's menu for a server player.
 */
package valsalia.cc_printers_plus.block;

import javax.annotation.Nullable;

import valsalia.cc_printers_plus.Registration;
import valsalia.cc_printers_plus.block.entity.PrinterBlockEntity;
import valsalia.cc_printers_plus.util.BaseBlockWithEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class PrinterBlock extends BaseBlockWithEntity {

    public PrinterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed printer gets its own block entity, which holds the job, the tanks and the
        // peripheral that PeripheralProvider makes.
        return new PrinterBlockEntity(pos, state);
    }

    /**
     * Printing runs on the server only; clients get no ticker.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The lambda forwards each server tick to PrinterBlockEntity.tick with the level, position
        // and state.
        return level.f_46443_ ? null : BaseEntityBlock.m_152132_(type, Registration.PRINTER_BLOCK_ENTITY.get(),
                (lvl, pos, st, printer) -> printer.tick(lvl, pos, st));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The block entity itself is the menu provider, and passing pos to NetworkHooks.openScreen
        // lets the client find the same printer. Nothing opens on the client, for a player that is
        // not a ServerPlayer, or when the block entity at pos is not a printer.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof PrinterBlockEntity printer
                && player instanceof ServerPlayer serverPlayer) {
            NetworkHooks.openScreen(serverPlayer, printer, pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
