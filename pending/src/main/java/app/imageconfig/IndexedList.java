package app.imageconfig;

import java.util.AbstractList;
import java.util.List;

import marker.CollectionMarker;

/**
 * Base for mutable lists whose size and removal are supplied by subclasses.
 */
public abstract class IndexedList<E> extends AbstractList<E> implements List<E>, CollectionMarker {

    public IndexedList() {
    }

    public abstract int count();

    /** Removes and returns the element at {@code index}. */
    public abstract E elementAt(int index);

    @Override
    public final E remove(int index) {
        // Removal is delegated entirely to elementAt, which must both remove and return the
        // element.
        return elementAt(index);
    }

    @Override
    public final int size() {
        return count();
    }

    /**
     * The int argument is ignored; this acts like the no-arg constructor.
     */
    public IndexedList(int unused) {
    }

}
