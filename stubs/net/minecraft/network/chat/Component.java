// Stand-in for Minecraft 1.20.1's Component: styled text with siblings; getString() gives the plain text.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /** literal */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false); }

    /** translatable: shown as its key, the stand-in has no language files */
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true); }

    String getString();

    Style getStyle();

    List<Component> getSiblings();

    /** copy */
    MutableComponent m_6881_();
}
