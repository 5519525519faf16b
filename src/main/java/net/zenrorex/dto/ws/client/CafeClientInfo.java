/*
 * Binds cafe_client_info, whose only optional child, kosha_id, becomes a String or null.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="cafe_client_info", strict=false)
public class CafeClientInfo {
	@Element(name="kosha_id", required=false) public String koshaId;
}
