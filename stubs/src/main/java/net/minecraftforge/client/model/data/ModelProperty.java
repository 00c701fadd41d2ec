// Stand-in for Forge 47's ModelProperty, not the real class: only what this mod uses.
package net.minecraftforge.client.model.data;

public class ModelProperty<T> {
}
