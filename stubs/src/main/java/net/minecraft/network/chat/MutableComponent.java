// Stand-in for Minecraft 1.20.1's MutableComponent, not the real class: only what this mod uses.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

/** Host: the literal text, or the key and args of a translation, the style and the siblings are readable. */
public class MutableComponent implements Component {
    public final String text, key;
    public final Object[] args;
    public Style style = Style.f_131099_;
    public final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) { return m_130948_(style.m_131140_(format)); }

    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, key, args).m_130948_(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    public String getString() {
        StringBuilder s = new StringBuilder(text != null ? text : key);
        siblings.forEach(c -> s.append(c.getString()));
        return s.toString();
    }

}
