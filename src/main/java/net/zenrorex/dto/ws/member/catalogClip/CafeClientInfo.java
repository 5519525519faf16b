/*
 * Reads only kosha_id from cafe_client_info; any other child is skipped because strict is false.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "cafe_client_info")
public class CafeClientInfo {
    @Element(name = "kosha_id", required = false)
    public String koshaId;


}
