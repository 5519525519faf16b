/*
 * Stores a ClipCallback2 source and a count, and rejects a negative count in the constructor.
 * Iteration is handed to a ViewOrArrayIterator, which receives this whole object rather than only
 * the source.
 */
package app.collect;

import app.helpers.ViewOrArrayIterator;

import java.util.Iterator;

public final class LimitedSequence implements ClipCallback2 {
    public final ClipCallback2 source;
    public final int count;

    public LimitedSequence(ClipCallback2 sequence, int count) {
        this.source = sequence;
        this.count = count;
        // The fields are assigned before this check, but a negative count throws before the object
        // is returned. A count of 0 is accepted.
        if (count < 0) {
            String message = "count must be non-negative, but was " + count + ".";
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public final Iterator iterator() {
        return new ViewOrArrayIterator(this);
    }
}
