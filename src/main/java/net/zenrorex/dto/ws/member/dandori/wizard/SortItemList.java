/*
 * Holds the repeated sort_item entries of sort_item_list.
 */
package net.Zenrorex.dto.ws.member.dandori.wizard;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "sort_item_list", strict = false)
public class SortItemList {
	/**
	 * Inline entries are read straight from the parent; the field stays null when none are
	 * present.
	 */
	@ElementList(entry = "sort_item", inline = true, name = "sort_item", required = false, empty = true)
	public List<SortItem> sortItem;

}
