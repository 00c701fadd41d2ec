package valsalia.cc_printers_plus.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The ordered shapes of one state of a print. Equal and hashed by its contents, since it keys the
 * mesh caches of PrintBakedModel.
 */
public class ShapesCollection implements Iterable<Shape> {
    private final List<Shape> shapes = new ArrayList<>();

    public void add(Shape shape) {
        shapes.add(shape);
    }

    public int size() {
        return shapes.size();
    }

    public boolean isEmpty() {
        return shapes.isEmpty();
    }

    @Override
    public Iterator<Shape> iterator() {
        return shapes.iterator();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ShapesCollection c && shapes.equals(c.shapes);
    }

    @Override
    public int hashCode() {
        return shapes.hashCode();
    }
}
