/*
 * Pairs a hold_date string with the client_fair_list in the same element, which is read into
 * ClientRalneZo. Either field may be null when its element is absent.
 */
package net.Zenrorex.dto.ws.search.clientFair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "listing_plus_fair_date_list",strict = false)
public class ListingPlusFairDateList {
	@Element(name = "client_fair_list", required = false)
	public ClientRalneZo clientRalneZo;
	@Element(name = "hold_date", required = false)
	public String holdDate;
}
