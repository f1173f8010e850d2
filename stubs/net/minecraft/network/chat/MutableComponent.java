// Stand-in for Minecraft 1.20.1's MutableComponent: literal text or a translation key, a style and siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private Style style = Style.f_131099_;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(text);
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    @Override public Style getStyle() { return style; }
    @Override public List<Component> getSiblings() { return siblings; }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, translatable);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    /** append */
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    /** setStyle */
    public MutableComponent m_6270_(Style s) { style = s; return this; }
    /** withStyle(Style) */
    public MutableComponent m_130948_(Style s) { style = s; return this; }
    /** withStyle(ChatFormatting) */
    public MutableComponent m_130940_(ChatFormatting f) { style = style.m_131157_(f); return this; }

    /**
     * Prints the plain text here, while the game's MutableComponent.toString prints a debug form
     * of its contents, adding style and siblings when they are set.
     */
    @Override public String toString() { return getString(); }
}
