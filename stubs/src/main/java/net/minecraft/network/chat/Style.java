// Stand-in for Minecraft 1.20.1's Style, not the real class: only what this mod uses.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Host: the record's accessors read the style back. */
public record Style(ChatFormatting color, HoverEvent hoverEvent, ClickEvent clickEvent) {
    public static final Style f_131099_ = new Style(null, null, null);

    public Style m_131140_(ChatFormatting color) { return new Style(color, hoverEvent, clickEvent); }

    public Style m_131144_(HoverEvent hoverEvent) { return new Style(color, hoverEvent, clickEvent); }

    public Style m_131142_(ClickEvent clickEvent) { return new Style(color, hoverEvent, clickEvent); }
}
