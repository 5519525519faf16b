/*
 * Key made of two Range values and a Tag, with equality and hashing over all three and null
 * allowed in each.
 */
package keys;

import model.Range;
import model.Tag;

import java.util.Objects;

public final class Triple {
    public final Range left;
    public final Range right;
    public final Tag tag;

    public Triple(Range left, Range right, Tag tag) {
        this.left = left;
        this.right = right;
        this.tag = tag;
    }

    public boolean equals(Object o) {
        if (!(o instanceof Triple)) {
            return false;
        } else {
            Triple another = (Triple) o;
            return Objects.equals(this.left, another.left) && Objects.equals(this.right, another.right) && Objects.equals(this.tag, another.tag);
        }
    }

    public int hashCode() {
        byte hash = 0;
        // OR with zero leaves left's hash unchanged and XOR folds in the others, so swapping left
        // and right gives the same hash even though equals then fails.
        int _hash = hash | Objects.hashCode(this.left);
        _hash ^= Objects.hashCode(this.right);
        _hash ^= Objects.hashCode(this.tag);
        return _hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[ ");
        sb.append(left);
        sb.append(" , ");
        sb.append(right);
        sb.append(" : ");
        // A null tag prints as null instead of being dereferenced.
        sb.append(tag == null ? "null" : tag.value);
        sb.append(" ]");
        return sb.toString();
    }
}
