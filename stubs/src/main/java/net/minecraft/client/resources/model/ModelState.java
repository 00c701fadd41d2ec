// Stand-in for Minecraft 1.20.1's ModelState, not the real interface: the mod only passes it on.
package net.minecraft.client.resources.model;

public interface ModelState {
}
