// Stand-in for Minecraft 1.20.1's ClickEvent, not the real class: only what this mod uses.
package net.minecraft.network.chat;

public record ClickEvent(Action action, String value) {
    public enum Action {
        COPY_TO_CLIPBOARD
    }
}
