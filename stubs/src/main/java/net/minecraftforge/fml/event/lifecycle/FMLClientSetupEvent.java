// Stand-in for Forge 47's FMLClientSetupEvent, not the real class: only what this mod uses.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
