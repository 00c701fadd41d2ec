// Stand-in for Minecraft 1.20.1's Entity, not the real class: only what this mod uses.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public boolean f_19794_;
    /** Yaw in degrees, which the host sets: 0 looks south, 90 west, 180 north, 270 east. */
    public float f_19857_;
    private final Level level;
    private Vec3 pos = new Vec3(0, 0, 0);
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(EntityType<?> type, Level level) { this.level = level; }

    public Level m_9236_() { return level; }

    public void m_6034_(double x, double y, double z) { pos = new Vec3(x, y, z); }

    /** Host: where the entity is. */
    public Vec3 position() { return pos; }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(pos.f_82479_), (int) Math.floor(pos.f_82480_), (int) Math.floor(pos.f_82481_));
    }

    /**
     * An empty tick here, where the game's entity runs its base tick on each call.
     */
    public void m_8119_() {}

    /** Drops its riders, leaves its vehicle and its level. */
    public void m_146870_() {
        List.copyOf(passengers).forEach(Entity::m_8127_);
        m_8127_();
        level.entities.remove(this);
    }

    public boolean m_20329_(Entity vehicle) {
        if (vehicle == this.vehicle || !m_7341_(vehicle)) return false;
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void m_8127_() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    public List<Entity> m_20197_() { return passengers; }

    public boolean m_20159_() { return vehicle != null; }

    protected boolean m_7341_(Entity vehicle) { return true; }

    /**
     * These three have empty bodies here, where the game declares them abstract, so a subclass
     * that leaves them out still compiles.
     */
    protected void m_8097_() {}

    protected void m_7378_(CompoundTag tag) {}

    protected void m_7380_(CompoundTag tag) {}

    public Packet<ClientGamePacketListener> m_5654_() { return null; }
}
