/*
 * Binds the kosha_id child of a cafe_client_info element to a string, which stays null when the
 * child is missing.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="cafe_client_info", strict=false)
public class CafeClientInfo {
    @Element(name="kosha_id", required=false)
    public String koshaId;
}
