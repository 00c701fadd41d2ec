/*
 * Holds the PrintData of one placed print and turns it into block-state changes, model data and
 * redstone behaviour. PrintBlock reads it for shapes, collision, drops and signal strength, and
 * calls toggle or updateRedstoneInput on clicks and neighbour changes. toggle flips ON,
 * recalculates LUMINANCE, plays the sound and, for buttons, asks for the delayed revert. The data
 * is saved and loaded under the "printData" key, and the same key goes into the update tag so the
 * model data can be built from it.
 */
package valsalia.cc_printers_plus.block.entity;

import javax.annotation.Nullable;

import valsalia.cc_printers_plus.Registration;
import valsalia.cc_printers_plus.block.PrintBlock;
import valsalia.cc_printers_plus.client.model.PrintBakedModel;
import valsalia.cc_printers_plus.data.PrintData;
import valsalia.cc_printers_plus.util.BaseBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

import org.jetbrains.annotations.NotNull;

public class PrintBlockEntity extends BaseBlockEntity {

    /**
     * Null until placement supplies data or a saved tag is loaded; every method here treats null
     * as a blank print.
     */
    private PrintData printData = null;

    public PrintBlockEntity(BlockPos pos, BlockState state) {
        super(Registration.PRINT_BLOCK_ENTITY.get(), pos, state);
    }

    @Nullable
    public PrintData getPrintData() {
        return printData;
    }

    public void setPrintData(@Nullable PrintData data) {
        this.printData = data;
        // Calls m_6596_ on every replacement, including when the data is set to null.
        this.m_6596_();
    }

    @NotNull
    @Override
    public ModelData getModelData() {
        ModelData.Builder builder = ModelData.builder();
        
        BlockState state = this.m_58900_();
        
        // Shapes follow ON, using the on-shapes while on and the off-shapes while off; without
        // data only FACING is supplied.
        if (printData != null) {
            builder.with(PrintBakedModel.SHAPES_PROPERTY, 
                    state.m_61143_(PrintBlock.ON) ? printData.getShapesOn() : printData.getShapesOff());
        }
        
        Direction facing = state.m_61143_(PrintBlock.FACING);
        builder.with(PrintBakedModel.FACING_PROPERTY, facing);
        
        return builder.build();
    }

    public boolean hasCollision() {
        // A print without data always collides.
        if (printData == null) return true;
        
        BlockState state = this.m_58900_();
        boolean on = state.m_61143_(PrintBlock.ON);
        
        return on ? printData.isCollideWhenOn() : printData.isCollideWhenOff();
    }

    public boolean canTurnOn() {
        // Only a print with at least one on-shape can switch; a print whose on-shape list is empty
        // stays static.
        return printData != null && !printData.getShapesOn().isEmpty();
    }

    public void toggle() {
        Level level = this.m_58904_();
        if (level == null || level.f_46443_) return;
        
        if (printData == null) return;
        
        BlockState state = this.m_58900_();
        
        // The ON and LUMINANCE properties exist only on PrintBlock, so a different block at this
        // position is left alone.
        if (!(state.m_60734_() instanceof PrintBlock)) return;
        
        boolean currentOn = state.m_61143_(PrintBlock.ON);
        boolean newOn = !currentOn;
        
        // Light follows the new state. With light-when-on true, light-when-off false and light
        // level 10, switching on gives LUMINANCE 10 and switching off gives 0.
        boolean hasLight = newOn ? printData.isLightWhenOn() : printData.isLightWhenOff();
        int luminance = hasLight ? printData.getLightLevel() : 0;
        
        BlockState newState = state.m_61124_(PrintBlock.ON, newOn)
                .m_61124_(PrintBlock.LUMINANCE, luminance);
        
        level.m_7731_(this.f_58858_, newState, 3);
        
        if (!printData.isQuiet()) {
            float pitch = newOn ? 0.6F : 0.5F;
            level.m_5594_(null, this.f_58858_, SoundEvents.f_12088_, SoundSource.BLOCKS, 0.3F, pitch);
        }
        
        level.m_46672_(this.f_58858_, state.m_60734_());
        
        // A button asks for a tick TOGGLE_TICKS ahead, and PrintBlock's tick handler then toggles
        // it back off.
        if (newOn && printData.isButton()) {
            level.m_186460_(this.f_58858_, state.m_60734_(), PrintBlock.TOGGLE_TICKS);
        }
        
        // The model data reads ON to choose its shapes, so it is refreshed after each toggle.
        this.requestModelDataUpdate();
    }

    public int getRedstoneOutput() {
        if (printData == null || printData.getRedstoneLevel() == 0) return 0;
        
        BlockState state = this.m_58900_();
        boolean on = state.m_61143_(PrintBlock.ON);
        boolean canToggle = canTurnOn();
        
        // A switchable print emits only while on, and a static print emits while ON is false,
        // which is the state it keeps. For example, redstone level 7 with on-shapes gives 7 when
        // on and 0 when off, and without on-shapes gives 7.
        boolean emitsRedstoneWhenOff = printData.getRedstoneLevel() > 0 && !canToggle;
        boolean emitsRedstoneWhenOn = printData.getRedstoneLevel() > 0 && canToggle;
        
        boolean emitting = on ? emitsRedstoneWhenOn : emitsRedstoneWhenOff;
        
        return emitting ? printData.getRedstoneLevel() : 0;
    }

    public void updateRedstoneInput() {
        Level level = this.m_58904_();
        if (level == null || level.f_46443_) return;
        
        if (printData == null) return;
        // A print that emits a signal never follows its input, matching the output check in
        // PrintBlock's neighbour handler.
        if (printData.getRedstoneLevel() > 0) return;
        
        if (canTurnOn()) {
            BlockState state = this.m_58900_();
            boolean isPowered = state.m_61143_(PrintBlock.POWERED);
            boolean currentOn = state.m_61143_(PrintBlock.ON);
            
            // Toggles only when ON disagrees with POWERED, so repeated calls with unchanged power
            // do nothing.
            if (isPowered != currentOn) {
                toggle();
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Null data writes no key, and loading without the key keeps whatever the field already
        // holds.
        if (printData != null) {
            tag.m_128365_("printData", printData.toNbt());
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("printData")) {
            printData = PrintData.fromNbt(tag.m_128469_("printData"));
        }
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag carries the same "printData" entry that is saved, so the receiving side
        // gets the data it needs for shapes and model.
        CompoundTag tag = super.m_5995_();
        if (printData != null) {
            tag.m_128365_("printData", printData.toNbt());
        }
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, PrintBlockEntity blockEntity) {
    }
}
