/*
 * Reads the listing_plus_fair_date_list entries straight from listing_plus_fair_list into a list.
 * Each entry pairs a hold date with its client fairs.
 */
package net.Zenrorex.dto.ws.search.clientFair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "listing_plus_fair_list",strict = false)
public class ListingPlusRalneZo {
	@ElementList(required = false, entry = "listing_plus_fair_date_list", empty = true, inline = true, name = "listing_plus_fair_date_list")
	public List<ListingPlusFairDateList> listingPlusFairDateList;
}
