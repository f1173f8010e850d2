// Stand-in for Minecraft 1.20.1's Style: colour, bold, underlined and obfuscated, each unset (null) or set.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(TextColor color, Boolean bold, Boolean underlined, Boolean obfuscated) {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, null, null, null);

    public TextColor getColor() { return color; }

    /** withColor */
    public Style m_131148_(TextColor c) { return new Style(c, bold, underlined, obfuscated); }
    /** withBold */
    public Style m_131136_(Boolean b) { return new Style(color, b, underlined, obfuscated); }
    /** withUnderlined */
    public Style m_131162_(Boolean u) { return new Style(color, bold, u, obfuscated); }
    /** withObfuscated */
    public Style m_178524_(Boolean o) { return new Style(color, bold, underlined, o); }
    /** applyFormat */
    public Style m_131157_(ChatFormatting f) { return m_131148_(TextColor.m_131266_(f.getColor())); }
}
