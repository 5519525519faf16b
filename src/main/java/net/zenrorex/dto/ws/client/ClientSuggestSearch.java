/*
 * Holds one suggested client name, bound from an element named client but separate from Client.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="client", strict=false)
public class ClientSuggestSearch {
	@Element(name="client_nm", required=false) public String clientNm;
}
