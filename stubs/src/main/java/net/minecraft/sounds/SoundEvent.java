// Stand-in for Minecraft 1.20.1's SoundEvent, not the real class: only what this mod uses.
package net.minecraft.sounds;

public class SoundEvent {
}
