/*
 * Presents the slice of an int array from start (inclusive) to end (exclusive) as a List of
 * Integer. Searches, equality and hashing run on the primitive values and never build a boxed
 * copy. subList makes new views over the same array rather than copying it, so a write through set
 * shows in every view that covers that slot.
 */
package ints;

import util.Primitives;

import com.google.android.gms.internal.measurement.StaticHelpers;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

public final class ImmutableIntList extends AbstractList<Integer> implements RandomAccess, Serializable {
    /**
     * Backing array, shared with every sublist cut from this list; only slots start through end-1
     * belong to this view.
     */
    public final int[] values;
    public final int start;
    public final int end;

    public ImmutableIntList(int start, int end, int[] values) {
        this.values = values;
        this.start = start;
        this.end = end;
    }

    public boolean contains(Object o) {
        return o instanceof Integer && Primitives.indexOf(values, (Integer)o, start, end) != -1;
    }

    public boolean equals(Object obj) {
        if(obj==this) {
            return true;
        } else if (obj instanceof ImmutableIntList) {
            ImmutableIntList o = (ImmutableIntList) obj;
            int length = size();
            if(o.size()!=length) {
                return false;
            } else {
                for(int i=0; i<length; ++i) {
                    // Each side is read from its own start, so views over different arrays or
                    // offsets still compare equal when their values match.
                    if(values[start +i]!=o.values[o.start +i]) {
                        return false;
                    }
                }
            }
            return true;
        } else {
            // A list of another type, such as an ArrayList, falls to AbstractList's
            // element-by-element comparison.
            return super.equals(obj);
        }
    }

    public Integer get(int index) {
        StaticHelpers.checkElementIndex(index, size());
        return values[start +index];
    }

    public int hashCode() {
        int hash = 1;

        // Uses the same formula as List.hashCode, so the result matches any List of the same
        // Integers: for [1, 2] it is 31*(31*1+1)+2 = 994.
        for(int i= start; i< end; ++i) {
            hash = 31*hash+ values[i];
        }

        return hash;
    }

    public int indexOf(Object o) {
        if(o instanceof Integer) {
            int i = Primitives.indexOf(values, (Integer) o, start, end);
            if (i >= 0) {
                // Subtracting start turns the array position into an index within this list.
                return i - start;
            }
        }
        return -1;
    }

    public boolean isEmpty() {
        return false;
    }

    public int lastIndexOf(Object o) {
        if(o instanceof Integer) {
            int v = (Integer) o;

            int i;
            // Walks back from the last slot and stops at the first match or at start-1.
            for(i=end-1; i>= start && values[i]!=v; --i) {
            }

            if (i >= 0) {
                return i - start;
            }
        }
        return -1;
    }

    public Integer set(int index, Integer value) {
        StaticHelpers.checkElementIndex(index, size());
        int i = start +index;
        int result = values[i];
        // A null value throws NullPointerException before the array changes; the old value is
        // returned.
        values[i] = (Integer) Objects.requireNonNull(value);
        return result;
    }

    public int size() {
        return end - start;
    }

    public List<Integer> subList(int fromIndex, int toIndex) {
        StaticHelpers.checkPositionIndexes(fromIndex, toIndex, size());
        // An empty range gets Collections.emptyList instead of a zero-length view; isEmpty and
        // toString here assume at least one element.
        return fromIndex == toIndex ? Collections.emptyList() : new ImmutableIntList(start +fromIndex, start +toIndex, values);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(5*size());
        sb.append('[').append(values[start]);

        for(int i= start +1; i< end; ++i) {
            sb.append(", ").append(values[i]);
        }

        return sb.append(']').toString();
    }
}
