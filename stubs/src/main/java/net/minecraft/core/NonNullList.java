// Stand-in for Minecraft 1.20.1's NonNullList, not the real class: only what this mod uses.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Of fixed size; clear() refills it with its fill element. */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E fill;

    private NonNullList(int size, E fill) {
        this.list = new ArrayList<>(Collections.nCopies(size, fill));
        this.fill = fill;
    }

    public static <E> NonNullList<E> m_122780_(int size, E fill) { return new NonNullList<>(size, fill); }

    public E get(int i) { return list.get(i); }

    public E set(int i, E e) { return list.set(i, e); }

    public int size() { return list.size(); }

    public void clear() { Collections.fill(list, fill); }
}
