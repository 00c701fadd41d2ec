// Stand-in for Minecraft 1.20.1's LootContextParam, not the real class: only what this mod uses.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParam<T> {
}
