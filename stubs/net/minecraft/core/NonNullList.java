// Stand-in for Minecraft 1.20.1's NonNullList: a list that refuses null.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Objects;

public class NonNullList<E> extends ArrayList<E> {
    /** create */
    public static <E> NonNullList<E> m_122779_() { return new NonNullList<>(); }

    /**
     * set and addAll still take null here; Minecraft's NonNullList rejects null in set.
     */
    @Override public boolean add(E e) { return super.add(Objects.requireNonNull(e)); }
}
