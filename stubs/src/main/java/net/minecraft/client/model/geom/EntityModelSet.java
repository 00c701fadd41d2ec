// Stand-in for Minecraft 1.20.1's EntityModelSet, not the real class: an empty shell for the client stand-in.
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
