/*
 * Entry set of an ImmutableMap that shares the map's flat key/value array. Its list view,
 * iteration and copying all go through ImmutableMapEntryList, while membership checks ask the map
 * itself.
 */
package collect;

import java.util.Map;

public final class ImmutableMapEntrySet extends ImmutableIntSet {

	public final transient ImmutableMap map;
	public final transient Object[] entries;
	public final transient int size;

	public ImmutableMapEntrySet(ImmutableMap map, Object[] entries, int size) {
		this.map = map;
		this.entries = entries;
		this.size = size;
	}

	@Override
	public int size() {
		return size;
	}

	@Override
	public int copyInto(int offset, Object[] dst) {
		return asList().copyInto(offset, dst);
	}

	@Override
	public boolean contains(Object object) {
		if (object instanceof Map.Entry) {
			Map.Entry entry = (Map.Entry) object;
			Object key = entry.getKey();
			Object value = entry.getValue();
			// An entry counts only if its value is non-null and equals the map's value for that
			// key, so an entry with a null value is never contained.
			if (value != null && value.equals(map.get(key))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public ImmutableList createAsList() {
		return new ImmutableMapEntryList(this);
	}

	@Override
	public UnmodifiableListIterator listIterator() {
		return asList().listIterator(0);
	}

	@Override
	public boolean isPartialView() {
		return true;
	}
}
