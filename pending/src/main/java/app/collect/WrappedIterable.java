/*
 * Adapts a FileTreeWalk to Iterable. Each iterator() call builds a new WalkIterator over the same
 * stored walk.
 */
package app.collect;

import app.files.FileTreeWalk;
import app.markers.IterableMarker;
import app.walk.WalkIterator;

import java.util.Iterator;

public final class WrappedIterable implements Iterable, IterableMarker {
    public final FileTreeWalk source;

    public WrappedIterable(FileTreeWalk filetreewalk) {
        this.source = filetreewalk;
    }

    @Override
    public final Iterator iterator() {
        return new WalkIterator(this.source);
    }
}
