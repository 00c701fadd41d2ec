// Stand-in for Minecraft 1.20.1's Inventory, not the real class: only what this mod uses.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

/** 36 slots: 0 to 8 the hotbar, 9 to 35 the main inventory. */
public class Inventory extends SimpleContainer {
    public Inventory(Player player) { super(36); }
}
