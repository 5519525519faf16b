/*
 * Exposes a range of a ClipCallback2 list by shifting each index by a fixed offset into the
 * source. The size is fixed when the view is built, and nested views are built on the same source.
 */
package app.imageconfig;

import java.util.List;
import java.util.RandomAccess;

import app.api.WeddingUtils;
import app.text.AppCommonUtils;

/**
 * A sublist of a list.
 */
public final class SubList<E> extends ClipCallback2<E> implements RandomAccess {

    public final ClipCallback2<E> source;
    public final int offset;
    public final int size;

    public SubList(ClipCallback2<E> list, int fromIndex, int toIndex) {
        super(0);
        this.source = list;
        this.offset = fromIndex;
        WeddingUtils.checkFromToIndex(fromIndex, toIndex, list.getSize());
        size = toIndex - fromIndex;
    }

    @Override
	public final E get(int index) {
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException(AppCommonUtils.concatIntPair("index: ", index, size, ", size: "));
		}
		return source.get(offset + index);
	}

    @Override
	public final int getSize() {
        return size;
    }

    @Override
	public final List<E> subList(int fromIndex, int toIndex) {
		WeddingUtils.checkFromToIndex(fromIndex, toIndex, size);
		// Offsets add up: a view at offset 2 asked for (1, 3) becomes a view of source indices 3
		// to 5, not a view over this view.
		return new SubList<E>(source, offset + fromIndex, offset + toIndex);
	}

}
