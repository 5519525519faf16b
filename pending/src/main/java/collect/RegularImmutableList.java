/*
 * Immutable list over the front of an array: only the first size slots of elements count. The
 * internal-array methods expose that range as start 0 and length size so that callers can copy in
 * bulk.
 */
package collect;

import com.google.android.gms.internal.measurement.StaticHelpers;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableList {

    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);

    public final transient int size;
    public final transient Object[] elements;

    public RegularImmutableList(int size, Object[] elements) {
        this.size = size;
        this.elements = elements;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Object get(int index) {
        StaticHelpers.checkElementIndex(index, size);
        // Slots within size are expected to be non-null; a null there makes requireNonNull throw.
        return Objects.requireNonNull(elements[index]);
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public Object[] internalArray() {
        return elements;
    }

    @Override
    public int internalArrayStart() {
        return 0;
    }

    @Override
    public int internalArrayLength() {
        return size;
    }

    @Override
    public int copyInto(int offset, Object[] target) {
        // Copies the size elements into target starting at offset and returns the next free slot;
        // for example, offset 4 with size 3 returns 7.
        System.arraycopy(elements, 0, target, offset, size);
        return offset + size;
    }
}
