/*
 * Key that wraps a copy of a list of items plus a position, where equality and hashing depend only
 * on the items.
 */
package keys;

import java.util.ArrayList;

public final class IndexedList {
    public final ArrayList items;
    public final int position;

    public IndexedList(ArrayList items, int position) {
        // Takes a shallow copy, so later changes to the caller's list do not alter this key's
        // hash.
        this.items = new ArrayList(items);
        this.position = position;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof IndexedList)) {
            return false;
        } else {
            IndexedList other = (IndexedList) obj;
            return this.items.equals(other.items);
        }
    }

    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{ ");
        sb.append(this.items);
        sb.append(" }");
        return sb.toString();
    }
}
