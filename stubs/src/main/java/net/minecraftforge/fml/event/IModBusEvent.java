// Stand-in for Forge 47's IModBusEvent, not the real interface: a marker, as in Forge.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
