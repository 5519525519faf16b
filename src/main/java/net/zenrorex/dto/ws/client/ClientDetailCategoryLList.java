/*
 * Binds client_detail_category_l_list to a list of its inline client_detail_category_l children;
 * the list should be null-checked before use.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="client_detail_category_l_list", strict=false)
public class ClientDetailCategoryLList {
	@ElementList(name="client_detail_category_l", entry="client_detail_category_l", required=false, empty=true, inline=true)
	public List<ClientDetailCategoryL> clientDetailCategoryL;
}
