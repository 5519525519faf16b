/*
 * Keeps an insertion-ordered map l from source data objects to forwarding wrappers and ties their
 * hookup to this object's own activity. l adds a source at most once; if this object's counter c
 * is already positive, the new wrapper goes to the source's f at once. Otherwise the overridden g
 * and h later walk every stored wrapper in insertion order and pass it to its source's f or j.
 * Each wrapper sends values to the observer it was built with.
 */
package androidx.lifecycle;

import collection.EntryIterator;
import collection.LinkedEntry;
import collection.LinkedEntryMap;
import java.util.Iterator;
import java.util.Map;

public class f0 extends g0_2 {
    public LinkedEntryMap l;

    public f0() {
        this.l = new LinkedEntryMap();
    }

    @Override
    public final void g() {
        Iterator it = this.l.iterator();
        while (true) {
            // The same iterator is cast again on every pass; the loop ends only when hasNext
            // reports no further entry.
            EntryIterator entries = (EntryIterator) it;
            if (!entries.hasNext()) {
                return;
            }
            e0_2 source = (e0_2) ((Map.Entry) entries.next()).getValue();
            source.a.f(source);
        }
    }

    @Override
    public final void h() {
        Iterator it = this.l.iterator();
        while (true) {
            EntryIterator entries = (EntryIterator) it;
            if (!entries.hasNext()) {
                return;
            }
            e0_2 source = (e0_2) ((Map.Entry) entries.next()).getValue();
            source.a.j(source);
        }
    }

    /**
     * The wrapper is built before the lookup; when data is already present it is discarded and the
     * stored entry decides what happens.
     */
    public final void l(d0_2 data, h0_2 observer) {
        e0_2 source = new e0_2(data, observer);
        LinkedEntryMap sources = this.l;
        LinkedEntry existing = sources.getEntry(data);
        Object previous;
        if (existing != null) {
            previous = existing.value;
        } else {
            // append a new entry at the tail of the map
            LinkedEntry entry = new LinkedEntry(data, source);
            // getEntry found nothing for this key, so appending at the tail keeps the insertion
            // order that g and h iterate in.
            sources.size++;
            LinkedEntry last = sources.last;
            if (last == null) {
                sources.first = entry;
                sources.last = entry;
            } else {
                last.next = entry;
                entry.previous = last;
                sources.last = entry;
            }
            previous = null;
        }
        e0_2 previousSource = (e0_2) previous;
        // Adding the same data object again with the same observer is a no-op, while a different
        // observer is rejected; either way the freshly built wrapper is dropped.
        if (previousSource != null && previousSource.b != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        if (previousSource != null) {
            return;
        }
        // A source is only hooked up immediately while this object counts active observers;
        // otherwise g does it on activation.
        if (this.c > 0) {
            data.f(source);
        }
    }

    public f0(Object value) {
        super(value);
    }
}
