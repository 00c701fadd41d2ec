// Stand-in for Minecraft 1.20.1's CompoundTag, not the real class: only what this mod uses.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Holds Byte (for booleans), Integer, Float, Double, String, ListTag or CompoundTag values. */
public class CompoundTag implements Tag {
    private final Map<String, Object> map = new HashMap<>();

    /** The game's type ids: 1 byte, 3 int, 5 float, 6 double, 8 string, 9 list, 10 compound. */
    static int id(Object v) {
        return v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof Float ? 5 : v instanceof Double ? 6
            : v instanceof String ? 8 : v instanceof ListTag ? 9 : 10;
    }

    public void m_128365_(String key, Tag value) { map.put(key, value); }
    public void m_128359_(String key, String value) { map.put(key, value); }
    public void m_128379_(String key, boolean value) { map.put(key, (byte) (value ? 1 : 0)); }
    public void m_128405_(String key, int value) { map.put(key, value); }
    public void m_128347_(String key, double value) { map.put(key, value); }
    public boolean m_128441_(String key) { return map.containsKey(key); }

    /** Type 99 is any number. */
    public boolean m_128425_(String key, int type) {
        Object v = map.get(key);
        return v != null && (id(v) == type || type == 99 && v instanceof Number);
    }

    private Number number(String key) { return map.get(key) instanceof Number n ? n : 0; }

    public int m_128451_(String key) { return number(key).intValue(); }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
    public double m_128459_(String key) { return number(key).doubleValue(); }
    public String m_128461_(String key) { return map.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return map.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** The list under key when it is empty or holds that type, else a new empty list. */
    public ListTag m_128437_(String key, int type) {
        return map.get(key) instanceof ListTag l && (l.isEmpty() || id(l.get(0)) == type) ? l : new ListTag();
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        map.forEach((k, v) -> copy.map.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    public boolean equals(Object o) { return o instanceof CompoundTag c && map.equals(c.map); }

    public int hashCode() { return map.hashCode(); }
}
