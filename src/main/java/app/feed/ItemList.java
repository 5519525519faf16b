/*
 * Wraps one mutable list, created empty for each instance.
 */
package app.feed;

import java.util.ArrayList;

public final class ItemList {

	public final ArrayList list;

	public ItemList() {
		this.list = new ArrayList();
	}

}
