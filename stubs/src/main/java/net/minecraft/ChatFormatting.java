// Stand-in for Minecraft 1.20.1's ChatFormatting, not the real class: only what this mod uses.
package net.minecraft;

public enum ChatFormatting {
    GRAY, RED, YELLOW, WHITE
}
