// Stand-in for Minecraft 1.20.1's CompoundTag: named values; a missing or other-typed key reads as 0, "" or empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * getList ignores its type argument; Minecraft gives an empty list when the stored element type
 * differs.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private Object copyOf(Object value) { return value instanceof Tag tag ? tag.copy() : value; }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, copyOf(v)));
        return copy;
    }

    /** putLong */
    public void m_128356_(String key, long value) { values.put(key, value); }
    /** putString */
    public void m_128359_(String key, String value) { values.put(key, value); }
    /** put */
    public Tag m_128365_(String key, Tag value) { values.put(key, value); return value; }
    /** putBoolean */
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    /** putInt */
    public void m_128405_(String key, int value) { values.put(key, value); }
    /** putDouble */
    public void m_128347_(String key, double value) { values.put(key, value); }
    /** contains */
    public boolean m_128441_(String key) { return values.containsKey(key); }
    /** isEmpty */
    public boolean m_128456_() { return values.isEmpty(); }
    /** remove */
    public void m_128473_(String key) { values.remove(key); }

    private Number number(String key) { return values.get(key) instanceof Number n ? n : 0; }

    /** getInt */
    public int m_128451_(String key) { return number(key).intValue(); }
    /** getLong */
    public long m_128454_(String key) { return number(key).longValue(); }
    /** getDouble */
    public double m_128459_(String key) { return number(key).doubleValue(); }
    /** getBoolean */
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
    /** getString */
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    /** getCompound: the stored compound, or a new empty one that is not stored */
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /** getList: the stored list, or a new empty one that is not stored */
    public ListTag m_128437_(String key, int type) { return values.get(key) instanceof ListTag l ? l : new ListTag(); }

    /**
     * Prints Java's map form, not Minecraft's SNBT text.
     */
    @Override public String toString() { return values.toString(); }
}
