// Stand-in for Minecraft 1.20.1's HoverEvent, not the real class: only what this mod uses.
package net.minecraft.network.chat;

public record HoverEvent(Action<?> action, Object value) {
    public static final class Action<T> {
        public static final Action<Component> f_130831_ = new Action<>();
    }
}
