/*
 * Groups the three detail sections under detail_info. Any of them may be absent and then stays
 * null, so callers check each one before use.
 */
package net.Zenrorex.dto.ws.client.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="detail_info", strict = false)
public class DetailInfo {

	@Element(name="detail_wedding_hall", required=false)
	public DetailWeddingHall detailWeddingHall;
	
	@Element(name="detail_party", required=false)
	public DetailParty detailParty;
	
	@Element(name="detail_etc", required=false)
	public DetailEtc detailEtc;
	
}
