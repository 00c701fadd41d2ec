// Stand-in for Minecraft 1.20.1's Component, not the real interface: only what this mod uses.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }

    MutableComponent m_6881_();

    /** Host: the literal text or else the translation key, then the siblings' strings. */
    String getString();
}
