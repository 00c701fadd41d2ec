/*
 * A block whose shape, light, redstone signal, drops and click behaviour all come from the
 * PrintData held by its PrintBlockEntity. Block state carries four properties: LUMINANCE sets the
 * light level, ON picks between the on and off shapes, POWERED records the last seen redstone
 * input, and FACING orients the shape. Placement copies the item's PrintData into the entity and
 * sets the starting light. A click toggles the print through the entity or seats the player, and
 * neighbour changes pass redstone input on to the entity. A delayed tick switches button prints
 * back off, and drops and copies rebuild an item from the stored data.
 */
package valsalia.cc_printers_plus.block;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import valsalia.cc_printers_plus.Registration;
import valsalia.cc_printers_plus.block.entity.PrintBlockEntity;
import valsalia.cc_printers_plus.data.PrintData;
import valsalia.cc_printers_plus.entity.SeatEntity;
import valsalia.cc_printers_plus.item.PrintItem;
import valsalia.cc_printers_plus.util.BaseBlockWithEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PrintBlock extends BaseBlockWithEntity {

    /**
     * Kept in the block state, range 0 to 15, so getLightEmission can read the light without
     * touching the block entity.
     */
    public static final IntegerProperty LUMINANCE = IntegerProperty.m_61631_("luminance", 0, 15);
    public static final BooleanProperty ON = BooleanProperty.m_61465_("on");
    public static final BooleanProperty POWERED = BooleanProperty.m_61465_("powered");
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /**
     * Delay for a button print to switch itself back off: PrintBlockEntity.toggle asks for this
     * delay after turning a button on, and m_213897_ below then toggles it off again.
     */
    public static final int TOGGLE_TICKS = 20;

    public PrintBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every print starts off, unpowered, dark and facing NORTH; placement and toggle change
        // these values later.
        this.m_49959_(this.f_49792_.m_61090_()
                        .m_61124_(LUMINANCE, 0)
                        .m_61124_(ON, false)
                        .m_61124_(POWERED, false)
                        .m_61124_(FACING, Direction.NORTH));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new PrintBlockEntity(pos, state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LUMINANCE, ON, POWERED, FACING);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        ItemStack stack = context.m_43722_();
        PrintData data = PrintItem.getPrintData(stack);
        BlockState state = this.m_49966_();
        // Only prints whose data reports an orientation take a facing from the placement context;
        // all others keep the default NORTH.
        if (data != null && data.hasOrientation()) {
            state = state.m_61124_(FACING, context.m_8125_().m_122424_());
        }
        return state;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Returns early under the same f_46443_ guard that toggle and updateRedstoneInput use.
        if (level.f_46443_) return;

        if (level.m_7702_(pos) instanceof PrintBlockEntity printEntity) {
            PrintData data = printEntity.getPrintData();
            
            // Prints that currently emit a signal, or that have no on-shapes, ignore incoming
            // power.
            if (data != null && printEntity.getRedstoneOutput() == 0 && printEntity.canTurnOn()) {
                boolean isPowered = level.m_276867_(pos);
                // POWERED is written only when the input changes, and the entity then brings ON
                // into line with it. For example, power reaching an unlit print sets POWERED to
                // true, and updateRedstoneInput sees true against ON false and toggles the print
                // on.
                if (isPowered != state.m_61143_(POWERED)) {
                    level.m_7731_(pos, state.m_61124_(POWERED, isPowered), 2);
                    printEntity.updateRedstoneInput();
                }
            }
        }
    }

    @Override
    public boolean m_7899_(BlockState state) {
        // Returns true for every state; the strength itself comes from m_6378_.
        return true;
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // The signal equals the entity's redstone output for every direction, and is 0 when no
        // PrintBlockEntity is present.
        if (level.m_7702_(pos) instanceof PrintBlockEntity printEntity) {
            return printEntity.getRedstoneOutput();
        }
        return 0;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        // Light depends only on LUMINANCE, which placement and toggle keep in line with the
        // print's light settings.
        return state.m_61143_(LUMINANCE);
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        if (level.m_7702_(pos) instanceof PrintBlockEntity printEntity) {
            PrintData data = printEntity.getPrintData();
            // A print with non-empty data gives back an item carrying that data; missing or empty
            // data falls back to a blank PRINT_ITEM.
            if (data != null && !data.isEmpty()) {
                return data.toItemStack();
            }
        }
        return new ItemStack(Registration.PRINT_ITEM.get());
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // Reads the block entity from the loot parameters and follows the same rule as above,
        // always yielding exactly one stack.
        BlockEntity blockEntity = builder.m_287159_(LootContextParams.f_81462_);
        if (blockEntity instanceof PrintBlockEntity printEntity) {
            PrintData data = printEntity.getPrintData();
            if (data != null && !data.isEmpty()) {
                return Collections.singletonList(data.toItemStack());
            }
        }
        return Collections.singletonList(new ItemStack(Registration.PRINT_ITEM.get()));
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        
        // An item without PrintData leaves the entity's data null, so the block behaves as a blank
        // print with the default full shape.
        PrintData data = PrintItem.getPrintData(stack);
        if (data != null) {
            if (level.m_7702_(pos) instanceof PrintBlockEntity printEntity) {
                printEntity.setPrintData(data);
                
                // A freshly placed print is off, so only the light-when-off setting decides its
                // starting LUMINANCE; for example, light level 12 with light-when-off false gives
                // 0.
                boolean hasLight = data.isLightWhenOff();
                int lightLevel = hasLight ? data.getLightLevel() : 0;
                BlockState newState = state.m_61124_(LUMINANCE, lightLevel);
                // The state is written only when LUMINANCE actually changes.
                if (newState != state) {
                    level.m_7731_(pos, newState, 3);
                }
            }
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.m_7702_(pos) instanceof PrintBlockEntity printEntity) {
            PrintData data = printEntity.getPrintData();
            
            // Handle toggling
            if (data != null && printEntity.canTurnOn()) {
                // The toggle runs only when f_46443_ is false, but SUCCESS is returned either way.
                // Toggling takes priority, so a print with on-shapes never reaches the seat branch
                // below.
                if (!level.f_46443_) {
                    printEntity.toggle();
                }
                return InteractionResult.SUCCESS;
            }
            
            // Handle seat
            if (data != null && data.getSeatPos() != null) {
                if (player.m_20159_()) {
                    return InteractionResult.PASS;
                }
                
                if (!level.f_46443_) {
                    Vec3 seatOffset = data.getSeatPos();
                    
                    // Looks for a SeatEntity standing on this exact block position within a box
                    // around the block. Only one seat is spawned per block, so a click while a
                    // seat already exists passes instead.
                    boolean seatExists = level.m_45933_(null, new AABB(pos).m_82400_(1.0))
                            .stream()
                            .anyMatch(e -> e instanceof SeatEntity && e.m_20183_().equals(pos));
                    
                    if (seatExists) {
                        return InteractionResult.PASS;
                    }
                    
                    // The seat is built from the block position and the offset stored in the data,
                    // then given to the level and to the player.
                    SeatEntity seat = new SeatEntity(level, pos, seatOffset);
                    level.m_7967_(seat);
                    player.m_20329_(seat);
                }
                
                return InteractionResult.SUCCESS;
            }
        }
        
        return InteractionResult.PASS;
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Returns early under the same f_46443_ guard used elsewhere.
        if (level.f_46443_) return;
        
        if (level.m_7702_(pos) instanceof PrintBlockEntity printEntity) {
            PrintData data = printEntity.getPrintData();
            
            // Only a button print that is currently ON reverts here; this is the delayed call that
            // toggle requests with TOGGLE_TICKS.
            if (data != null && data.isButton() && state.m_61143_(ON)) {
                printEntity.toggle();
            }
        }
    }

    /**
     * The shape comes from the print data for the current FACING and ON values. With no entity or
     * no data, the Shapes.m_83144_() fallback is used.
     */
    private VoxelShape getVoxelShape(BlockState state, BlockGetter level, BlockPos pos) {
        if (level.m_7702_(pos) instanceof PrintBlockEntity printEntity) {
            PrintData data = printEntity.getPrintData();
            Direction facing = state.m_61143_(FACING);
            boolean on = state.m_61143_(ON);
            
            if (data != null) {
                return data.getVoxelShape(facing, on);
            }
        }
        return Shapes.m_83144_();
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        VoxelShape shape = getVoxelShape(state, level, pos);
        
        if (level.m_7702_(pos) instanceof PrintBlockEntity printEntity) {
            // A print set not to collide in its current ON state gets Shapes.m_83040_() here,
            // while m_5940_ still returns the print's own shape.
            if (!printEntity.hasCollision()) {
                return Shapes.m_83040_();
            }
        }
        
        return shape;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getVoxelShape(state, level, pos);
    }
}
