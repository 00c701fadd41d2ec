// Stand-in for Minecraft 1.20.1's CollisionContext, not the real interface: nothing of it is used, so a host may pass null.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
