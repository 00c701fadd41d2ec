// Stand-in for Minecraft 1.20.1's SoundEvents, not the real class: only what this mod uses.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12088_ = new SoundEvent();
}
