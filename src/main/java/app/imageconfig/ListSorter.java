/*
 * Sorts a list in place by natural order, leaving lists of zero or one element untouched.
 */
package app.imageconfig;

import java.util.Collections;
import java.util.List;

public abstract class ListSorter extends FooterHolder {

	@SuppressWarnings("unchecked")
	public static <T> void sort(List<T> list) {
		if (list.size() > 1) {
			Collections.sort((List<Comparable<Object>>) (Object) list);
		}
	}

}
