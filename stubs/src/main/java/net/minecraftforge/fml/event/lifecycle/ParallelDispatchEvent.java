// Stand-in for Forge 47's ParallelDispatchEvent, not the real class: only what this mod uses.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public abstract class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    /** Runs after the event. */
    public void enqueueWork(Runnable runnable) { work.add(runnable); }

    /** Host. */
    public void runWork() { work.forEach(Runnable::run); }
}
