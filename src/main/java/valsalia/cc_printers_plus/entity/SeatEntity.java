/*
 * Defines a rideable seat entity placed at a block position plus a fractional offset. On the
 * logical server it removes itself as soon as it has no passengers or the block at its own
 * position is no longer the registered print block. It keeps no extra data in tags and spawns on
 * clients through a standard add-entity packet.
 */
package valsalia.cc_printers_plus.entity;

import javax.annotation.Nonnull;

import valsalia.cc_printers_plus.Registration;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SeatEntity extends Entity {
    public SeatEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public SeatEntity(Level level, BlockPos pos, Vec3 offset) {
        this(Registration.SEAT_ENTITY.get(), level);
        // The seat's coordinates are the block's integer corner plus the offset. For example, pos
        // (10, 64, 5) with offset (0.5, 0.3, 0.5) places the seat at (10.5, 64.3, 5.5).
        m_6034_(pos.m_123341_() + offset.f_82479_, pos.m_123342_() + offset.f_82480_,
                pos.m_123343_() + offset.f_82481_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Server side: remove the seat once it has no rider or the print block beneath it is gone
        if (!m_9236_().f_46443_) {
            // The block checked is the one at the seat's own block position, so the offset must
            // keep the seat inside the print block's cell or the seat removes itself.
            if (m_20197_().isEmpty() || !m_9236_().m_8055_(m_20183_())
                    .m_60713_(Registration.PRINT_BLOCK.get())) {
                m_146870_();
            }
        }
    }

    /*
     * ----- ENTITY PROPERTIES
     * -------------------------------------------------------
     */
    protected void m_8097_() {
    }

    protected void m_7378_(@Nonnull CompoundTag tag) {
    }

    protected void m_7380_(@Nonnull CompoundTag tag) {
    }

    @Nonnull
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

    // ----- PASSENGER -------------------------------------------------------

    protected boolean m_7341_(@Nonnull Entity vehicle) {
        return false;
    }
}
