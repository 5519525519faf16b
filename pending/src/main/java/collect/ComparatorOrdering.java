/*
 * Adapts a ValueComparator to Ordering: compare hands every call to the wrapped comparator, and
 * equality, hash code and string form are all taken from it, so two instances that wrap equal
 * comparators are equal and hash alike.
 */
package collect;

import java.io.Serializable;

import sorting.ValueComparator;

/**
 * An ordering based on an <i>existing</i> comparator instance.
 */
public final class ComparatorOrdering extends Ordering implements Serializable {

    public final ValueComparator comparator;

    public ComparatorOrdering(ValueComparator comparator) {
        // Passes 0 to the Ordering constructor, as CompoundOrdering does.
        super(0);
        this.comparator = comparator;
    }

    @Override
    public int compare(Object a, Object b) {
        return comparator.compare(a, b);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ComparatorOrdering) {
            ComparatorOrdering that = (ComparatorOrdering) object;
            return this.comparator.equals(that.comparator);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return comparator.hashCode();
    }

    @Override
    public String toString() {
        return comparator.toString();
    }
}
