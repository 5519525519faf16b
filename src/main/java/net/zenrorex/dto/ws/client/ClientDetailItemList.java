/*
 * Collects the inline client_detail_item children of client_detail_item_list into a list of
 * ClientDetailItem.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="client_detail_item_list", strict=false)
public class ClientDetailItemList {
	@ElementList(name="client_detail_item", entry="client_detail_item", required=false, empty=true, inline=true)
	public List <ClientDetailItem> clientDetailItem;
}
