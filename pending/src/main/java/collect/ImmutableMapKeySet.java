/*
 * Key set view whose size comes from the map, whose membership comes from a map lookup, and whose
 * list view, iteration and copying come from the shared key list.
 */
package collect;

/**
 * Key set of an {@link ImmutableMap}, backed by its key list.
 */
public final class ImmutableMapKeySet extends ImmutableIntSet {

	public final transient ImmutableMap map;
	public final transient ImmutableMapKeyList keyList;

	public ImmutableMapKeySet(ImmutableMap map, ImmutableMapKeyList keyList) {
		this.map = map;
		this.keyList = keyList;
	}

	@Override
	public int size() {
		return map.size;
	}

	@Override
	public int copyInto(int offset, Object[] dst) {
		return keyList.copyInto(offset, dst);
	}

	@Override
	public boolean contains(Object object) {
		// A key counts as present when the lookup returns any non-null value.
		return map.get(object) != null;
	}

	@Override
	public UnmodifiableListIterator listIterator() {
		return keyList.listIterator(0);
	}


	@Override
	public ImmutableList asList() {
		return keyList;
	}

	@Override
	public boolean isPartialView() {
		return true;
	}
}
