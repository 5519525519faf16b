/*
 * Presents an ImmutableMapEntrySet as a list of entries, building a new immutable entry on each
 * get from the set's flat array, in which keys and values alternate.
 */
package collect;

import com.google.android.gms.internal.measurement.StaticHelpers;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableMapEntryList extends ImmutableList {

	public final ImmutableMapEntrySet map;

	public ImmutableMapEntryList(ImmutableMapEntrySet map) {
		this.map = map;
	}

	@Override
	public Object get(int index) {
		StaticHelpers.checkElementIndex(index, map.size);
		final Object[] entries = map.entries;
		// Entry i sits at slots 2i and 2i+1: index 3 reads its key from slot 6 and its value from
		// slot 7.
		int offset = index * 2;
		return new AbstractMap.SimpleImmutableEntry(Objects.requireNonNull(entries[offset]), Objects.requireNonNull(entries[offset + 1]));
	}

	@Override
	public int size() {
		return map.size;
	}

	@Override
	public boolean isPartialView() {
		return true;
	}
}
