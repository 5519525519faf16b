package app.imageconfig;

import java.util.AbstractSet;
import java.util.Set;

import marker.CollectionMarker;

/**
 * Base for mutable sets whose size is supplied by subclasses.
 */
public abstract class IndexedSet<E> extends AbstractSet<E> implements Set<E>, CollectionMarker {

    public IndexedSet() {
    }

    public abstract int count();

    @Override
    public final int size() {
        // Size comes solely from the subclass's count().
        return count();
    }

    /**
     * The int argument is ignored.
     */
    public IndexedSet(int unused) {
    }

}
