// Stand-in for Forge 47's Event, not the real class: only what this mod uses.
package net.minecraftforge.eventbus.api;

public class Event {
}
