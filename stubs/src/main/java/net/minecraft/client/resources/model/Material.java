// Stand-in for Minecraft 1.20.1's Material, not the real class: only what this mod uses.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record Material(ResourceLocation atlas, ResourceLocation texture) {}
